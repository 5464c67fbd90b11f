/*
 * Passes the server version, changelog, release URL and force flag unchanged to
 * MainActivity.showUpdateDialog.
 */
package io.nekohasekai.sagernet.ui

internal suspend fun checkAppUpdateShowDialog(
    activity: MainActivity,
    serverVersionName: String,
    changelog: String,
    releaseUrl: String,
    isForceUpdate: Boolean
) = activity.showUpdateDialog(serverVersionName, changelog, releaseUrl, isForceUpdate)
