/*
 * Shows a device-limit dialog that cannot be cancelled, so its OK button is the only way out. The
 * button reaches onLimitOk, which finishes the activity together with the task's other activities.
 */
package io.nekohasekai.sagernet.ui

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal fun showLimitDialog(activity: TvMainActivity): AlertDialog =
    MaterialAlertDialogBuilder(activity)
        .setTitle("Лимит устройств")
        .setMessage("Достигнут лимит устройств (2). Удалите устройство в личном кабинете.")
        .setCancelable(false)
        .setPositiveButton("OK", TvMainActivityDialogClickListener(activity, 2))
        .show()

/**
 * The dialog and which arguments are ignored, so every press ends the same way.
 */
internal fun onLimitOk(activity: TvMainActivity, dialog: DialogInterface, which: Int) {
    activity.finishAffinity()
}
