package app.veltarel.veltarel.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * This device as registered with the API; privateKey never leaves it.
 */
@Entity(tableName = "device")
data class Device(
    @PrimaryKey val uniqueId: UUID,
    val name: String,
    val version: String,
    val arch: String,
    val privateKey: String,
    val ipv4Address: String?
)
