/*
 * A click listener that carries an activity and a text to one of two handlers. Which handler it
 * uses is fixed when the listener is built, because classId is a val.
 */
package io.nekohasekai.sagernet.ui

import android.view.View

// The argument order of the constructor used selects the handler.
class TextClickListener private constructor(
  val classId: Int,
  val activity: MainActivity,
  val text: String,
) : View.OnClickListener {

  constructor(activity: MainActivity, text: String) : this(0, activity, text)

  constructor(text: String, activity: MainActivity) : this(1, activity, text)

  /**
   * Any classId other than 0 runs the home-banner handler. Only the private constructor sets
   * classId, so it is always 0 or 1.
   */
  override fun onClick(view: View) {
    when (classId) {
      0 -> MainActivity.onIpPillClick(activity, text, view)
      else -> onHomeBannerClick(activity, text, view)
    }
  }
}
