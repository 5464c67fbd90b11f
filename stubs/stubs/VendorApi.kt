/*
 * Stand-in for the vendor's app API, which can't be had here: sign-in by mailed code, subscription
 * status, the subscription's share links, the update check and its release file, sessions, the
 * caller's IP and the bypass rules, each worked out from the state below. Sign-in and billing are
 * plain stand-ins: a code it sent is accepted, and an account is unpaid (expired, no servers) until a
 * test's own call to pay() pays it. install() routes the app's https URLs to this server.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every request goes through handle, which reads the body as JSON, takes the session from the
 * X-Session-Token header or else a "token" field, and routes by path. The code, IP and bypass
 * paths need no session. /sub/ and /release/ send raw bytes. Every other path needs a known
 * session and goes to accountCall, which also refreshes that session's lastActive. A share link
 * serves servers only while paidUntil is today or later, so a freshly signed-in account gets an
 * empty list until pay() is called.
 */
class VendorApi : AutoCloseable {
    class Session(val id: String, val email: String, val device: String) {
        var lastActive = LocalDate.now().toString()
    }

    class Account(val email: String) {
        var paidUntil: LocalDate? = null
        val subscriptionToken = UUID.randomUUID().toString()
    }

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val port get() = server.address.port

    /** Codes mailed, by email. */
    val mailedCodes = ConcurrentHashMap<String, String>()
    val accounts = ConcurrentHashMap<String, Account>()
    val sessions = ConcurrentHashMap<String, Session>()

    /** Share links that a paid subscription serves. */
    val servers = mutableListOf<String>()
    var bypassDomains = listOf<String>()
    var latestVersion = "1.0"
    var changelog = ""
    var forceUpdate = false
    var releaseFile = ByteArray(0)
    var bannerText = ""
    var bannerUrl = ""
    var countryCode = ""

    /** Device status by email: "removed" or "limit"; others are "ok". */
    val deviceStatus = ConcurrentHashMap<String, String>()

    /** Unread messages by email. */
    val unread = ConcurrentHashMap<String, Int>()

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, JSONObject().put("error", e.toString()))
            }
        }
        server.start()
    }

    /** Routes every https URL of this process to this server. */
    fun install() = apply { install(port) }

    /** The account of a new session, as signing in would give it. */
    fun signIn(email: String, device: String = "Android"): String {
        accounts.getOrPut(email) { Account(email) }
        val token = UUID.randomUUID().toString()
        sessions[token] = Session(UUID.randomUUID().toString(), email, device)
        return token
    }

    /** Billing: the account is paid until [until]. */
    fun pay(email: String, until: LocalDate = LocalDate.now().plusDays(30)) {
        accounts.getOrPut(email) { Account(email) }.paidUntil = until
    }

    private fun Account.paid() = paidUntil?.let { !it.isBefore(LocalDate.now()) } == true
    private fun Account.subscriptionUrl() = "https://vendor.example/sub/$subscriptionToken"

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().decodeToString().let { if (it.isBlank()) JSONObject() else JSONObject(it) }
        val session = (exchange.requestHeaders.getFirst("X-Session-Token") ?: body.optString("token", null))?.let { sessions[it] }
        val account = session?.let { accounts[it.email] }
        when (path) {
            "/api/app/send_code.php" -> {
                mailedCodes[body.getString("email")] = "%06d".format(Random.nextInt(1000000))
                reply(exchange, 200, JSONObject().put("ok", true))
            }
            "/api/app/verify.php" -> {
                val email = body.getString("email")
                if (mailedCodes[email] != body.getString("code")) return reply(exchange, 200, JSONObject().put("ok", false))
                mailedCodes.remove(email)
                reply(exchange, 200, JSONObject().put("ok", true).put("session_token", signIn(email)))
            }
            "/api/app/bypass_config.json" -> reply(exchange, 200, JSONObject().put("domains", JSONArray(bypassDomains)))
            "/api/app/ip.php" -> reply(exchange, 200,
                JSONObject().put("ip", exchange.remoteAddress.address.hostAddress).put("country_code", countryCode))
            else -> when {
                path.startsWith("/sub/") -> {
                    val owner = accounts.values.firstOrNull { it.subscriptionToken == path.removePrefix("/sub/") }
                        ?: return reply(exchange, 404, JSONObject())
                    send(exchange, 200, (if (owner.paid()) servers.joinToString("\n") else "").encodeToByteArray())
                }
                path.startsWith("/release/") -> send(exchange, 200, releaseFile)
                account == null -> reply(exchange, 401, JSONObject().put("ok", false))
                else -> reply(exchange, 200, accountCall(path, body, session, account) ?: return reply(exchange, 404, JSONObject()))
            }
        }
    }

    private fun accountCall(path: String, body: JSONObject, session: Session, account: Account): JSONObject? {
        val status = JSONObject().put("expire_date", account.paidUntil?.toString() ?: "")
            .put("subscription_url", account.subscriptionUrl())
        session.lastActive = LocalDate.now().toString()
        return when (path) {
            "/api/app/check_status.php" -> status.put("is_expired", !account.paid())
            "/api/app/status.php" -> status.put("ok", true)
            "/api/app/check_update.php" -> JSONObject().put("version_name", latestVersion).put("changelog", changelog)
                .put("release_url", "https://vendor.example/release/app-$latestVersion.apk").put("force_update", forceUpdate)
                .put("device_status", deviceStatus[account.email] ?: "ok").put("unread", unread[account.email] ?: 0)
                .put("banner_text", bannerText).put("banner_url", bannerUrl)
            "/api/app/sessions.php" -> JSONObject().put("sessions", JSONArray(sessions.values.filter { it.email == account.email }.map {
                JSONObject().put("id", it.id).put("device", it.device).put("last_active", it.lastActive)
            }))
            "/api/app/terminate_session.php" -> {
                val id = body.getString("id")
                sessions.entries.removeIf { it.value.email == account.email && it.value.id == id }
                JSONObject().put("ok", true)
            }
            else -> null
        }
    }

    private fun reply(exchange: HttpExchange, code: Int, json: JSONObject) = send(exchange, code, json.toString().encodeToByteArray())

    private fun send(exchange: HttpExchange, code: Int, bytes: ByteArray) {
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)

    companion object {
        private const val PORT_PROPERTY = "stubs.vendor-api.port"

        /**
         * Routes https URLs to http on this machine's loopback at [port]. The factory is set once per
         * process; later calls only move the port, which the factory reads on each connection.
         */
        fun install(port: Int) {
            System.setProperty(PORT_PROPERTY, port.toString())
            try {
                URL.setURLStreamHandlerFactory { protocol ->
                    if (protocol != "https") null else object : URLStreamHandler() {
                        // Only the URL's file part is kept, so every https host lands on this
                        // server, and the connection opened is a plain java.net.HttpURLConnection,
                        // not the javax.net.ssl.HttpsURLConnection the JDK gives for a real https
                        // URL. A cast to HttpsURLConnection therefore fails here.
                        override fun openConnection(u: URL): URLConnection = URL(
                            "http", InetAddress.getLoopbackAddress().hostAddress, System.getProperty(PORT_PROPERTY).toInt(), u.file
                        ).openConnection()
                    }
                }
            } catch (e: Error) {
                // already set in this process: it reads the port property
            }
        }
    }
}
