package io.nekohasekai.sagernet.ui

import android.view.View

/**
 * Only kind 1 goes to SubscriptionActivity; every other value stays in TvMainActivity.
 */
class TvMainActivityFocusListener(private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, z: Boolean) = when (kind) {
        0 -> TvMainActivity.onFocusChange0(view, z)
        1 -> SubscriptionActivity.onFocusChange1(view, z)
        else -> TvMainActivity.onFocusChange2(view, z)
    }
}
