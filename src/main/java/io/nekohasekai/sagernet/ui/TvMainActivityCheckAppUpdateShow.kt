package io.nekohasekai.sagernet.ui

internal fun showTvUpdateFromCheck(
    activity: TvMainActivity,
    serverVersion: String,
    releaseUrl: String,
    changelog: String,
    forceUpdate: Boolean,
) {
    // A direct pass-through with arguments in the same order as showTvUpdateDialog's parameters.
    activity.showTvUpdateDialog(serverVersion, releaseUrl, changelog, forceUpdate)
}
