/*
 * Builds the expiry dialog and holds the two button actions: opening an external web page, or
 * wiping preferences and restarting at the activation screen. The buttons are wired through
 * listener objects that receive the activity, the prefs and a numeric code.
 */
package io.nekohasekai.sagernet.ui

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog

internal suspend fun displayFragmentExpiredDialog(expireDate: String, activity: MainActivity, prefs: SharedPreferences) {
    AlertDialog.Builder(activity)
        .setTitle("⏳ Подписка истекла")
        .setMessage("${if (expireDate.isNotBlank()) "Срок действия истёк $expireDate." else "Срок действия вашей подписки истёк."}\n\nДля продолжения работы продлите подписку на сайте ExampleVpn.")
        .setPositiveButton("Продлить подписку", MainActivityDialogClickListener(activity, 3))
        .setNegativeButton("Выйти из аккаунта", SignOutClickListener(prefs, activity, 1))
        .setCancelable(false)
        .show()
}

internal fun onRenewSubscriptionClick(activity: MainActivity, dialog: DialogInterface?, which: Int) {
    activity.startActivity(android.content.Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://vendor.example/#pricing")))
}

internal fun onExpiredSignOutClick(prefs: SharedPreferences, activity: MainActivity, dialog: DialogInterface?, which: Int) {
    // Clears every key in prefs, not only the session data.
    prefs.edit().clear().apply()
    val intent = android.content.Intent(activity, ActivationActivity::class.java)
    // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back cannot return to the main
    // screen after signing out.
    intent.flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
    activity.startActivity(intent)
    activity.finish()
}
