/*
 * Runs one STUN binding exchange on an IO coroutine when the screen opens, then shows the mapped
 * address or the error text on the main thread. bindingRequest does the exchange synchronously. It
 * builds a 20-byte request and waits up to three seconds for one reply. It checks the reply's type
 * and transaction ID, then walks the attributes until it finds an address.
 */
package io.nekohasekai.sagernet.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.ktx.onMainDispatcher
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Sends a STUN binding request (RFC 5389) to the STUN server of the settings and shows the mapped address. */
class StunActivity : AppCompatActivity() {
    lateinit var result: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        result = TextView(this).apply { setPadding(48, 48, 48, 48) }
        setContentView(result)
        val server = DataStore.stunServer
        result.text = "Запрос к $server..."
        lifecycleScope.launch(Dispatchers.IO) {
            // Any failure in bindingRequest, including the receive timeout or an unresolvable
            // host, becomes an error line. A null exception message shows the fallback text.
            val text = try {
                "Ваш внешний адрес: ${bindingRequest(server)}"
            } catch (e: Exception) {
                "Ошибка STUN: ${e.message ?: "нет ответа"}"
            }
            onMainDispatcher { result.text = text }
        }
    }

    companion object {
        private const val MAGIC_COOKIE = 0x2112A442

        /** The mapped address "ip:port" that [server] ("host:port") sees. */
        fun bindingRequest(server: String): String {
            val host = server.substringBeforeLast(':')
            // With no colon, the whole string is the host and the port defaults to 3478.
            // "host:19302" gives host "host" and port 19302.
            val port = server.substringAfterLast(':', "3478").toInt()
            // The header holds the binding request type, a zero attribute length and the magic
            // cookie, followed by a random 12-byte transaction ID.
            val request = ByteBuffer.allocate(20).putShort(0x0001).putShort(0).putInt(MAGIC_COOKIE)
                .put(Random.nextBytes(12)).array()
            DatagramSocket().use { socket ->
                socket.soTimeout = 3000
                socket.send(DatagramPacket(request, request.size, InetSocketAddress(host, port)))
                val packet = DatagramPacket(ByteArray(1024), 1024)
                socket.receive(packet)
                val buffer = ByteBuffer.wrap(packet.data, 0, packet.length)
                // 0x0101 is the binding success response. Anything else, including an error
                // response, is rejected.
                if (buffer.short.toInt() != 0x0101) throw IllegalStateException("не ответ на запрос")
                // The header's length counts only attribute bytes, so the attribute area ends that
                // many bytes past the 20-byte header.
                val end = 20 + buffer.short.toInt()
                buffer.int
                val transactionId = ByteArray(12).also { buffer.get(it) }
                if (!transactionId.contentEquals(request.copyOfRange(8, 20))) throw IllegalStateException("чужой ответ")
                while (buffer.position() + 4 <= end) {
                    val type = buffer.short.toInt()
                    val length = buffer.short.toInt()
                    // Attribute values are padded to a multiple of four bytes, so a length of 5
                    // advances 8 bytes.
                    val next = buffer.position() + (length + 3) / 4 * 4
                    if (type == 0x0020 || type == 0x0001) {
                        buffer.get()
                        val family = buffer.get().toInt()
                        val xor = type == 0x0020
                        // XOR-MAPPED-ADDRESS (0x0020) hides the port under the cookie's top 16
                        // bits. A received 0x3326 xor 0x2112 gives 0x1234, which is port 4660. The
                        // plain MAPPED-ADDRESS (0x0001) is read as is.
                        val mappedPort = (buffer.short.toInt() and 0xFFFF) xor (if (xor) MAGIC_COOKIE ushr 16 else 0)
                        // Family 2 means IPv6 with 16 address bytes. Any other value is read as a
                        // 4-byte IPv4 address.
                        val address = ByteArray(if (family == 2) 16 else 4).also { buffer.get(it) }
                        if (xor) for (i in address.indices) {
                            // Request bytes 4 to 19 are the cookie followed by the transaction ID.
                            // An IPv4 address is therefore xored with the cookie alone, and an
                            // IPv6 address with the cookie and the ID.
                            address[i] = (address[i].toInt() xor request[4 + i].toInt()).toByte()
                        }
                        return "${InetAddress.getByAddress(address).hostAddress}:$mappedPort"
                    }
                    buffer.position(next)
                }
                throw IllegalStateException("нет адреса в ответе")
            }
        }
    }
}
