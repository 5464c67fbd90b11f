package io.nekohasekai.sagernet.ui

import android.view.View

/**
 * Three MainActivity click handlers. classId 2, or any other value, picks the last.
 */
class MainActivityLambda5(val activity: MainActivity, val classId: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (classId) {
      0 -> MainActivity.`$r8$lambda$m_HH_D7rPWTHhuKd_s6gnf2kt4U`(activity, view)
      1 -> MainActivity.`$r8$lambda$Sw4vO4fVjmAkXm9wSceZJurqlNk`(activity, view)
      else -> MainActivity.`$r8$lambda$NyK76xhKT8wZNIEqWBED4OI0s3s`(activity, view)
    }
  }
}
