/*
 * Serializable request payload for ending a session, with every UUID field encoded and decoded
 * through UUIDSerializer.
 */
package app.veltarel.veltarel.model

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * vpnSessionUuid defaults to null, so input may omit it when decoding; reason has no default and
 * is required.
 */
@Serializable
data class EndSessionApi(
    @Serializable(with = UUIDSerializer::class)
    val requestId: UUID,
    @Serializable(with = UUIDSerializer::class)
    val deviceUniqueId: UUID,
    @Serializable(with = UUIDSerializer::class)
    val vpnSessionUuid: UUID? = null,
    val reason: String,
)
