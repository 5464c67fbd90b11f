/*
 * Builds the dialog shown when this device has been removed from the account. The returned suspend
 * lambda does nothing until a caller runs it in a coroutine. When run, it stops the service and
 * clears prefs before the dialog appears. The dialog's single button goes through
 * MainActivityDialogClickListener with id 1, and onDeviceRemovedLoginClick moves the user on to
 * ActivationActivity.
 */
package io.nekohasekai.sagernet.ui

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.database.DataStore

import kotlinx.coroutines.CoroutineScope

// Stops the service, forgets the stored activation and asks the user to sign in again.
internal fun deviceRemovedDialog(
        prefs: SharedPreferences,
        activity: MainActivity,
): suspend CoroutineScope.() -> AlertDialog = {
        if (DataStore.serviceState.started) {
                // Only stopped when running. Stopping comes before the preferences are cleared,
                // and apply() writes asynchronously, so the dialog may show before the write
                // reaches disk.
                SagerNet.stopService()
        }
        prefs.edit().clear().apply()
        MaterialAlertDialogBuilder(activity)
                .setTitle("\u0412\u044b\u0445\u043e\u0434 \u0441 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430")
                .setMessage("\u042d\u0442\u043e \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e \u0431\u044b\u043b\u043e \u0443\u0434\u0430\u043b\u0435\u043d\u043e \u0438\u0437 \u0432\u0430\u0448\u0435\u0433\u043e \u0430\u043a\u043a\u0430\u0443\u043d\u0442\u0430. \u0412\u043e\u0439\u0434\u0438\u0442\u0435 \u0441\u043d\u043e\u0432\u0430 \u0434\u043b\u044f \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0435\u043d\u0438\u044f.")
                .setPositiveButton("\u0412\u043e\u0439\u0442\u0438", MainActivityDialogClickListener(activity, 1))
                .setCancelable(false)
                .show()
}

/**
 * dialog and which are ignored. finishAffinity closes this activity and the ones below it in the
 * task, so Back cannot return to MainActivity once ActivationActivity opens.
 */
internal fun onDeviceRemovedLoginClick(activity: MainActivity, dialog: DialogInterface?, which: Int) {
        // The dialog is not cancelable, so Back does not dismiss it; this button is what leads on
        // to ActivationActivity.
        activity.startActivity(Intent(activity, ActivationActivity::class.java))
        activity.finishAffinity()
}
