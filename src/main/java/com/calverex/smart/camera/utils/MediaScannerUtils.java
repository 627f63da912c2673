package com.calverex.smart.camera.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

/** Tells the phone's gallery about media the camera screens save. */
public class MediaScannerUtils {
    private final Context mContext;

    public MediaScannerUtils(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** From Android 10 on, saved media go to the public DCIM folder (scoped storage). */
    public static boolean whetherToSaveInDCIM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** True when the file is already saved (a non-empty file at that path). */
    public boolean checkMediaFileExists(File file, boolean isPhoto) {
        return file != null && file.isFile() && file.length() > 0;
    }

    /** Has the media scanner index the file so it shows in the gallery. */
    public void notifyAlbum(String path, String mimeType) {
        MediaScannerConnection.scanFile(mContext, new String[]{path}, new String[]{mimeType}, null);
    }

    /** The file path behind a file or media store uri, or null when the store gives none. */
    public static String getPathFromURI(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
