/*
 * Forwards focus changes by kind. Kind 0 goes to onConnectFocusChange, kind 1 to
 * SubscriptionActivity.onButtonFocusChange, and any other value to
 * TvMainActivity.onButtonFocusChange.
 */
package io.nekohasekai.sagernet.ui

import android.view.View

class TvMainActivityFocusListener(private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, focused: Boolean) = when (kind) {
        0 -> TvMainActivity.onConnectFocusChange(view, focused)
        1 -> SubscriptionActivity.onButtonFocusChange(view, focused)
        else -> TvMainActivity.onButtonFocusChange(view, focused)
    }
}
