/*
 * Declares the Room database holding the one Device table and builds it under the name
 * veltarel.db. VPNDatabase_Impl is the class Room's builder instantiates. It creates the table on
 * first open, starts the invalidation tracker when the database opens, and hands out one lazily
 * made DeviceDao.
 */
package app.veltarel.veltarel.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Database(entities = [Device::class], version = 1, exportSchema = false)
abstract class VPNDatabase : RoomDatabase() {
    abstract fun deviceDao(): DeviceDao

    companion object {
        fun create(context: Context): VPNDatabase =
            Room.databaseBuilder(context, VPNDatabase::class.java, "veltarel.db").build()
    }
}

/**
 * Written by hand in the form Room's compiler generates (no annotation processor runs here).
 */
@Suppress("ClassName")
class VPNDatabase_Impl : VPNDatabase() {
    private val deviceDao by lazy { DeviceDao_Impl(this) }

    override fun deviceDao(): DeviceDao = deviceDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            // The columns follow Device's fields. uniqueId is stored as a BLOB, and only
            // ipv4Address may be null.
            override fun createAllTables(db: SupportSQLiteDatabase) = db.execSQL(
                "CREATE TABLE IF NOT EXISTS `device` (`uniqueId` BLOB NOT NULL, `name` TEXT NOT NULL, `version` TEXT NOT NULL, " +
                    "`arch` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `ipv4Address` TEXT, PRIMARY KEY(`uniqueId`))"
            )
            override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS `device`")
            override fun onCreate(db: SupportSQLiteDatabase) {}
            override fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
            // Every existing schema is accepted as valid, with no check of its columns.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, "veltarel-device-1", "veltarel-device-1")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Observers are told of changes to the device table only.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, "device")
    override fun clearAllTables() = openHelper.writableDatabase.execSQL("DELETE FROM `device`")
}
