/*
 * Replaces a view's bottom padding with the system bars' bottom inset and keeps the other three
 * sides. Because it sets the padding rather than adding to it, repeated inset passes never stack.
 * The insets are returned unconsumed.
 */
package io.nekohasekai.sagernet.widget

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Pads a list by the bottom system-bar inset. */
object ListListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight,
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        return insets
    }
}
