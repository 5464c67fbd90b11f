package io.nekohasekai.sagernet.ui

import android.view.View

class TvMainActivityViewClickListener(
    private val activity: TvMainActivity,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * Kinds 0 to 2 map one-to-one; every other value, negatives included, runs onViewClick3.
     */
    override fun onClick(view: View) = when (kind) {
        0 -> TvMainActivity.onViewClick0(activity, view)
        1 -> TvMainActivity.onViewClick1(activity, view)
        2 -> TvMainActivity.onViewClick2(activity, view)
        else -> TvMainActivity.onViewClick3(activity, view)
    }
}
