/*
 * Dispatches a click inside a dialog and passes the held dialog to the handler. Kind 0 goes to
 * TvMainActivity.onUpdateLaterClick, and any other kind goes to PrivilegesFragment.onQrCloseClick.
 */
package io.nekohasekai.sagernet.ui

import android.app.Dialog
import android.view.View

class TvMainActivityDialogViewClickListener(
    private val dialog: Dialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) = when (kind) {
        0 -> TvMainActivity.onUpdateLaterClick(dialog, view)
        else -> PrivilegesFragment.onQrCloseClick(dialog, view)
    }
}
