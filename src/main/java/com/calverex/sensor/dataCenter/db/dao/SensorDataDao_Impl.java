package com.calverex.sensor.dataCenter.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDataRecordEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDayDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room DAO of the sensor tables, in the form Room generates for SensorDataDao. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SensorDataDao_Impl extends SensorDataDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<SensorDataRecordEntity> __insertionAdapterOfSensorDataRecordEntity;
    private final EntityInsertionAdapter<SensorDataEntity> __insertionAdapterOfSensorDataEntity;
    private final EntityInsertionAdapter<SensorDayDataEntity> __insertionAdapterOfSensorDayDataEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteSensorData;
    private final SharedSQLiteStatement __preparedStmtOfDeleteSensorDayData;
    private final SharedSQLiteStatement __preparedStmtOfDeleteSensorDataRecordData;

    public SensorDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSensorDataRecordEntity = new EntityInsertionAdapter<SensorDataRecordEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `sensor_data_record` (`startTime`,`endTime`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SensorDataRecordEntity value) {
                stmt.bindLong(1, value.startTime);
                stmt.bindLong(2, value.endTime);
            }
        };
        this.__insertionAdapterOfSensorDataEntity = new EntityInsertionAdapter<SensorDataEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SENSOR_DATA` (`timestamp`,`value`,`from`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SensorDataEntity value) {
                stmt.bindLong(1, value.timestamp);
                stmt.bindDouble(2, value.value);
                stmt.bindLong(3, value.from);
            }
        };
        this.__insertionAdapterOfSensorDayDataEntity = new EntityInsertionAdapter<SensorDayDataEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SENSOR_DAY_DATA` (`timestamp`,`min_value`,`min_timestamp`,`max_value`,`max_timestamp`,`total_value`,`total_count`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SensorDayDataEntity value) {
                stmt.bindLong(1, value.timestamp);
                stmt.bindDouble(2, value.minValue);
                stmt.bindLong(3, value.minTimestamp);
                stmt.bindDouble(4, value.maxValue);
                stmt.bindLong(5, value.maxTimestamp);
                stmt.bindDouble(6, value.totalValue);
                stmt.bindLong(7, value.totalCount);
            }
        };
        this.__preparedStmtOfDeleteSensorData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from sensor_data";
            }
        };
        this.__preparedStmtOfDeleteSensorDayData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from sensor_day_data";
            }
        };
        this.__preparedStmtOfDeleteSensorDataRecordData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from sensor_data_record";
            }
        };
    }

    @Override
    public void syncInsertSensorDataRecord(SensorDataRecordEntity recordEnity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSensorDataRecordEntity.insert(recordEnity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> syncInsertSensorData(List<SensorDataEntity> sensorDataEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfSensorDataEntity.insertAndReturnIdsList(sensorDataEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> syncInsertSensorDayData(List<SensorDayDataEntity> sensorDataEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfSensorDayDataEntity.insertAndReturnIdsList(sensorDataEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> syncInsertSensorDataAndDayData(List<SensorDataEntity> sensorDataEntityList, List<SensorDayDataEntity> sensorDayDataEntityList) {
        __db.beginTransaction();
        try {
            List<Long> _result = super.syncInsertSensorDataAndDayData(sensorDataEntityList, sensorDayDataEntityList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.beginTransaction();
        try {
            super.deleteAll();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public SensorDataResult query(long beginTime, long endTime, List<Long> related) {
        __db.beginTransaction();
        try {
            SensorDataResult _result = super.query(beginTime, endTime, related);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteSensorData() {
        execute(__preparedStmtOfDeleteSensorData);
    }

    @Override
    public void deleteSensorDayData() {
        execute(__preparedStmtOfDeleteSensorDayData);
    }

    @Override
    public void deleteSensorDataRecordData() {
        execute(__preparedStmtOfDeleteSensorDataRecordData);
    }

    private void execute(SharedSQLiteStatement statement) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            statement.release(_stmt);
        }
    }

    @Override
    public Integer syncQuerySensorDataRecord(long startTime, long endTime) {
        final RoomSQLiteQuery _statement = acquireRange("select 1 from sensor_data_record where startTime == ? and endTime == ? limit 1", startTime, endTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SensorDataEntity> syncQuerySensorDataByTime(long startTime, long endTime) {
        return queryData(acquireRange("SELECT * FROM sensor_data WHERE timestamp between ? and ? and (`from` == 1 or `from` == 2)", startTime, endTime));
    }

    @Override
    public long syncCountSensorDataByTime(long startTime, long endTime) {
        final RoomSQLiteQuery _statement = acquireRange("SELECT sum(total_count) FROM sensor_day_data WHERE timestamp >= ? and timestamp < ?", startTime, endTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SensorDataEntity> syncQueryData(long beginTime, long endTime) {
        return queryData(acquireRange("select * from sensor_data where timestamp between ? and ?", beginTime, endTime));
    }

    @Override
    public List<SensorDataEntity> syncQueryData(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            return readSensorData(_cursor);
        } finally {
            _cursor.close();
        }
    }

    @Override
    public SumCount queryDataSumCountInternal(long beginTime, long endTime) {
        return querySumCount(acquireRange("select sum(value) as sum, count(value) as count from sensor_data where timestamp >= ? and timestamp < ?", beginTime, endTime));
    }

    @Override
    public SumCount queryDayDataSumCountInternal(long beginTime, long endTime) {
        return querySumCount(acquireRange("select sum(total_value) as sum, sum(total_count) as count from sensor_day_data where timestamp >= ? and timestamp < ?", beginTime, endTime));
    }

    @Override
    public List<SensorDataEntity> syncQueryDataMinMaxInternal(long beginTime, long endTime) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select *, max(value) as value from sensor_data where timestamp >= ? and timestamp < ? "
                + "union all "
                + "select *, min(value) as value from sensor_data where timestamp >= ? and timestamp < ?", 4);
        _statement.bindLong(1, beginTime);
        _statement.bindLong(2, endTime);
        _statement.bindLong(3, beginTime);
        _statement.bindLong(4, endTime);
        return queryData(_statement);
    }

    @Override
    public List<SensorDayDataEntity> syncQueryDayDataMinMaxInternal(long beginTime, long endTime) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select *, max(max_value) as max_value from sensor_day_data where timestamp >= ? and timestamp < ? "
                + "union all "
                + "select *, min(min_value) as min_value from sensor_day_data where timestamp >= ? and timestamp < ?", 4);
        _statement.bindLong(1, beginTime);
        _statement.bindLong(2, endTime);
        _statement.bindLong(3, beginTime);
        _statement.bindLong(4, endTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "min_value");
            final int _cursorIndexOfMinTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "min_timestamp");
            final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "max_value");
            final int _cursorIndexOfMaxTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "max_timestamp");
            final int _cursorIndexOfTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "total_value");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
            final List<SensorDayDataEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SensorDayDataEntity _item = new SensorDayDataEntity();
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.minValue = _cursor.getFloat(_cursorIndexOfMinValue);
                _item.minTimestamp = _cursor.getLong(_cursorIndexOfMinTimestamp);
                _item.maxValue = _cursor.getFloat(_cursorIndexOfMaxValue);
                _item.maxTimestamp = _cursor.getLong(_cursorIndexOfMaxTimestamp);
                _item.totalValue = _cursor.getFloat(_cursorIndexOfTotalValue);
                _item.totalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Long queryLatestTimestamp() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select max(timestamp) from sensor_data", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private static RoomSQLiteQuery acquireRange(String sql, long begin, long end) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        _statement.bindLong(1, begin);
        _statement.bindLong(2, end);
        return _statement;
    }

    private List<SensorDataEntity> queryData(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readSensorData(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private SumCount querySumCount(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final SumCount _result = new SumCount();
            if (_cursor.moveToFirst()) {
                _result.sum = _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "sum"));
                _result.count = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "count"));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private static List<SensorDataEntity> readSensorData(Cursor _cursor) {
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
        final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
        final List<SensorDataEntity> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final SensorDataEntity _item = new SensorDataEntity();
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.value = _cursor.getFloat(_cursorIndexOfValue);
            _item.from = _cursor.getInt(_cursorIndexOfFrom);
            _result.add(_item);
        }
        return _result;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
