/*
 * Handles a device removed from the account. It stops the service, wipes the given preferences and
 * then shows a login dialog that cannot be cancelled. Its button, through listener kind 1, runs
 * onSignedOutLogin.
 */
package io.nekohasekai.sagernet.ui

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.database.DataStore

internal fun showSignedOutDialog(
    activity: TvMainActivity,
    prefs: SharedPreferences,
): AlertDialog {
    // The service is stopped only when the stored state reports it as started, and this happens
    // before the prefs are cleared.
    if (DataStore.serviceState.started) SagerNet.stopService()
    // apply() commits asynchronously, so the dialog appears without waiting for the write.
    prefs.edit().clear().apply()
    return MaterialAlertDialogBuilder(activity)
        .setTitle("Выход с устройства")
        .setMessage("Это устройство было удалено из вашего аккаунта.")
        .setPositiveButton("Войти", TvMainActivityDialogClickListener(activity, 1))
        .setCancelable(false)
        .show()
}

// Sends the user back to activation and closes the task.
internal fun onSignedOutLogin(activity: TvMainActivity, dialog: DialogInterface, which: Int) {
    activity.startActivity(Intent(activity, TvActivationActivity::class.java))
    activity.finishAffinity()
}
