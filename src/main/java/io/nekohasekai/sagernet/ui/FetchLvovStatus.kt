package io.nekohasekai.sagernet.ui

import android.content.SharedPreferences
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Запрашивает статус подписки: обновляет expire_date и subscription_url в prefs.
 * При 401 (сессия сброшена/инвалидирована) — перезапускает ActivationActivity.
 */
suspend fun MainActivity.fetchLvovStatus(lvovPrefs: SharedPreferences, sessionToken: String) {
    try {
        val conn = URL("https://vpn-service.example/api/app/status.php").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("X-App-Client", "VpnClient-Android")
        conn.setRequestProperty("X-Session-Token", sessionToken)
        conn.connectTimeout = 8000
        conn.readTimeout = 8000
        conn.doOutput = true
        // Writing the body sends the request. The body is an empty JSON object, and the session
        // travels only in the header.
        OutputStreamWriter(conn.outputStream).use { it.write("{}") }

        val code = conn.responseCode
        // A 401 is handled before any body is read.
        if (code == 401) {
            conn.disconnect()
            // Starting and finishing activities is switched to the main thread.
            withContext(Dispatchers.Main) { restartAfterSessionExpired(lvovPrefs) }
            return
        }
        // For non-2xx codes errorStream may be null. Then inputStream is used, which throws and
        // ends in the silent catch.
        // The connection is closed whether or not the body reads and parses.
        val json = try {
            val stream = if (code in 200..299) conn.inputStream else conn.errorStream ?: conn.inputStream
            val body = BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).readText()
            JSONObject(body)
        } finally {
            conn.disconnect()
        }

        // A missing or false "ok" leaves prefs untouched.
        if (json.optBoolean("ok")) {
            val expireDate = json.optString("expire_date", "")
            val subscriptionUrl = json.optString("subscription_url", "")
            lvovPrefs.edit().apply {
                // Blank values never overwrite stored ones.
                if (expireDate.isNotBlank()) putString("expire_date", expireDate)
                if (subscriptionUrl.isNotBlank()) putString("subscription_url", subscriptionUrl)
            }.apply()
        }
    } catch (e: Exception) {
        // Тихо игнорируем ошибки
    }
}
