/*
 * Stand-in for a public STUN server (RFC 5389), which can't be had here: it answers each binding
 * request on this machine's loopback with the sender's address as XOR-MAPPED-ADDRESS.
 */
package stubs

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import kotlin.concurrent.thread

/**
 * Answers only on the loopback, so the XOR-MAPPED-ADDRESS it returns is always the sender's
 * loopback address and port, never the outside address that a public STUN server reports to a
 * client behind NAT. Packets that are not binding requests are dropped without a reply.
 */
class StunResponder : AutoCloseable {
    private val socket = DatagramSocket(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))

    /** "host:port" of this responder, as the STUN server setting takes it. */
    val address get() = "${InetAddress.getLoopbackAddress().hostAddress}:${socket.localPort}"

    init {
        thread(isDaemon = true) {
            val packet = DatagramPacket(ByteArray(1024), 1024)
            while (!socket.isClosed) {
                try {
                    socket.receive(packet)
                } catch (e: Exception) {
                    break
                }
                val request = ByteBuffer.wrap(packet.data, 0, packet.length)
                if (packet.length < 20 || request.getShort(0).toInt() != 0x0001 || request.getInt(4) != MAGIC_COOKIE) continue
                val address = packet.address.address
                val response = ByteBuffer.allocate(20 + 8 + address.size)
                    .putShort(0x0101).putShort((8 + address.size).toShort())
                    .put(packet.data, 4, 16)
                    .putShort(0x0020).putShort((4 + address.size).toShort())
                    .put(0).put(if (address.size == 4) 1 else 2)
                    .putShort((packet.port xor (MAGIC_COOKIE ushr 16)).toShort())
                for (i in address.indices) response.put((address[i].toInt() xor packet.data[4 + i].toInt()).toByte())
                socket.send(DatagramPacket(response.array(), response.capacity(), packet.socketAddress))
            }
        }
    }

    override fun close() = socket.close()

    companion object {
        private const val MAGIC_COOKIE = 0x2112A442
    }
}
