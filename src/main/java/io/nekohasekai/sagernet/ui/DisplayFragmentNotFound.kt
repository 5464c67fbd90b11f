/*
 * Shows a snackbar saying the subscription was not found and asking the user to sign in again.
 */
package io.nekohasekai.sagernet.ui

internal suspend fun displayFragmentNotFound(activity: MainActivity) {
    activity.snackbar("Подписка не найдена. Войдите снова.").show()
}
