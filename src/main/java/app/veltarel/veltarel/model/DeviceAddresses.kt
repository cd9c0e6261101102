/*
 * Wraps one IPv4 address in a serializable value, encoded through Inet4AddressSerializer.
 */
package app.veltarel.veltarel.model

import java.net.Inet4Address

import kotlinx.serialization.Serializable

@Serializable
data class DeviceAddresses(
    @Serializable(with = Inet4AddressSerializer::class)
    val ipv4Address: Inet4Address
)
