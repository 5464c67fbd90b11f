/*
 * Shows a toast telling the user that the servers are being updated.
 */
package io.nekohasekai.sagernet.ui

internal fun showUpdatingServersToast(activity: TvMainActivity) {
    activity.showToast("Обновляем серверы...")
}
