/*
 * Holds the request, device and VPN session UUIDs as one serializable value; each UUID field is
 * encoded through UUIDSerializer.
 */
package app.veltarel.veltarel.model

import java.util.UUID

import kotlinx.serialization.Serializable

@Serializable
data class ClientConnected(
    @Serializable(with = UUIDSerializer::class)
    val requestId: UUID,
    @Serializable(with = UUIDSerializer::class)
    val deviceUniqueId: UUID,
    @Serializable(with = UUIDSerializer::class)
    val vpnSessionUuid: UUID
)
