/*
 * Holds a request UUID and a VPN session UUID for kotlinx serialization.
 */
package app.veltarel.veltarel.model

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Each java.util.UUID field names UUIDSerializer because kotlinx serialization cannot encode it
 * unaided.
 */
@Serializable
data class ServerCreated(
    @Serializable(with = UUIDSerializer::class)
    val requestId: UUID,

    @Serializable(with = UUIDSerializer::class)
    val vpnSessionUuid: UUID
)
