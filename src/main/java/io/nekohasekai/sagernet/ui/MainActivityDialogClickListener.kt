/*
 * Forwards a dialog button press, with its dialog and which arguments, to one of four handlers
 * chosen by classId. MainActivity uses 0 for the exit confirmation.
 */
package io.nekohasekai.sagernet.ui

import android.content.DialogInterface

/**
 * Here activity comes first in the constructor and classId second. Values 1 and 2 go to the
 * device-removed and device-limit button handlers. Values above 3 fall to the last branch.
 */
class MainActivityDialogClickListener(val activity: MainActivity, val classId: Int) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    // Negative values also fall to the renew handler, just as 3 and above do.
    when (classId) {
      0 -> MainActivity.onExitConfirmed(activity, dialog, which)
      1 -> onDeviceRemovedLoginClick(activity, dialog, which)
      2 -> onUpgradeSubscriptionClick(activity, dialog, which)
      else -> onRenewSubscriptionClick(activity, dialog, which)
    }
  }
}
