/*
 * Kotlinx-serializable result pairing a token string with a set of device addresses.
 */
package app.veltarel.veltarel.model

import kotlinx.serialization.Serializable

@Serializable
data class AddDeviceResponse (
    val token: String,
    val deviceAddresses: DeviceAddresses
)
