/*
 * Drops the saved session token, then replaces the whole task with the activation screen.
 */
package io.nekohasekai.sagernet.ui

import android.content.Intent
import android.content.SharedPreferences

/**
 * Сессия истекла или инвалидирована — сбрасываем токен и перезапускаем Активацию.
 */
suspend fun MainActivity.restartAfterSessionExpired(lvovPrefs: SharedPreferences) {
    lvovPrefs.edit().remove("session_token").apply()
    startActivity(Intent(this@restartAfterSessionExpired, ActivationActivity::class.java).apply {
        // NEW_TASK with CLEAR_TASK clears the existing task, so back cannot return to this
        // activity.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    })
    finish()
}
