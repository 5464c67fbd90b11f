/*
 * Launches the activity's connect launcher again with a null input, exactly like
 * launchConnectAfterSelect.
 */
package io.nekohasekai.sagernet.ui

internal fun launchConnectAgain(activity: TvMainActivity) {
    activity.connect.launch(null)
}
