/*
 * Posts the given token as JSON to a status endpoint, parses the reply and reports the outcome on
 * the main dispatcher. An expired subscription opens the expiry dialog. Otherwise the first group
 * with type 1 is refreshed through GroupUpdater and a snackbar confirms it, or a not-found
 * snackbar appears when no such group exists. Any exception from connecting, reading, parsing or
 * the update ends in the network-error snackbar.
 */
package io.nekohasekai.sagernet.ui

import android.content.SharedPreferences
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.group.GroupUpdater
import io.nekohasekai.sagernet.ktx.onMainDispatcher
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlin.text.Charsets
import org.json.JSONObject

// Проверяет статус подписки на сервере: при истечении показывает диалог,
// иначе обновляет группу подписки (type == 1)
internal suspend fun displayFragmentCheckStatus(token: String, activity: MainActivity, prefs: SharedPreferences) {
    try {
        val url = URL("https://vendor.example/api/app/check_status.php")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("X-App-Client", "ExampleVpn-Android")
        conn.connectTimeout = 10000
        conn.readTimeout = 15000
        conn.doOutput = true
        OutputStreamWriter(conn.outputStream).use { it.write(JSONObject().put("token", token).toString()) }
        // The connection is released in finally even when reading fails, and the read error still
        // reaches the outer catch.
        val body = try {
            BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8)).readText()
        } finally {
            conn.disconnect()
        }
        val json = JSONObject(body)
        // Missing fields fall back to defaults, so a reply without is_expired counts as active,
        // while a body that is not JSON throws.
        val expired = json.optBoolean("is_expired", false)
        val expireDate = json.optString("expire_date", "")
        json.optString("subscription_url", "")
        if (expired) {
            onMainDispatcher {
                displayFragmentExpiredDialog(expireDate, activity, prefs)
            }
        } else {
            // Only the first group with type 1 is used, and any later ones are ignored.
            val group = SagerDatabase.groupDao.allGroups().firstOrNull { it.type == 1 }
            if (group != null) {
                GroupUpdater.startUpdate(group, true)
                // The confirmation is posted only after startUpdate returns without throwing.
                onMainDispatcher { displayFragmentConnectionUpdated(activity) }
            } else {
                onMainDispatcher { displayFragmentNotFound(activity) }
            }
        }
    } catch (_: Exception) {
        onMainDispatcher { displayFragmentNetworkError(activity) }
    }
}
