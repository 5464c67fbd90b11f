/*
 * Reports a refresh failure through showToast, including the exception message.
 */
package io.nekohasekai.sagernet.ui

fun TvMainActivity.showRefreshError(e: Exception) {
    showToast("Ошибка обновления: ${e.message}")
}
