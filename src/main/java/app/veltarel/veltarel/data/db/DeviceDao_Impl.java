/*
 * Stores one Device record in a SQLite table named device through Room and reads it back, with
 * each operation exposed as a suspend call that takes a Continuation. The constructor builds three
 * statement adapters: insert-or-replace, delete by uniqueId, and update by uniqueId. Each adapter
 * binds Device fields to SQL parameters by position. insert, delete and update each run their
 * adapter inside a write transaction through CoroutinesRoom.execute, and getDevice maps at most
 * one row back into a Device, or returns null when the table is empty.
 */
package app.veltarel.veltarel.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
    private final RoomDatabase __db;

    // With the REPLACE conflict policy, inserting a Device whose uniqueId already exists
    // overwrites that row instead of failing.
    private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

    private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;

    private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

    public DeviceDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
            @Override
            protected String createQuery() {
                // The column order here sets parameter indexes 1 to 6 in bind below, so a change
                // to either must be matched in the other.
                return "INSERT OR REPLACE INTO `device` (`uniqueId`,`name`,`version`,`arch`,`privateKey`,`ipv4Address`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final Device entity) {
                // The UUID is stored as bytes, and delete and update convert it the same way so
                // their WHERE clauses compare equal blobs.
                statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getUniqueId()));
                // name, version, arch and privateKey are bound with no null check, so their
                // getters must return non-null values; ipv4Address is the one nullable column.
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getVersion());
                statement.bindString(4, entity.getArch());
                statement.bindString(5, entity.getPrivateKey());
                if (entity.getIpv4Address() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getIpv4Address());
                }
            }
        };
        this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
            @Override
            protected String createQuery() {
                // Only the key is bound, so the other fields of the passed Device are ignored, and
                // a uniqueId with no row deletes nothing.
                return "DELETE FROM `device` WHERE `uniqueId` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final Device entity) {
                statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getUniqueId()));
            }
        };
        this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
            @Override
            protected String createQuery() {
                // uniqueId is set to the same value it is matched on, so an update changes every
                // column but the key, and a Device whose key has no row changes nothing.
                return "UPDATE OR ABORT `device` SET `uniqueId` = ?,`name` = ?,`version` = ?,`arch` = ?,`privateKey` = ?,`ipv4Address` = ? WHERE `uniqueId` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final Device entity) {
                statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getUniqueId()));
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getVersion());
                statement.bindString(4, entity.getArch());
                statement.bindString(5, entity.getPrivateKey());
                if (entity.getIpv4Address() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getIpv4Address());
                }
                // Parameter 7 is the WHERE key and carries the same bytes as parameter 1.
                statement.bindBlob(7, UUIDUtil.convertUUIDToByte(entity.getUniqueId()));
            }
        };
    }

    @Override
    public Object insert(final Device device, final Continuation<? super Unit> $completion) {
        // The true flag asks CoroutinesRoom to run the callable as a write in a transaction
        // context.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDevice.insert(device);
                    // Only a transaction marked successful commits at endTransaction; if the
                    // adapter throws, this line is skipped and the finally block rolls the insert
                    // back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final Device device, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle runs the bound DELETE; the same begin, mark-success, end order as
                    // insert decides commit or rollback.
                    __deletionAdapterOfDevice.handle(device);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final Device device, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The same transaction pattern applies to the UPDATE statement.
                    __updateAdapterOfDevice.handle(device);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getDevice(final Continuation<? super Device> $completion) {
        // LIMIT 1 has no ORDER BY, so if several rows exist, SQLite picks which one comes back.
        final String _sql = "SELECT * from device LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal lets cancelling the calling coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Device>() {
            @Override
            public Device call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the order of SELECT * does not matter, but
                    // a missing column throws here before any row is read.
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfArch = CursorUtil.getColumnIndexOrThrow(_cursor, "arch");
                    final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
                    final int _cursorIndexOfIpv4Address = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4Address");
                    final Device _result;
                    // moveToFirst returns false on an empty result, which makes the method return
                    // null rather than throw.
                    if (_cursor.moveToFirst()) {
                        final UUID _tmpUniqueId;
                        _tmpUniqueId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfUniqueId));
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpVersion;
                        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                        final String _tmpArch;
                        _tmpArch = _cursor.getString(_cursorIndexOfArch);
                        final String _tmpPrivateKey;
                        _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
                        final String _tmpIpv4Address;
                        // Only ipv4Address is checked for SQL NULL, matching the one nullable
                        // column written by the insert and update adapters.
                        if (_cursor.isNull(_cursorIndexOfIpv4Address)) {
                            _tmpIpv4Address = null;
                        } else {
                            _tmpIpv4Address = _cursor.getString(_cursorIndexOfIpv4Address);
                        }
                        _result = new Device(_tmpUniqueId, _tmpName, _tmpVersion, _tmpArch, _tmpPrivateKey, _tmpIpv4Address);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the statement released even when mapping throws;
                    // the statement was acquired outside the callable, so this is the only place
                    // it is returned.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // An empty list means the DAO needs no type converters, since UUID columns go through UUIDUtil
    // directly.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
