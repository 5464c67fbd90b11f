package io.nekohasekai.sagernet.ui

import android.content.DialogInterface
import android.content.SharedPreferences

/**
 * classId 0 logs the device out. Any other value runs the displayFragmentWithId handler with the
 * same prefs and activity.
 */
class MainActivityCheckAppUpdate13Lambda1(
  val prefs: SharedPreferences,
  val activity: MainActivity,
  val classId: Int,
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    when (classId) {
      0 -> onLogoutDeviceClick(prefs, activity, dialog, which)
      else -> `MainActivity$displayFragmentWithId$1$2`.`$r8$lambda$ONamuWrtx0z7uwcoRTCHTkmFfaM`(prefs, activity, dialog, which)
    }
  }
}
