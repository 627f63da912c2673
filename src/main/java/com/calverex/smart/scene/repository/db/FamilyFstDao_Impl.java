/*
 * Implements FamilyFstDao against a RoomDatabase: one prepared INSERT OR REPLACE statement serves
 * every insert, and each query borrows a pooled statement, maps cursor rows to FamilySettingEntity
 * and returns them as a list. Both methods assert that no suspending transaction is open on the
 * calling thread before touching the database.
 */
package com.calverex.smart.scene.repository.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FamilyFstDao_Impl implements FamilyFstDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<FamilySettingEntity> __insertionAdapterOfFamilySettingEntity;

    public FamilyFstDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Bind positions 1 to 3 must follow the column order in createQuery; changing one without
        // the other would store values in the wrong columns.
        this.__insertionAdapterOfFamilySettingEntity = new EntityInsertionAdapter<FamilySettingEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FamilySettingEntity familySettingEntity) {
                supportSQLiteStatement.bindLong(1, familySettingEntity.getHomeId());
                supportSQLiteStatement.bindLong(2, familySettingEntity.getLastTime());
                // The boolean is stored as 1 or 0 and read back in queryFamilySetting as true for
                // any non-zero value.
                supportSQLiteStatement.bindLong(3, familySettingEntity.isNewCycle() ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `familyFts` (`home_id`,`last_time`,`is_new_cycle`) VALUES (?,?,?)";
            }
        };
    }

    @Override
    public long insert(final FamilySettingEntity familySettingEntity) {
        this.__db.assertNotSuspendingTransaction();
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // finally rolls the write back.
        this.__db.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted or replacing row.
            long insertedId = this.__insertionAdapterOfFamilySettingEntity.insertAndReturnId(familySettingEntity);
            this.__db.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<FamilySettingEntity> queryFamilySetting(long homeId) {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM familyFts WHERE home_id = ?", 1);
        roomSQLiteQueryAcquire.bindLong(1, homeId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            // Columns are found by name, so their order in the table does not matter, but a
            // missing column makes the lookup throw.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "home_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "last_time");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_new_cycle");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                long rowHomeId = cursorQuery.getLong(columnIndexOrThrow);
                long lastTime = cursorQuery.getLong(columnIndexOrThrow2);
                boolean newCycle = cursorQuery.getInt(columnIndexOrThrow3) != 0;
                arrayList.add(new FamilySettingEntity(rowHomeId, lastTime, newCycle));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            // Release runs in finally so the query object goes back to Room's shared pool even
            // when mapping a row fails.
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Empty because none of the three columns needs a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
