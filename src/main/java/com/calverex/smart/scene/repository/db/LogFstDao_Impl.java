package com.calverex.smart.scene.repository.db;

import android.database.Cursor;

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

/** Room's implementation of LogFstDao over the logsFts table (12 columns, read back by name). */
public final class LogFstDao_Impl implements LogFstDao {
    private final RoomDatabase __db;
    private final Converters __converters = new Converters();
    private final EntityInsertionAdapter<LogEntity> __insertionAdapterOfLogEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public LogFstDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfLogEntity = new EntityInsertionAdapter<LogEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement stmt, LogEntity entity) {
                String value1 = entity.getActionId();
                if (value1 == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value1);
                }
                String value2 = entity.getActionEntityId();
                if (value2 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value2);
                }
                String value3 = entity.getActionEntityName();
                if (value3 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value3);
                }
                String value4 = entity.getExecuteTime();
                if (value4 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value4);
                }
                String value5 = entity.getErrorCode();
                if (value5 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value5);
                }
                stmt.bindLong(6, entity.getExecStatus());
                String value7 = entity.getErrorMsg();
                if (value7 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value7);
                }
                String value8 = entity.getActionEntityUrl();
                if (value8 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value8);
                }
                String value9 = entity.getActionExecutor();
                if (value9 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value9);
                }
                String value10 = __converters.fromLogDetailList(entity.getDetail());
                if (value10 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value10);
                }
                stmt.bindLong(11, entity.getRelationId());
                String value12 = entity.getEventId();
                if (value12 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value12);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `logsFts` (`action_id`,`action_entity_id`,`action_entity_name`,`execute_time`,`error_code`,`exec_status`,`errorMsg`,`action_entity_url`,`action_executor`,`detail`,`relation_id`,`event_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM logsFts WHERE relation_id = ? AND event_id = ?";
            }
        };
    }

    private LogEntity readEntity(Cursor cursor) {
        int i0 = CursorUtil.getColumnIndexOrThrow(cursor, "action_id");
        int i1 = CursorUtil.getColumnIndexOrThrow(cursor, "action_entity_id");
        int i2 = CursorUtil.getColumnIndexOrThrow(cursor, "action_entity_name");
        int i3 = CursorUtil.getColumnIndexOrThrow(cursor, "execute_time");
        int i4 = CursorUtil.getColumnIndexOrThrow(cursor, "error_code");
        int i5 = CursorUtil.getColumnIndexOrThrow(cursor, "exec_status");
        int i6 = CursorUtil.getColumnIndexOrThrow(cursor, "errorMsg");
        int i7 = CursorUtil.getColumnIndexOrThrow(cursor, "action_entity_url");
        int i8 = CursorUtil.getColumnIndexOrThrow(cursor, "action_executor");
        int i9 = CursorUtil.getColumnIndexOrThrow(cursor, "detail");
        int i10 = CursorUtil.getColumnIndexOrThrow(cursor, "relation_id");
        int i11 = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
        return new LogEntity(
                cursor.isNull(i0) ? null : cursor.getString(i0),
                cursor.isNull(i1) ? null : cursor.getString(i1),
                cursor.isNull(i2) ? null : cursor.getString(i2),
                cursor.isNull(i3) ? null : cursor.getString(i3),
                cursor.isNull(i4) ? null : cursor.getString(i4),
                cursor.getInt(i5),
                cursor.isNull(i6) ? null : cursor.getString(i6),
                cursor.isNull(i7) ? null : cursor.getString(i7),
                cursor.isNull(i8) ? null : cursor.getString(i8),
                __converters.toLogDetailList(cursor.isNull(i9) ? null : cursor.getString(i9)),
                cursor.getLong(i10),
                cursor.isNull(i11) ? null : cursor.getString(i11));
    }

    private List<LogEntity> query(String sql, Object... values) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, values.length);
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                query.bindNull(i + 1);
            } else if (value instanceof Long) {
                query.bindLong(i + 1, (Long) value);
            } else {
                query.bindString(i + 1, value.toString());
            }
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            List<LogEntity> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(readEntity(cursor));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteById(long relationId, String eventId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteById.acquire();
        stmt.bindLong(1, relationId);
        if (eventId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, eventId);
        }
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteById.release(stmt);
        }
    }

    @Override
    public void insert(LogEntity bean) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLogEntity.insert(bean);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<LogEntity> searchAllById(long relationId, String eventId) {
        return query("SELECT * FROM logsFts WHERE relation_id = ? AND event_id = ?", relationId, eventId);
    }

    @Override
    public LogEntity searchLogById(String actionId) {
        List<LogEntity> list = query("SELECT * FROM logsFts WHERE action_id = ?", actionId);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public LogEntity searchLogByIdAndEventId(String actionId, String eventId) {
        List<LogEntity> list = query("SELECT * FROM logsFts WHERE action_id = ? AND event_id = ?", actionId, eventId);
        return list.isEmpty() ? null : list.get(0);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
