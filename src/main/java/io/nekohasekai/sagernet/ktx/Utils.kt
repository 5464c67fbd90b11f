/*
 * Shared helpers: the current application, a switch to the main thread, blocking JSON calls to the
 * app API, version comparison, and the app's own preferences. httpJson blocks, and its callers
 * here run it on Dispatchers.IO.
 */
package io.nekohasekai.sagernet.ktx

import android.content.Context
import android.content.SharedPreferences
import io.nekohasekai.sagernet.SagerNet
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

val app: SagerNet get() = SagerNet.application

/**
 * Main.immediate runs the block at once when already on the main thread instead of posting it.
 */
suspend fun <T> onMainDispatcher(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main.immediate, block)

/** The vendor's app API. */
const val API = "https://vendor.example/api/app"

/** A JSON request: POST of [body] when given, else GET; the session travels in X-Session-Token. */
fun httpJson(url: String, body: JSONObject? = null, token: String? = null): JSONObject {
    val conn = URL(url).openConnection() as HttpURLConnection
    conn.connectTimeout = 10000
    conn.readTimeout = 15000
    if (token != null) conn.setRequestProperty("X-Session-Token", token)
    try {
        if (body != null) {
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "application/json")
            conn.doOutput = true
            // Writing the body sends the request, so the status is read only after it.
            conn.outputStream.use { it.write(body.toString().encodeToByteArray()) }
        }
        // Any non-2xx status throws IOException, so callers see failures as exceptions rather than
        // as JSON.
        if (conn.responseCode !in 200..299) throw IOException("HTTP ${conn.responseCode}")
        return JSONObject(conn.inputStream.bufferedReader().readText())
    } finally {
        conn.disconnect()
    }
}

/** The flag emoji of a two-letter country code. */
fun countryFlag(cc: String) = if (cc.length != 2) "" else
    cc.uppercase().map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")

/** Whether [version] (dotted numbers) is newer than [current]. */
fun isNewerVersion(version: String, current: String): Boolean {
    // Missing or non-numeric parts count as 0 and the shorter list is padded with zeros, so 1.2
    // equals 1.2.0 and 1.10 is newer than 1.9.
    val a = version.split('.').map { it.toIntOrNull() ?: 0 }
    val b = current.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(a.size, b.size)) {
        val x = a.getOrElse(i) { 0 }
        val y = b.getOrElse(i) { 0 }
        // The first differing part decides; equal versions give false.
        if (x != y) return x > y
    }
    return false
}

/**
 * Falls back to 1.0 when the package has no versionName.
 */
val Context.versionName: String get() = packageManager.getPackageInfo(packageName, 0).versionName ?: "1.0"

/** The update endpoint's answer for this version and session: a newer version, the device's status, messages. */
fun Context.checkUpdate() =
    httpJson("$API/check_update.php", JSONObject().put("version_name", versionName), lvovPrefs.getString("session_token", null))

/** The app's own settings: session token, expiry, subscription url. */
val Context.lvovPrefs: SharedPreferences get() = getSharedPreferences("lvov_prefs", Context.MODE_PRIVATE)
