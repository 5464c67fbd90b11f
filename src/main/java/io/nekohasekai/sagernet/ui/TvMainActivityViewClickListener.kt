package io.nekohasekai.sagernet.ui

import android.view.View

class TvMainActivityViewClickListener(
    private val activity: TvMainActivity,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * Kinds 0 to 2 map one-to-one; every other value, negatives included, runs onLogoutClick.
     */
    override fun onClick(view: View) = when (kind) {
        0 -> TvMainActivity.onConnectClick(activity, view)
        1 -> TvMainActivity.onSubscriptionClick(activity, view)
        2 -> TvMainActivity.onAboutClick(activity, view)
        else -> TvMainActivity.onLogoutClick(activity, view)
    }
}
