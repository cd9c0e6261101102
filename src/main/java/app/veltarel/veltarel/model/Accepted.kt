/*
 * Serializable value pairing a request UUID with a VPN session UUID.
 */
package app.veltarel.veltarel.model

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Both fields need UUIDSerializer because kotlinx.serialization has no built-in serializer for
 * java.util.UUID.
 */
@Serializable
data class Accepted(
    @Serializable(UUIDSerializer::class)
    val requestId: UUID,
    @Serializable(UUIDSerializer::class)
    val vpnSessionUuid: UUID,
)
