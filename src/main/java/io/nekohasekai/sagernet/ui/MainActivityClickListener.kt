/*
 * Sends a MainActivity click to a static companion handler by classId. MainActivity uses 0 for the
 * fab, 1 for the status pill and 2 for the header.
 */
package io.nekohasekai.sagernet.ui

import android.view.View

/**
 * Three MainActivity click handlers. classId 2, or any other value, picks the last.
 */
class MainActivityClickListener(val activity: MainActivity, val classId: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (classId) {
      0 -> MainActivity.onFabClick(activity, view)
      1 -> MainActivity.onStatusPillClick(activity, view)
      else -> MainActivity.onHeaderClick(activity, view)
    }
  }
}
