/*
 * Shows a snackbar on the activity asking the user to check their connection.
 */
package io.nekohasekai.sagernet.ui

internal suspend fun displayFragmentNetworkError(activity: MainActivity) {
    activity.snackbar("Ошибка сети. Проверьте подключение.").show()
}
