package com.calverex.smart.rnplugin.trctsensorsdbmanager.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO of the sensors table, in the form Room generates for SensorsDataDao. Each Single runs
 * its statement when subscribed (Room's RxJava 2 adapter is not served, so plain Single.fromCallable).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SensorsDataDao_Impl implements SensorsDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SensorsData> __insertionAdapterOfSensorsData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SensorsDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSensorsData = new EntityInsertionAdapter<SensorsData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `sensors_data` (`id`,`timeStamp`,`value`,`dpId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SensorsData value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.timeStamp);
        stmt.bindDouble(3, value.value);
        stmt.bindLong(4, value.dpId);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM sensors_data";
      }
    };
  }

  @Override
  public Single<List<Long>> insertSensorsData(final List<SensorsData> sensorsData) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfSensorsData.insertAndReturnIdsList(sensorsData);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteAll() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<SensorsData>> getAll() {
    return Single.fromCallable(new Callable<List<SensorsData>>() {
      @Override
      public List<SensorsData> call() throws Exception {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM sensors_data ORDER BY timeStamp", 0));
      }
    });
  }

  @Override
  public Single<List<SensorsData>> findByTime(final long startTime, final long endTime) {
    return Single.fromCallable(new Callable<List<SensorsData>>() {
      @Override
      public List<SensorsData> call() throws Exception {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sensors_data WHERE timeStamp BETWEEN ? AND ? ORDER BY timeStamp", 2);
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, endTime);
        return query(_statement);
      }
    });
  }

  private List<SensorsData> query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfDpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dpId");
      final List<SensorsData> _result = new ArrayList<SensorsData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SensorsData _item = new SensorsData();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.value = _cursor.getFloat(_cursorIndexOfValue);
        _item.dpId = _cursor.getInt(_cursorIndexOfDpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
