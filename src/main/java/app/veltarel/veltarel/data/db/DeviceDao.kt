/*
 * Room access to the device table. insert replaces any row with the same uniqueId, and getDevice
 * returns any one row, or null when the table is empty.
 */
package app.veltarel.veltarel.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DeviceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(device: Device)

    @Delete
    suspend fun delete(device: Device)

    @Update
    suspend fun update(device: Device)

    @Query("SELECT * from device LIMIT 1")
    suspend fun getDevice(): Device?
}
