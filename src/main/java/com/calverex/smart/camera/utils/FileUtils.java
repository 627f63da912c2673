/*
 * Provides static file helpers for copying a file, deleting a file or a whole directory tree, and
 * reading a file's size in kilobytes. Failures in delete and getFileSizeKB are logged or swallowed
 * rather than thrown, while copy passes its IOException to the caller.
 */
package com.calverex.smart.camera.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /**
     * Creates any missing parent directories of dst, then streams the file across in 1024-byte
     * chunks until read returns -1. Try-with-resources closes both streams even when the copy
     * fails.
     */
    public static void copy(File src, File dst) throws IOException {
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }

        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. A failure is
     * only logged, so the caller is not told when part of the tree remains.
     */
    public static void delete(File fileOrDirectory) {
        if (fileOrDirectory == null) {
            return;
        }

        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                File[] childFiles = fileOrDirectory.listFiles();
                if (childFiles != null) {
                    for (File childFile : childFiles) {
                        delete(childFile);
                    }
                }
            }
            if (!fileOrDirectory.delete()) {
                L.e(TAG, "delete method delete fileOrDirectory fail, path: "
                        + fileOrDirectory.getAbsolutePath());
            }
        }
    }

    public static void deletePath(String path) {
        delete(new File(path));
    }

    /**
     * return file size(KB)
     */
    public static float getFileSizeKB(String path) {

        if (TextUtils.isEmpty(path)) {
            return 0;
        }

        // A missing path or a directory gives 0. For example, a 2048-byte file gives 2048 / 1024.0
        // = 2.0.
        float size = 0L;
        File file = null;
        try {
            file = new File(path);
            if (file.exists() && file.isFile()) {
                long tmpSize = file.length();
                size = (float) (tmpSize / 1024.0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

}
