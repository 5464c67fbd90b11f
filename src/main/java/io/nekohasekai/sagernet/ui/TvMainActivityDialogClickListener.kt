/*
 * Routes a dialog button press to a handler chosen by the kind given at construction. Kind 0 runs
 * the logout confirmation, kind 1 the signed-out login, and any other value the device-limit exit.
 */
package io.nekohasekai.sagernet.ui

import android.content.DialogInterface

// `kind` selects which dialog button action runs.
class TvMainActivityDialogClickListener(
    private val activity: TvMainActivity,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = when (kind) {
        0 -> TvMainActivity.onLogoutConfirmed(activity, dialog, which)
        1 -> onSignedOutLogin(activity, dialog, which)
        else -> onLimitOk(activity, dialog, which)
    }
}
