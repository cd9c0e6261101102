/*
 * Serializable record of an ended session, with its UUID fields handled by UUIDSerializer.
 */
package app.veltarel.veltarel.model

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Unlike EndSessionApi, vpnSessionUuid here is non-null and must be present.
 */
@Serializable
data class Ended(
    @Serializable(with = UUIDSerializer::class)
    val requestId: UUID,
    @Serializable(with = UUIDSerializer::class)
    val vpnSessionUuid: UUID,
    val reason: String,
)
