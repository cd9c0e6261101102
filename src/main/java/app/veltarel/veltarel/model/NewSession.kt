/*
 * Holds a new-session request: two UUID fields serialized via UUIDSerializer, plus a location code
 * string.
 */
package app.veltarel.veltarel.model

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class NewSession(
    @Serializable(with = UUIDSerializer::class)
    val requestId: UUID,
    @Serializable(with = UUIDSerializer::class)
    val deviceUniqueId: UUID,
    val locationCode: String
)
