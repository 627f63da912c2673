package com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room DAO of thing_ai_history, in the form Room generates for ThingAIHistoryDao. */
public final class ThingAIHistoryDao_Impl implements ThingAIHistoryDao {
    private static final String COLUMNS = "`primary_id`,`code`,`message`,`request_id`,`user_id`,`home_id`,`source`,`data`,`create_time`,`updateTime`,`type`,`channel`,`options`,`session`";

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ThingAIHistory> __insertionAdapterOfThingAIHistory;
    private final EntityDeletionOrUpdateAdapter<ThingAIHistory> __updateAdapterOfThingAIHistory;
    private final SharedSQLiteStatement __preparedStmtOfClearBeforeTime;
    private final SharedSQLiteStatement __preparedStmtOfClearByHomeId;
    private final SharedSQLiteStatement __preparedStmtOfDeleteBy;

    public ThingAIHistoryDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfThingAIHistory = new EntityInsertionAdapter<ThingAIHistory>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `thing_ai_history` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ThingAIHistory entity) {
                bindAll(statement, entity);
            }
        };
        this.__updateAdapterOfThingAIHistory = new EntityDeletionOrUpdateAdapter<ThingAIHistory>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `thing_ai_history` SET `primary_id` = ?,`code` = ?,`message` = ?,`request_id` = ?,`user_id` = ?,`home_id` = ?,`source` = ?,`data` = ?,`create_time` = ?,`updateTime` = ?,`type` = ?,`channel` = ?,`options` = ?,`session` = ? WHERE `primary_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ThingAIHistory entity) {
                bindAll(statement, entity);
                bindLong(statement, 15, entity.getPrimaryId());
            }
        };
        this.__preparedStmtOfClearBeforeTime = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM thing_ai_history WHERE create_time < ?";
            }
        };
        this.__preparedStmtOfClearByHomeId = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM thing_ai_history WHERE home_id = ?";
            }
        };
        this.__preparedStmtOfDeleteBy = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM thing_ai_history WHERE home_id = ? AND request_id = ? AND source = ?";
            }
        };
    }

    private static void bindLong(SupportSQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private static void bindAll(SupportSQLiteStatement statement, ThingAIHistory entity) {
        bindLong(statement, 1, entity.getPrimaryId());
        bindString(statement, 2, entity.getCode());
        bindString(statement, 3, entity.getMessage());
        bindString(statement, 4, entity.getRequestId());
        bindString(statement, 5, entity.getUserId());
        bindLong(statement, 6, entity.getHomeId());
        bindLong(statement, 7, entity.getSource() == null ? null : entity.getSource().longValue());
        bindString(statement, 8, entity.getData());
        bindLong(statement, 9, entity.getCreateTime());
        bindLong(statement, 10, entity.getUpdateTime());
        bindString(statement, 11, entity.getType());
        bindString(statement, 12, entity.getChannel());
        bindString(statement, 13, entity.getOptions());
        bindString(statement, 14, entity.getSession());
    }

    private static void bindQueryLong(RoomSQLiteQuery query, int index, Long value) {
        if (value == null) {
            query.bindNull(index);
        } else {
            query.bindLong(index, value);
        }
    }

    private static void bindQueryString(RoomSQLiteQuery query, int index, String value) {
        if (value == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, value);
        }
    }

    private static Long readLong(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /** Reads every row of the cursor; columns are found by name. */
    private static List<ThingAIHistory> readRows(Cursor cursor) {
        int primaryId = CursorUtil.getColumnIndexOrThrow(cursor, "primary_id");
        int code = CursorUtil.getColumnIndexOrThrow(cursor, "code");
        int message = CursorUtil.getColumnIndexOrThrow(cursor, "message");
        int requestId = CursorUtil.getColumnIndexOrThrow(cursor, "request_id");
        int userId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
        int homeId = CursorUtil.getColumnIndexOrThrow(cursor, "home_id");
        int source = CursorUtil.getColumnIndexOrThrow(cursor, "source");
        int data = CursorUtil.getColumnIndexOrThrow(cursor, "data");
        int createTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
        int updateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
        int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        int channel = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
        int options = CursorUtil.getColumnIndexOrThrow(cursor, "options");
        int session = CursorUtil.getColumnIndexOrThrow(cursor, "session");
        List<ThingAIHistory> rows = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            ThingAIHistory row = new ThingAIHistory();
            row.setPrimaryId(readLong(cursor, primaryId));
            row.setCode(readString(cursor, code));
            row.setMessage(readString(cursor, message));
            row.setRequestId(readString(cursor, requestId));
            row.setUserId(readString(cursor, userId));
            row.setHomeId(readLong(cursor, homeId));
            row.setSource(cursor.isNull(source) ? null : cursor.getInt(source));
            row.setData(readString(cursor, data));
            row.setCreateTime(readLong(cursor, createTime));
            row.setUpdateTime(readLong(cursor, updateTime));
            row.setType(readString(cursor, type));
            row.setChannel(readString(cursor, channel));
            row.setOptions(readString(cursor, options));
            row.setSession(readString(cursor, session));
            rows.add(row);
        }
        return rows;
    }

    private List<ThingAIHistory> query(RoomSQLiteQuery query) {
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            return readRows(cursor);
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long insert(ThingAIHistory data) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long id = this.__insertionAdapterOfThingAIHistory.insertAndReturnId(data);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(ThingAIHistory obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfThingAIHistory.handle(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    private int executeDelete(SharedSQLiteStatement shared, SupportSQLiteStatement statement) {
        this.__db.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return count;
        } finally {
            this.__db.endTransaction();
            shared.release(statement);
        }
    }

    @Override
    public int clearBeforeTime(long time) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfClearBeforeTime.acquire();
        statement.bindLong(1, time);
        return executeDelete(this.__preparedStmtOfClearBeforeTime, statement);
    }

    @Override
    public int clearByHomeId(long homeId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfClearByHomeId.acquire();
        statement.bindLong(1, homeId);
        return executeDelete(this.__preparedStmtOfClearByHomeId, statement);
    }

    @Override
    public int deleteBy(long homeId, String requestId, int source) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteBy.acquire();
        statement.bindLong(1, homeId);
        statement.bindString(2, requestId);
        statement.bindLong(3, source);
        return executeDelete(this.__preparedStmtOfDeleteBy, statement);
    }

    @Override
    public ThingAIHistory getById(long primaryId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM thing_ai_history WHERE primary_id = ?", 1);
        query.bindLong(1, primaryId);
        List<ThingAIHistory> rows = query(query);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public List<ThingAIHistory> getOtherFinishByRequestId(long homeId, String requestId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM thing_ai_history WHERE home_id = ? AND request_id = ? AND type LIKE '%\\_FINISH' ESCAPE '\\' ORDER BY primary_id ASC", 2);
        query.bindLong(1, homeId);
        query.bindString(2, requestId);
        return query(query);
    }

    @Override
    public List<ThingAIHistory> getListPageDefaultType(long homeId, int size, Long primaryId, String requestId, String channel) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM thing_ai_history WHERE home_id = ?"
                + " AND (? IS NULL OR primary_id < ?)"
                + " AND (? IS NULL OR request_id = ?)"
                + " AND (type IS NULL OR type NOT LIKE '%\\_FINISH' ESCAPE '\\')"
                + " AND (? IS NULL OR channel = ?)"
                + " ORDER BY primary_id DESC LIMIT ?", 8);
        query.bindLong(1, homeId);
        bindQueryLong(query, 2, primaryId);
        bindQueryLong(query, 3, primaryId);
        bindQueryString(query, 4, requestId);
        bindQueryString(query, 5, requestId);
        bindQueryString(query, 6, channel);
        bindQueryString(query, 7, channel);
        query.bindLong(8, size);
        return query(query);
    }

    @Override
    public List<ThingAIHistory> getListPage(long homeId, int size, Long primaryId, String requestId, String type, String channel) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM thing_ai_history WHERE home_id = ?"
                + " AND (? IS NULL OR primary_id < ?)"
                + " AND (? IS NULL OR request_id = ?)"
                + " AND type = ?"
                + " AND (? IS NULL OR channel = ?)"
                + " ORDER BY primary_id DESC LIMIT ?", 9);
        query.bindLong(1, homeId);
        bindQueryLong(query, 2, primaryId);
        bindQueryLong(query, 3, primaryId);
        bindQueryString(query, 4, requestId);
        bindQueryString(query, 5, requestId);
        bindQueryString(query, 6, type);
        bindQueryString(query, 7, channel);
        bindQueryString(query, 8, channel);
        query.bindLong(9, size);
        return query(query);
    }

    @Override
    public List<ThingAIHistory> queryHistoryById(int size, long primaryId, long homeId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM thing_ai_history WHERE home_id = ?"
                + " AND (? <= 0 OR primary_id < ?)"
                + " ORDER BY primary_id DESC LIMIT ?", 4);
        query.bindLong(1, homeId);
        query.bindLong(2, primaryId);
        query.bindLong(3, primaryId);
        query.bindLong(4, size);
        return query(query);
    }

    @Override
    public ThingAIHistory getSingleSendByRequestId(long homeId, String requestId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM thing_ai_history WHERE home_id = ? AND request_id = ? AND source = 1 ORDER BY primary_id ASC LIMIT 1", 2);
        query.bindLong(1, homeId);
        query.bindString(2, requestId);
        List<ThingAIHistory> rows = query(query);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
