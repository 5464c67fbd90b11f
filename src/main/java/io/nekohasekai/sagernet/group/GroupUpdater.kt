/*
 * Refreshes a subscription group's proxies from its URL on an IO scope. startUpdate launches
 * executeUpdate and drops any error. executeUpdate downloads the body, decodes it if needed and
 * parses each line with AbstractBean.parse. It then swaps the group's rows in one transaction and
 * tells ProfileManager's listeners.
 */
package io.nekohasekai.sagernet.group

import android.util.Base64
import io.nekohasekai.sagernet.database.ProfileManager
import io.nekohasekai.sagernet.database.ProxyGroup
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.fmt.AbstractBean
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GroupUpdater {

    /**
     * SupervisorJob keeps one failed update from cancelling other running ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun startUpdate(group: ProxyGroup, byUser: Boolean) {
        scope.launch { runCatching { executeUpdate(group, byUser) } }
    }

    /**
     * Fetches the group's subscription (one share link a line, or that text in base64) and replaces
     * the group's proxies with it. A failed fetch throws and leaves them as they were.
     */
    suspend fun executeUpdate(group: ProxyGroup, byUser: Boolean) = withContext(Dispatchers.IO) {
        val url = group.subscriptionUrl?.takeIf { it.isNotBlank() } ?: throw IOException("Нет ссылки подписки")
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 10000
        conn.readTimeout = 15000
        val body = try {
            // A non-2xx status throws before the body is read; disconnect runs on both paths.
            if (conn.responseCode !in 200..299) throw IOException("HTTP ${conn.responseCode}")
            conn.inputStream.bufferedReader().readText()
        } finally {
            conn.disconnect()
        }
        // A body that contains :// is taken as plain links; any other nonblank body is
        // base64-decoded first, and bad base64 throws before the group is touched.
        val text = if ("://" in body || body.isBlank()) body else Base64.decode(body.trim(), Base64.DEFAULT).decodeToString()
        // Lines that do not parse are dropped; an empty result still clears the group.
        val proxies = text.lines().mapNotNull { AbstractBean.parse(it) }.map { it.toEntity(group.id) }
        SagerDatabase.instance.runInTransaction {
            SagerDatabase.proxyDao.deleteByGroup(group.id)
            proxies.forEach { SagerDatabase.proxyDao.addProxy(it) }
        }
        ProfileManager.notifyGroup(group.id)
    }
}
