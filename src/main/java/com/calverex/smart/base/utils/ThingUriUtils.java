package com.calverex.smart.base.utils;

import android.net.Uri;

import java.io.File;

/** Turns addresses into files. */
public class ThingUriUtils {

    /**
     * The file a file: address names; for other addresses (content:) the file of its path, whose name is the
     * address's last segment.
     */
    public static File uri2File(Uri uri) {
        String path = uri.getPath();
        return new File(path == null ? "" : path);
    }
}
