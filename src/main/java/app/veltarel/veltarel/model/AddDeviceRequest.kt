/*
 * Bundles user credentials and device information into one kotlinx-serializable request object.
 */
package app.veltarel.veltarel.model

import kotlinx.serialization.Serializable

@Serializable
data class AddDeviceRequest (
    val userCreds: UserCredentials,
    val deviceInfo: DeviceInfo
)
