package com.calverex.smart.scene.repository.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of SceneFstDao over the scenesFts table: rows are written with the 28
 * columns of SceneEntity behind rowid (0 = let SQLite pick a new one) and read back by column name.
 */
public final class SceneFstDao_Impl implements SceneFstDao {
    private static final String COLUMNS = "`match_type`,`sub_match_type`,`owner_id`,`scene_id`,`cover_icon`,`name`,`conditions`,`status_conditions`,`display_color`,`actions`,`enabled`,`bound_for_panel`,`stick_on_top`,`bound_for_wifi_panel`,`new_local_scene`,`local_linkage`,`linkage_type`,`arrow_icon_url`,`preconditions`,`panel_type`,`disable_time`,`full_data`,`roomids`,`position`,`outOfWork`,`rule_genre`,`categorys`,`gw_id`";
    private final RoomDatabase __db;
    private final Converters __converters = new Converters();
    private final EntityInsertionAdapter<SceneEntity> __insertionAdapterOfSceneEntity;
    private final EntityDeletionOrUpdateAdapter<SceneEntity> __updateAdapterOfSceneEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteScene;
    private final SharedSQLiteStatement __preparedStmtOfDeleteScenesByType;

    public SceneFstDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfSceneEntity = new EntityInsertionAdapter<SceneEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement stmt, SceneEntity entity) {
                bindEntity(stmt, entity);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `scenesFts` (`rowid`," + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__updateAdapterOfSceneEntity = new EntityDeletionOrUpdateAdapter<SceneEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement stmt, SceneEntity entity) {
                bindEntity(stmt, entity);
                // The WHERE rowid = ? comes after the rowid and the 28 columns.
                stmt.bindLong(30, entity.getRowid());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `scenesFts` SET `rowid` = nullif(?, 0),`match_type` = ?,`sub_match_type` = ?,`owner_id` = ?,`scene_id` = ?,`cover_icon` = ?,`name` = ?,`conditions` = ?,`status_conditions` = ?,`display_color` = ?,`actions` = ?,`enabled` = ?,`bound_for_panel` = ?,`stick_on_top` = ?,`bound_for_wifi_panel` = ?,`new_local_scene` = ?,`local_linkage` = ?,`linkage_type` = ?,`arrow_icon_url` = ?,`preconditions` = ?,`panel_type` = ?,`disable_time` = ?,`full_data` = ?,`roomids` = ?,`position` = ?,`outOfWork` = ?,`rule_genre` = ?,`categorys` = ?,`gw_id` = ? WHERE `rowid` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM scenesFts WHERE owner_id = ?";
            }
        };
        this.__preparedStmtOfDeleteScene = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM scenesFts WHERE scene_id = ?";
            }
        };
        this.__preparedStmtOfDeleteScenesByType = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM scenesFts WHERE owner_id = ? AND rule_genre = ?";
            }
        };
    }

    /** Binds rowid at 1 and the 28 columns at 2..29, in the order of COLUMNS. */
    private void bindEntity(SupportSQLiteStatement stmt, SceneEntity entity) {
        stmt.bindLong(1, entity.getRowid());
        stmt.bindLong(2, entity.getMatchType());
        stmt.bindLong(3, entity.getSubMatchType());
        String value4 = entity.getOwnerId();
        if (value4 == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value4);
        }
        String value5 = entity.getSceneId();
        if (value5 == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value5);
        }
        String value6 = entity.getCoverIcon();
        if (value6 == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value6);
        }
        String value7 = entity.getName();
        if (value7 == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value7);
        }
        String value8 = __converters.fromConditionList(entity.getConditions());
        if (value8 == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value8);
        }
        String value9 = __converters.fromConditionList(entity.getStatusConditions());
        if (value9 == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value9);
        }
        String value10 = entity.getDisplayColor();
        if (value10 == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value10);
        }
        String value11 = __converters.fromActionList(entity.getActions());
        if (value11 == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value11);
        }
        stmt.bindLong(12, entity.getEnabled() ? 1L : 0L);
        stmt.bindLong(13, entity.getBoundForPanel() ? 1L : 0L);
        stmt.bindLong(14, entity.getStickyOnTop() ? 1L : 0L);
        stmt.bindLong(15, entity.getBoundForWiFiPanel() ? 1L : 0L);
        stmt.bindLong(16, entity.isNewLocalScene() ? 1L : 0L);
        stmt.bindLong(17, entity.isLocalLinkage() ? 1L : 0L);
        if (entity.getLinkageType() == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindLong(18, entity.getLinkageType());
        }
        String value19 = entity.getArrowIconUrl();
        if (value19 == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindString(19, value19);
        }
        String value20 = __converters.fromPreConditionList(entity.getPreConditions());
        if (value20 == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, value20);
        }
        stmt.bindLong(21, entity.getPanelType());
        stmt.bindLong(22, entity.getDisableTime());
        stmt.bindLong(23, entity.getFullData() ? 1L : 0L);
        String value24 = __converters.fromRoomIdsList(entity.getRoomIds());
        if (value24 == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindString(24, value24);
        }
        stmt.bindLong(25, entity.getIndex());
        stmt.bindLong(26, entity.getOutOfWork());
        stmt.bindLong(27, entity.getRuleGenre());
        String value28 = __converters.fromRoomIdsList(entity.getCategorys());
        if (value28 == null) {
            stmt.bindNull(28);
        } else {
            stmt.bindString(28, value28);
        }
        String value29 = entity.getGwId();
        if (value29 == null) {
            stmt.bindNull(29);
        } else {
            stmt.bindString(29, value29);
        }
    }

    private SceneEntity readEntity(Cursor cursor) {
        int i0 = CursorUtil.getColumnIndexOrThrow(cursor, "match_type");
        int i1 = CursorUtil.getColumnIndexOrThrow(cursor, "sub_match_type");
        int i2 = CursorUtil.getColumnIndexOrThrow(cursor, "owner_id");
        int i3 = CursorUtil.getColumnIndexOrThrow(cursor, "scene_id");
        int i4 = CursorUtil.getColumnIndexOrThrow(cursor, "cover_icon");
        int i5 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int i6 = CursorUtil.getColumnIndexOrThrow(cursor, "conditions");
        int i7 = CursorUtil.getColumnIndexOrThrow(cursor, "status_conditions");
        int i8 = CursorUtil.getColumnIndexOrThrow(cursor, "display_color");
        int i9 = CursorUtil.getColumnIndexOrThrow(cursor, "actions");
        int i10 = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
        int i11 = CursorUtil.getColumnIndexOrThrow(cursor, "bound_for_panel");
        int i12 = CursorUtil.getColumnIndexOrThrow(cursor, "stick_on_top");
        int i13 = CursorUtil.getColumnIndexOrThrow(cursor, "bound_for_wifi_panel");
        int i14 = CursorUtil.getColumnIndexOrThrow(cursor, "new_local_scene");
        int i15 = CursorUtil.getColumnIndexOrThrow(cursor, "local_linkage");
        int i16 = CursorUtil.getColumnIndexOrThrow(cursor, "linkage_type");
        int i17 = CursorUtil.getColumnIndexOrThrow(cursor, "arrow_icon_url");
        int i18 = CursorUtil.getColumnIndexOrThrow(cursor, "preconditions");
        int i19 = CursorUtil.getColumnIndexOrThrow(cursor, "panel_type");
        int i20 = CursorUtil.getColumnIndexOrThrow(cursor, "disable_time");
        int i21 = CursorUtil.getColumnIndexOrThrow(cursor, "full_data");
        int i22 = CursorUtil.getColumnIndexOrThrow(cursor, "roomids");
        int i23 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
        int i24 = CursorUtil.getColumnIndexOrThrow(cursor, "outOfWork");
        int i25 = CursorUtil.getColumnIndexOrThrow(cursor, "rule_genre");
        int i26 = CursorUtil.getColumnIndexOrThrow(cursor, "categorys");
        int i27 = CursorUtil.getColumnIndexOrThrow(cursor, "gw_id");
        SceneEntity entity = new SceneEntity(
                cursor.getInt(i0),
                cursor.getInt(i1),
                cursor.isNull(i2) ? null : cursor.getString(i2),
                cursor.isNull(i3) ? null : cursor.getString(i3),
                cursor.isNull(i4) ? null : cursor.getString(i4),
                cursor.isNull(i5) ? null : cursor.getString(i5),
                __converters.toConditionList(cursor.isNull(i6) ? null : cursor.getString(i6)),
                __converters.toConditionList(cursor.isNull(i7) ? null : cursor.getString(i7)),
                cursor.isNull(i8) ? null : cursor.getString(i8),
                __converters.toActionList(cursor.isNull(i9) ? null : cursor.getString(i9)),
                cursor.getInt(i10) != 0,
                cursor.getInt(i11) != 0,
                cursor.getInt(i12) != 0,
                cursor.getInt(i13) != 0,
                cursor.getInt(i14) != 0,
                cursor.getInt(i15) != 0,
                cursor.isNull(i16) ? null : cursor.getInt(i16),
                cursor.isNull(i17) ? null : cursor.getString(i17),
                __converters.toPreConditionList(cursor.isNull(i18) ? null : cursor.getString(i18)),
                cursor.getInt(i19),
                cursor.getLong(i20),
                cursor.getInt(i21) != 0,
                __converters.toRoomIdsList(cursor.isNull(i22) ? null : cursor.getString(i22)),
                cursor.getInt(i23),
                cursor.getInt(i24),
                cursor.getInt(i25),
                __converters.toRoomIdsList(cursor.isNull(i26) ? null : cursor.getString(i26)),
                cursor.isNull(i27) ? null : cursor.getString(i27));
        int rowIdIndex = CursorUtil.getColumnIndex(cursor, "rowid");
        if (rowIdIndex != -1) {
            entity.setRowid(cursor.getInt(rowIdIndex));
        }
        return entity;
    }

    private List<SceneEntity> readList(Cursor cursor) {
        List<SceneEntity> list = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            list.add(readEntity(cursor));
        }
        return list;
    }

    private List<SceneEntity> queryList(RoomSQLiteQuery query) {
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            return readList(cursor);
        } finally {
            cursor.close();
            query.release();
        }
    }

    private Flow<List<SceneEntity>> flowList(final RoomSQLiteQuery query) {
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"scenesFts"}, new Callable<List<SceneEntity>>() {
            @Override
            public List<SceneEntity> call() {
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    return readList(cursor);
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    private static void bindNullable(RoomSQLiteQuery query, int index, String value) {
        if (value == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, value);
        }
    }

    private static RoomSQLiteQuery inQuery(String head, List<String> ids) {
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append(head);
        StringUtil.appendPlaceholders(sb, ids.size());
        sb.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sb.toString(), ids.size());
        int i = 1;
        for (String id : ids) {
            bindNullable(query, i++, id);
        }
        return query;
    }

    private int runShared(SharedSQLiteStatement shared, String first, Integer second) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = shared.acquire();
        if (first == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, first);
        }
        if (second != null) {
            stmt.bindLong(2, second);
        }
        this.__db.beginTransaction();
        try {
            int count = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return count;
        } finally {
            this.__db.endTransaction();
            shared.release(stmt);
        }
    }

    @Override
    public int batchUpdate(List<SceneEntity> scenes) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int count = this.__updateAdapterOfSceneEntity.handleMultiple(scenes);
            this.__db.setTransactionSuccessful();
            return count;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(SceneEntity scene) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int count = this.__updateAdapterOfSceneEntity.handle(scene);
            this.__db.setTransactionSuccessful();
            return count;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int deleteAll(String relationId) {
        return runShared(this.__preparedStmtOfDeleteAll, relationId, null);
    }

    @Override
    public int deleteScene(String sceneId) {
        return runShared(this.__preparedStmtOfDeleteScene, sceneId, null);
    }

    @Override
    public int deleteScenesByType(String relationId, int sceneType) {
        return runShared(this.__preparedStmtOfDeleteScenesByType, relationId, sceneType);
    }

    @Override
    public int deleteBatchScene(List<String> sceneIds) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("DELETE FROM scenesFts WHERE scene_id IN (");
        StringUtil.appendPlaceholders(sb, sceneIds.size());
        sb.append(")");
        SupportSQLiteStatement stmt = this.__db.compileStatement(sb.toString());
        int i = 1;
        for (String id : sceneIds) {
            if (id == null) {
                stmt.bindNull(i);
            } else {
                stmt.bindString(i, id);
            }
            i++;
        }
        this.__db.beginTransaction();
        try {
            int count = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return count;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<SceneEntity> getAllScenes(String relationId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *, rowid FROM scenesFts WHERE owner_id = ? ORDER BY position", 1);
        bindNullable(query, 1, relationId);
        return queryList(query);
    }

    @Override
    public List<SceneEntity> getScenesByType(String relationId, int type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *, rowid FROM scenesFts WHERE owner_id = ? AND rule_genre = ? ORDER BY position", 2);
        bindNullable(query, 1, relationId);
        query.bindLong(2, type);
        return queryList(query);
    }

    @Override
    public long insert(SceneEntity scene) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long id = this.__insertionAdapterOfSceneEntity.insertAndReturnId(scene);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<SceneEntity> scenes) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            List<Long> ids = this.__insertionAdapterOfSceneEntity.insertAndReturnIdsList(scenes);
            this.__db.setTransactionSuccessful();
            return ids;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Flow<List<SceneEntity>> searchAllScenes(String relationId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *, rowid FROM scenesFts WHERE owner_id = ? ORDER  BY position", 1);
        bindNullable(query, 1, relationId);
        return flowList(query);
    }

    @Override
    public int searchMinPosition(String relationId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MIN(position) FROM scenesFts WHERE owner_id = ? ", 1);
        bindNullable(query, 1, relationId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public SceneEntity searchScene(String sceneId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *, rowid FROM scenesFts WHERE scene_id = ?", 1);
        bindNullable(query, 1, sceneId);
        List<SceneEntity> list = queryList(query);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public Flow<List<SceneEntity>> searchScenesByType(String relationId, int type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *, rowid FROM scenesFts WHERE owner_id = ? AND rule_genre = ? ORDER BY position", 2);
        bindNullable(query, 1, relationId);
        query.bindLong(2, type);
        return flowList(query);
    }

    @Override
    public List<SceneEntity> selectScenesWithSceneIds(List<String> sceneIds) {
        return queryList(inQuery("SELECT *, rowid FROM scenesFts WHERE scene_id IN (", sceneIds));
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
