/*
 * Starts a connection by launching the activity's connect launcher with a null input.
 */
package io.nekohasekai.sagernet.ui

internal fun launchConnectAfterSelect(activity: TvMainActivity) {
    activity.connect.launch(null)
}
