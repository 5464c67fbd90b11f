/*
 * A dialog button listener. It passes its prefs and activity, together with the dialog and the
 * pressed button, to one of two top-level sign-out handlers.
 */
package io.nekohasekai.sagernet.ui

import android.content.DialogInterface
import android.content.SharedPreferences

/**
 * classId 0 logs the device out. Any other value runs the expired dialog's sign-out handler with the
 * same prefs and activity.
 */
class SignOutClickListener(
  val prefs: SharedPreferences,
  val activity: MainActivity,
  val classId: Int,
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    when (classId) {
      0 -> onLogoutDeviceClick(prefs, activity, dialog, which)
      else -> onExpiredSignOutClick(prefs, activity, dialog, which)
    }
  }
}
