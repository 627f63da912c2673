package com.belnovia.belnovia.jobs;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The phone's media store (authority "media") for the picture picker under Robolectric, which has none: the
 * pictures added are rows of a files table that queries run their SQL selection on, and their content
 * is read from the files they name.
 */
public class MediaStoreStandIn extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, media_type INTEGER, width INTEGER,"
                + " height INTEGER, duration INTEGER, _size INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                + " _display_name TEXT, date_added INTEGER)");
        return true;
    }

    /** Adds a picture the camera took (a PNG file) to the store. */
    public void addPicture(File file, int width, int height) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("mime_type", "image/png");
        values.put("media_type", 1);
        values.put("width", width);
        values.put("height", height);
        values.put("duration", 0);
        values.put("_size", file.length());
        values.put("bucket_id", 1);
        values.put("bucket_display_name", "Camera");
        values.put("_display_name", file.getName());
        values.put("date_added", System.currentTimeMillis() / 1000);
        db.insert("files", null, values);
    }

    /** Adds a video the camera recorded (an MP4 file) to the store; its id, as content://media/external/video/media/ID names it. */
    public long addVideo(File file, long durationMs) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("mime_type", "video/mp4");
        values.put("media_type", 3);
        values.put("duration", durationMs);
        values.put("_size", file.length());
        values.put("bucket_id", 1);
        values.put("bucket_display_name", "Camera");
        values.put("_display_name", file.getName());
        values.put("date_added", System.currentTimeMillis() / 1000);
        return db.insert("files", null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        if (uri.getPath().contains("thumbnails")) {
            return new MatrixCursor(projection);
        }
        String selection = queryArgs == null ? null : queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
        String[] selectionArgs = queryArgs == null ? null : queryArgs.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
        String sortOrder = queryArgs == null ? null : queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        if (sortOrder == null && queryArgs != null && queryArgs.containsKey(ContentResolver.QUERY_ARG_SORT_COLUMNS)) {
            sortOrder = String.join(", ", queryArgs.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS))
                    + (queryArgs.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING ? " DESC" : "");
        }
        String limit = null;
        String sqlLimit = queryArgs == null ? null : queryArgs.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        if (sqlLimit != null) {
            // "count offset start", as the picker pages
            String[] words = sqlLimit.trim().split("\\s+");
            limit = words.length == 3 ? words[2] + "," + words[0] : words[0];
        } else if (queryArgs != null && queryArgs.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            limit = queryArgs.getInt(ContentResolver.QUERY_ARG_OFFSET) + "," + queryArgs.getInt(ContentResolver.QUERY_ARG_LIMIT);
        }
        String where = selection;
        if (uri.getPathSegments().size() > 3) {
            where = "_id=" + Long.parseLong(uri.getLastPathSegment()) + (selection == null ? "" : " AND (" + selection + ")");
        }
        return db.query("files", projection, where, selectionArgs, null, null, sortOrder, limit);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Bundle queryArgs = new Bundle();
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
        return query(uri, projection, queryArgs, null);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = db.query("files", new String[]{"_data"}, "_id=?", new String[]{uri.getLastPathSegment()}, null, null, null)) {
            if (!cursor.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = db.query("files", new String[]{"mime_type"}, "_id=?", new String[]{uri.getLastPathSegment()}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : "image/png";
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
