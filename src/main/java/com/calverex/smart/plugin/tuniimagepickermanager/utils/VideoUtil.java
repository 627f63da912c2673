package com.calverex.smart.plugin.tuniimagepickermanager.utils;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/** Facts of a video file. */
public class VideoUtil {

    /** The video's size in bytes as its provider opens it; 0 when it can't be opened. */
    public static long getVideoSize(Context context, Uri uri) {
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            return fd == null ? 0L : fd.getStatSize();
        } catch (IOException | SecurityException e) {
            return 0L;
        }
    }
}
