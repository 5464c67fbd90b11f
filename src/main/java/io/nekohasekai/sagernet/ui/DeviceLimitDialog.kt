/*
 * Builds the non-cancelable dialog shown when the account's device limit is reached, together with
 * the handlers for its two buttons. deviceLimitDialog returns a suspend lambda, so nothing appears
 * until a caller runs it in a coroutine. Its positive button goes through
 * MainActivityDialogClickListener with id 2, and its negative button through SignOutClickListener
 * with id 0. onUpgradeSubscriptionClick opens a web page and closes the task, while
 * onLogoutDeviceClick wipes prefs and restarts at ActivationActivity.
 */
package io.nekohasekai.sagernet.ui

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.CoroutineScope

// Shown when the subscription's device limit is reached.
internal fun deviceLimitDialog(
        activity: MainActivity,
        prefs: SharedPreferences,
): suspend CoroutineScope.() -> AlertDialog = {
        MaterialAlertDialogBuilder(activity)
                .setTitle("\u26a0\ufe0f \u0414\u043e\u0441\u0442\u0438\u0433\u043d\u0443\u0442 \u043b\u0438\u043c\u0438\u0442 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432")
                .setMessage("\u0412\u0430\u0448\u0430 \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0430 \u043f\u043e\u0437\u0432\u043e\u043b\u044f\u0435\u0442 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c \u043d\u0435 \u0431\u043e\u043b\u0435\u0435 2 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432 \u043e\u0434\u043d\u043e\u0432\u0440\u0435\u043c\u0435\u043d\u043d\u043e.\n\n\u0427\u0442\u043e\u0431\u044b \u0434\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u044d\u0442\u043e \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e, \u0443\u043b\u0443\u0447\u0448\u0438\u0442\u0435 \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443 \u0438\u043b\u0438 \u0432\u044b\u0439\u0434\u0438\u0442\u0435 \u0441 \u0434\u0440\u0443\u0433\u043e\u0433\u043e \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430 \u0432 \u043b\u0438\u0447\u043d\u043e\u043c \u043a\u0430\u0431\u0438\u043d\u0435\u0442\u0435.")
                .setCancelable(false)
                .setPositiveButton("\u0423\u043b\u0443\u0447\u0448\u0438\u0442\u044c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443", MainActivityDialogClickListener(activity, 2))
                .setNegativeButton("\u0412\u044b\u0439\u0442\u0438 \u0441 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430", SignOutClickListener(prefs, activity, 0))
                .show()
}

/**
 * Opens the page through ACTION_VIEW and throws ActivityNotFoundException if no app handles the
 * URI. finishAffinity then closes this task, so returning from the browser finds no MainActivity.
 */
internal fun onUpgradeSubscriptionClick(activity: MainActivity, dialog: DialogInterface?, which: Int) {
        // The dialog and which arguments are not read; the page opens in whichever app handles
        // ACTION_VIEW for it.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://cabinet.example/cabinet.php")))
        activity.finishAffinity()
}

/**
 * Unlike the device-removed path, the service is not stopped here. clear() removes every key in
 * prefs, not only the activation data. apply() commits asynchronously while the next screen is
 * already starting.
 */
internal fun onLogoutDeviceClick(prefs: SharedPreferences, activity: MainActivity, dialog: DialogInterface?, which: Int) {
        // Reads through the same prefs object see the cleared values at once, even though the disk
        // write is still pending.
        prefs.edit().clear().apply()
        activity.startActivity(Intent(activity, ActivationActivity::class.java))
        activity.finishAffinity()
}
