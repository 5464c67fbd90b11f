/*
 * Shows a snackbar on the activity confirming that the connection was refreshed.
 */
package io.nekohasekai.sagernet.ui

internal suspend fun displayFragmentConnectionUpdated(activity: MainActivity) {
    activity.snackbar("Подключение обновлено ✓").show()
}
