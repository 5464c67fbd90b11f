package io.nekohasekai.sagernet.ui

import android.view.View

// The argument order of the constructor used selects the lambda.
class MainActivityLambda15 private constructor(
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
      0 -> MainActivity.`$r8$lambda$fL39xcyvrvEN_N8mOd3yrW7IZC4`(activity, text, view)
      else -> {
        val s = text
        `MainActivity$loadHomeBanner$1$3`.`$r8$lambda$4K3Or__iLmNknsV6zoRHvWbmIaE`(activity, s, view)
      }
    }
  }
}
