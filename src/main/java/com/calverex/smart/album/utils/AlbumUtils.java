/*
 * Copies a local image or video file into the shared media store. saveToAlbum chooses the image or
 * video collection from the MIME prefix and inserts a row for the file. It then streams the bytes
 * into the new URI, optionally deletes the source, and asks the media scanner to scan the entry.
 * On success it returns the path the media store reports. When the input is empty, has no parent,
 * has another MIME type or the insert fails, it returns the input path; if the copy fails, it
 * first deletes the inserted row and then returns the input path.
 */
package com.calverex.smart.album.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;

import com.calverex.smart.android.common.utils.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AlbumUtils {
    private static final String TAG = "AlbumUtils";

    private AlbumUtils() {
    }

    /**
     * Returns false when the uri is null, the resolver gives no output stream, or the source file
     * does not exist; any exception is printed and also reported as false.
     */
    private static boolean copyFile(Context context, String filePath, Uri uri) {
        if (uri == null) {
            return false;
        }
        ContentResolver contentResolver = context.getContentResolver();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            outputStream = contentResolver.openOutputStream(uri);
            if (outputStream == null) {
                return false;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                return false;
            }
            inputStream = new FileInputStream(file);
            return copyFileWithStream(outputStream, inputStream);
        } catch (Exception exc) {
            exc.printStackTrace();
            return false;
        } finally {
            // Both streams are closed on every path, including rethrown errors
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException exc2) {
                exc2.printStackTrace();
            }
        }
    }

    /**
     * Copies chunk by chunk until read returns -1 at end of stream; a 3000-byte file goes over as
     * 1444, 1444 and 112 bytes. Both streams are closed here when the loop ends or fails.
     */
    private static boolean copyFileWithStream(OutputStream outputStream, InputStream inputStream) {
        if (outputStream == null || inputStream == null) {
            return false;
        }
        try {
            byte[] buffer = new byte[1444];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return true;
                }
                outputStream.write(buffer, 0, read);
                outputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                outputStream.close();
                inputStream.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        }
    }

    @Nullable
    private static String getRealPathFromURI(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader cursorLoader = new CursorLoader(context, uri, projection, null, null, null);

        Cursor cursor = cursorLoader.loadInBackground();
        if (cursor == null) {
            return null;
        }
        int columnIndexOrThrow = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(columnIndexOrThrow);
        cursor.close();
        return path;
    }

    private static Uri insertImageFileIntoMediaStore(Context context, File file, String mimeType) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", file.getName());
        contentValues.put("description", file.getName());
        // lastModified is in milliseconds and the column is in seconds, so 5500 ms is stored as 5.
        contentValues.put("date_modified", file.lastModified() / 1000);
        contentValues.put("mime_type", mimeType);
        // insert returns the new row's content URI, or null if the provider refuses it;
        // saveToAlbum treats null as failure.
        return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    private static Uri insertVideoFileIntoMediaStore(Context context, File file, String mimeType) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", file.getName());
        contentValues.put("description", file.getName());
        contentValues.put("date_modified", file.lastModified() / 1000);
        contentValues.put("mime_type", mimeType);
        // Same as the image insert except for the target collection.
        return contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    private static void notifyScanMedia(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        // Asks the media scanner to scan the new entry so galleries list it.
        context.sendBroadcast(intent);
    }

    /**
     * 保存到系统相册
     */
    public static String saveToAlbum(Context context, String strFilePath, String strMimeType, boolean isDelete) {
        // A null or empty path comes straight back unchanged.
        if (TextUtils.isEmpty(strFilePath)) {
            return strFilePath;
        }

        File file = new File(strFilePath);
        // A bare file name with no parent directory is returned without touching the media store.
        if (TextUtils.isEmpty(file.getParent())) {
            return strFilePath;
        }

        Uri uri = null;
        // strMimeType must not be null; a value starting with neither image/ nor video/ leaves uri
        // null and the input path is returned.
        if (strMimeType.startsWith("image/")) {
            uri = insertImageFileIntoMediaStore(context, file, strMimeType);
        } else if (strMimeType.startsWith("video/")) {
            uri = insertVideoFileIntoMediaStore(context, file, strMimeType);
        }

        if (uri == null) {
            return strFilePath;
        }
        if (copyFile(context, strFilePath, uri)) {
            L.d(TAG, "Save the file to the system album success");
            // The source is only removed after a successful copy, and only when asked; a failed
            // delete is not reported.
            if (isDelete && file.delete()) {
                L.d(TAG, "delete source file success");
            }
            notifyScanMedia(context, uri);
            // The caller receives the media store's path, which is null when no cursor is
            // returned.
            return getRealPathFromURI(context, uri);
        }
        // Removes the row inserted above so that a failed copy leaves no entry in the collection.
        context.getContentResolver().delete(uri, null, null);
        L.d(TAG, "Save the file to the system album fail");
        return strFilePath;
    }
}
