/*
 * Turns one parsed share link into a ProxyEntity in a given group.
 */
package io.nekohasekai.sagernet.fmt

import io.nekohasekai.sagernet.database.ProxyEntity
import java.net.URI

/** One share link parsed: `scheme://[user@]host:port[?…][#name]`. */
class AbstractBean(val name: String, val serverAddress: String, val serverPort: Int, val link: String) {

    fun toEntity(groupId: Long) = ProxyEntity(
        groupId = groupId, name = name, serverAddress = serverAddress, serverPort = serverPort, link = link,
    )

    companion object {
        /** null when the line is not a share link with a host and a port. */
        fun parse(link: String): AbstractBean? {
            // A line that is not a valid URI, such as one with a space inside, gives null instead
            // of throwing.
            val uri = runCatching { URI(link.trim()) }.getOrNull() ?: return null
            val host = uri.host ?: return null
            if (uri.scheme == null || uri.port <= 0) return null
            return AbstractBean(uri.fragment?.takeIf { it.isNotBlank() } ?: "$host:${uri.port}", host, uri.port, link.trim())
        }
    }
}
