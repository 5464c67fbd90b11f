package io.nekohasekai.sagernet.ui

import android.content.DialogInterface

// `kind` selects which dialog button action runs.
class TvMainActivityDialogClickListener(
    private val activity: TvMainActivity,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    /**
     * Any kind other than 0 or 1 runs onLimitOk, which finishes the whole task.
     */
    override fun onClick(di: DialogInterface, i: Int) = when (kind) {
        0 -> TvMainActivity.onDialogClick0(activity, di, i)
        1 -> onSignedOutLogin(activity, di, i)
        else -> onLimitOk(activity, di, i)
    }
}
