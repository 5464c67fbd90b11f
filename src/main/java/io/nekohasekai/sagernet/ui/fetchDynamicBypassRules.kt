/*
 * Downloads a JSON list of bypass domains and passes them to fetchDynamicBypassRulesSave on the
 * main thread as one comma-separated string.
 */
package io.nekohasekai.sagernet.ui

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

suspend fun fetchDynamicBypassRules() {
    try {
        val url = URL("https://provider.example/api/app/bypass_config.json")
        val conn = url.openConnection() as HttpURLConnection
        conn.connectTimeout = 5000
        conn.readTimeout = 5000
        try {
            // The save happens only on a 2xx reply with a non-empty "domains" array. Any exception
            // is swallowed by the outer catch, so a failure just leaves nothing saved.
            if (conn.responseCode in 200..299) {
                val body = conn.inputStream.bufferedReader().readText()
                val json = JSONObject(body)
                val array = json.optJSONArray("domains")
                if (array != null) {
                    val domains = mutableListOf<String>()
                    for (i in 0 until array.length()) domains.add(array.getString(i))
                    if (domains.isNotEmpty()) {
                        // For example, ["a.com","b.org"] becomes "a.com,b.org".
                        val joined = domains.joinToString(",")
                        withContext(Dispatchers.Main) {
                            fetchDynamicBypassRulesSave(joined)
                        }
                    }
                }
            }
        } finally {
            conn.disconnect()
        }
    } catch (_: Exception) { }
}
