/*
 * Implements LocationFstDao on a RoomDatabase: a single prepared INSERT OR REPLACE binds the six
 * text fields of each LocationEntity, and searchAllLocation runs a full-text MATCH, turning each
 * cursor row back into a LocationEntity. Nullable fields travel as SQL NULL in both directions, so
 * a field written as null is read back as null.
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

public final class LocationFstDao_Impl implements LocationFstDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<LocationEntity> __insertionAdapterOfLocationEntity;

    public LocationFstDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfLocationEntity = new EntityInsertionAdapter<LocationEntity>(roomDatabase) {
            // Each getter is checked first because bindString does not accept null; a null value
            // is bound as SQL NULL instead.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LocationEntity locationEntity) {
                if (locationEntity.getArea() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, locationEntity.getArea());
                }
                if (locationEntity.getProvince() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, locationEntity.getProvince());
                }
                // getCity fills the city_name column, position 3 in createQuery; the positions
                // here must keep matching that column list.
                if (locationEntity.getCity() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, locationEntity.getCity());
                }
                if (locationEntity.getCityId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, locationEntity.getCityId());
                }
                if (locationEntity.getPinyin() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, locationEntity.getPinyin());
                }
                if (locationEntity.getCountryCode() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, locationEntity.getCountryCode());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `locationFts` (`area`,`province`,`city_name`,`city_id`,`pinyin`,`country_code`) VALUES (?,?,?,?,?,?)";
            }
        };
    }

    @Override
    public void insertAll(final List<LocationEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list goes in under one transaction, so an exception on any row leaves none
            // of the list committed.
            this.__insertionAdapterOfLocationEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<LocationEntity> searchAllLocation(String countryCode) {
        // MATCH against the table name searches every indexed column, so the term can hit area,
        // province, city, pinyin or country code text, not only country_code.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM locationFts WHERE locationFts MATCH ?", 1);
        // A null argument is bound as SQL NULL even though the interface marks it as not null.
        if (countryCode == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, countryCode);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            // Index lookups by name throw if the table lacks any of the six columns.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "area");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "province");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "city_name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "city_id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pinyin");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "country_code");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Each column is null-checked before getString so stored NULLs come back as Java
                // null, mirroring the bind step.
                String area = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                String province = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                String city = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                String cityId = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                String pinyin = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                // The constructor arguments follow the same area, province, city, city id, pinyin,
                // country code order used when binding.
                boolean hasCountryCode = !cursorQuery.isNull(columnIndexOrThrow6);
                arrayList.add(new LocationEntity(area, province, city, cityId, pinyin, hasCountryCode ? cursorQuery.getString(columnIndexOrThrow6) : null));
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the pooled query sit in finally so a mapping error
            // leaks neither.
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Empty because every column is a plain string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
