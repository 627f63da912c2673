/*
 * Records and reads P2P upload history rows in the "p2p_upload_history" table of the database that
 * DataBaseHelper provides, read through net.sqlcipher cursors. A single lazily built instance
 * creates the table when it is first constructed, so the table exists before any read or write
 * runs through it. Every public operation is synchronized on that instance. Each one maps between
 * P2PHistoryInfo and table rows through toContentValues (for writes) and toBean (for reads).
 * Failures are caught and printed, and the method then returns -1, null, or the rows read so far
 * instead of throwing.
 */
package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.p2p;

import android.annotation.SuppressLint;
import android.content.ContentValues;

import com.calverex.smart.encrypteddb.DataBaseHelper;
import com.calverex.smart.rnplugin.trctimageencryptuploadmanager.db.P2PHistoryInfo;

import java.util.ArrayList;

import net.sqlcipher.Cursor;

public class DBManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built object.
     */
    private static volatile DBManager instance;
    private String TABLE_NAME = "p2p_upload_history";
    private final String SQL_CREATE_TABLE;
    /**
     * These keys must match the column names hard-coded in the CREATE statement, because toBean
     * looks columns up by them; a mismatch makes getColumnIndex return -1.
     */
    private final String KEY_ID = "id";
    private final String KEY_PATH = "path";
    private final String KEY_TYPE = "type";
    private final String KEY_THUMB_PATH = "thumbPath";
    private final String KEY_DEVICE_ID = "deviceId";
    private final String KEY_TIMESTAMP = "timestamp";
    private final String KEY_WIDTH = "width";
    private final String KEY_HEIGHT = "height";
    private final String KEY_SIZE = "size";
    private final String KEY_TITLE = "title";
    private final String KEY_DURATION = "duration";

    public interface HistoryInfo {
        String TYPE_VIDEO = "video";
        String TYPE_IMAGE = "image";
    }

    /**
     * IF NOT EXISTS lets the statement run against a database that already holds the table without
     * failing. id is an INTEGER PRIMARY KEY, so a row inserted without an id gets the next rowid
     * from SQLite.
     */
    private DBManager() {
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        builder.append(this.TABLE_NAME).append(" (").append("id").append(" INTEGER PRIMARY KEY,");
        builder.append("type").append(" text DEFAULT '',").append("thumbPath").append(" text DEFAULT '',");
        builder.append("deviceId").append(" text DEFAULT '',").append("title").append(" text DEFAULT '',");
        builder.append("timestamp").append(" INTEGER  DEFAULT 0,").append("width").append(" INTEGER  DEFAULT 0,");
        builder.append("height").append(" INTEGER  DEFAULT 0,").append("size").append(" INTEGER  DEFAULT 0,");
        builder.append("duration").append(" INTEGER  DEFAULT 0,").append("path").append(" text DEFAULT '');");
        this.SQL_CREATE_TABLE = builder.toString();
        // Creating the table here ties the first getInstance call to database I/O, and guarantees
        // the table exists before any query method runs.
        DataBaseHelper.getInstance().createDatabaseSheet(SQL_CREATE_TABLE);
    }

    public static DBManager getInstance() {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager();
                }
            }
        }
        return instance;
    }

    /**
     * The Range lint check is suppressed because getColumnIndex may return -1. Reads only the row
     * the caller has positioned the cursor on. id is read as a string even though the column is
     * INTEGER; SQLite converts it, so rowid 7 becomes "7".
     */
    @SuppressLint("Range")
    private synchronized P2PHistoryInfo toBean(Cursor cursor) {
        P2PHistoryInfo info = new P2PHistoryInfo();
        info.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
        info.setThumbPath(cursor.getString(cursor.getColumnIndex(KEY_THUMB_PATH)));
        info.setDeviceId(cursor.getString(cursor.getColumnIndex(KEY_DEVICE_ID)));
        info.setType(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
        info.setTimestamp(cursor.getLong(cursor.getColumnIndex(KEY_TIMESTAMP)));
        info.setPath(cursor.getString(cursor.getColumnIndex(KEY_PATH)));
        info.setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
        info.setWidth(cursor.getInt(cursor.getColumnIndex(KEY_WIDTH)));
        info.setHeight(cursor.getInt(cursor.getColumnIndex(KEY_HEIGHT)));
        info.setSize(cursor.getInt(cursor.getColumnIndex(KEY_SIZE)));
        info.setDuration(cursor.getInt(cursor.getColumnIndex(KEY_DURATION)));
        return info;
    }

    /**
     * id is left out, so insert assigns a fresh rowid. size is written as a Long, but toBean reads
     * it back with getInt.
     */
    private ContentValues toContentValues(P2PHistoryInfo info) {
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, info.getType());
        values.put(KEY_THUMB_PATH, info.getThumbPath());
        values.put(KEY_PATH, info.getPath());
        values.put(KEY_DEVICE_ID, info.getDeviceId());
        values.put(KEY_TIMESTAMP, Long.valueOf(info.getTimestamp()));
        values.put(KEY_TITLE, info.getTitle());
        values.put(KEY_WIDTH, Integer.valueOf(info.getWidth()));
        values.put(KEY_HEIGHT, Integer.valueOf(info.getHeight()));
        values.put(KEY_DURATION, Integer.valueOf(info.getDuration()));
        values.put(KEY_SIZE, Long.valueOf(info.getSize()));
        return values;
    }

    /**
     * A null where clause deletes every row. Returns the number of rows removed, or -1 if the
     * delete threw.
     */
    public synchronized long deleteAll() {
        int ret;
        try {
            ret = DataBaseHelper.getInstance().getWriteableDatabase().delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return ret;
    }

    /**
     * A non-numeric id makes parseLong throw, which is caught and gives -1. An id with no matching
     * row deletes nothing and returns 0.
     */
    public synchronized int deleteById(String userId, String id) {
        try {
            long id2 = Long.parseLong(id);
            return DataBaseHelper.getInstance().getWriteableDatabase().
                    delete(this.TABLE_NAME, String.format("%s=?", this.KEY_ID), new Long[]{id2});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * No selection or order is given, so this walks every row in whatever order SQLite yields. An
     * empty table gives an empty list, and an exception partway through leaves the rows read so
     * far.
     */
    public synchronized ArrayList<P2PHistoryInfo> findAll() {
        ArrayList<P2PHistoryInfo> ret = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DataBaseHelper.getInstance().getWriteableDatabase().query(TABLE_NAME, null, null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                ret.add(toBean(cursor));
                while (cursor.moveToNext()) {
                    ret.add(toBean(cursor));
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Returns the first matching row, or null when nothing matches or the query fails. The cursor
     * is closed on each of these paths.
     */
    public synchronized P2PHistoryInfo getUploadHistoryById(String userId, String id) {
        Cursor cursor = null;
        try {
            cursor = DataBaseHelper.getInstance().getWriteableDatabase().query(TABLE_NAME, null,
                    "id=?", new String[]{id}, null, null, null, null);
            if (cursor.moveToFirst()) {
                P2PHistoryInfo info = toBean(cursor);
                cursor.close();
                return info;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * time is bound as text, but the INTEGER affinity of the timestamp column makes SQLite compare
     * it numerically, so "42" matches a stored 42. Only the first match is returned.
     */
    public synchronized P2PHistoryInfo getUploadHistoryByTime(String time) {
        Cursor cursor = null;
        try {
            cursor = DataBaseHelper.getInstance().getWriteableDatabase().query(TABLE_NAME, null,
                    "timestamp=?", new String[]{time}, null, null, null, null);
            if (cursor.moveToFirst()) {
                P2PHistoryInfo info = toBean(cursor);
                cursor.close();
                return info;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Ordered by timestamp descending, so the newest uploads for the device come first.
     */
    public synchronized ArrayList<P2PHistoryInfo> getUploadHistoryListByDeviceId(String deviceId) {
        Cursor cursor = null;
        ArrayList<P2PHistoryInfo> list = new ArrayList<>();
        try {
            cursor = DataBaseHelper.getInstance().getWriteableDatabase().query(TABLE_NAME, null,
                    "deviceId=?", new String[]{deviceId}, null, null, "timestamp desc", null);
            if (cursor.moveToFirst()) {
                list.add(toBean(cursor));
                while (cursor.moveToNext()) {
                    list.add(toBean(cursor));
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * type is compared as stored, for example HistoryInfo.TYPE_VIDEO or TYPE_IMAGE. No order is
     * requested.
     */
    public synchronized ArrayList<P2PHistoryInfo> getUploadHistoryListByType(String type) {
        ArrayList<P2PHistoryInfo> ret = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DataBaseHelper.getInstance().getWriteableDatabase().query(TABLE_NAME, null,
                    "type=?", new String[]{type}, null, null, null, null);
            if (cursor.moveToFirst()) {
                ret.add(toBean(cursor));
                while (cursor.moveToNext()) {
                    ret.add(toBean(cursor));
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Returns the new rowid, or -1 if toContentValues or the insert throws.
     */
    public synchronized long insert(P2PHistoryInfo info) {
        try {
            return DataBaseHelper.getInstance().getWriteableDatabase().insert(TABLE_NAME, null, toContentValues(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
