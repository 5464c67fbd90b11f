/*
 * Shows a snackbar with the exception's message; a null message prints as "null".
 */
package io.nekohasekai.sagernet.ui

suspend fun MainActivity.showRefreshErrorSnackbar(e: Exception) {
    snackbar("Ошибка обновления: ${e.message}").show()
}
