package app.veltarel.veltarel.model

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * What the API learns of this device: only the public half of its key pair leaves it.
 */
@Serializable
data class DeviceInfo(
    @Serializable(with = UUIDSerializer::class)
    val uniqueId: UUID,
    val name: String,
    val version: String,
    val arch: String,
    val publicKey: String
)
