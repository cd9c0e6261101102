/*
 * Converts between Inet4Address and its dotted-quad string for kotlinx serialization.
 */
package app.veltarel.veltarel.model

import java.net.Inet4Address
import java.net.InetAddress
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Dotted-quad form. Decoding parses the four numbers itself, so no name lookup ever happens.
 */
object Inet4AddressSerializer : KSerializer<Inet4Address> {
    override val descriptor = PrimitiveSerialDescriptor("java.net.Inet4Address", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Inet4Address) = encoder.encodeString(value.hostAddress!!)

    override fun deserialize(decoder: Decoder): Inet4Address {
        val text = decoder.decodeString()
        // Anything that is not a number becomes -1, so the range check below rejects it. For
        // example, "10.0.x.1" gives [10, 0, -1, 1].
        val parts = text.split('.').map { it.toIntOrNull() ?: -1 }
        if (parts.size != 4 || parts.any { it !in 0..255 }) throw SerializationException("Not an IPv4 address: $text")
        // toByte keeps the low eight bits, so 200 becomes -56, which getByAddress reads back as
        // the octet 200.
        return InetAddress.getByAddress(ByteArray(4) { parts[it].toByte() }) as Inet4Address
    }
}
