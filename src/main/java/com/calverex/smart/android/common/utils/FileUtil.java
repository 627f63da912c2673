package com.calverex.smart.android.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/** File helpers of the smart-home side. */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /** Deletes a file or a folder with all it holds; false when something stayed. */
    public static boolean deleteFileSafely(File file) {
        if (file == null || !file.exists()) return true;
        boolean deleted = true;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) deleted &= deleteFileSafely(child);
        }
        if (!file.delete()) {
            L.w(TAG, "can't delete " + file);
            return false;
        }
        return deleted;
    }

    /** Deletes a file or a folder with all it holds. */
    public static void delete(File file) {
        deleteFileSafely(file);
    }

    /** The whole file's bytes; null when it can't be read. */
    public static byte[] readFile(File file) {
        if (file == null || !file.isFile()) return null;
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return data;
        } catch (IOException e) {
            L.e(TAG, "readFile " + file + " failed", e);
            return null;
        }
    }

    /** length bytes of the file from offset; null when they can't be read. */
    public static byte[] readFile(File file, long offset, int length) {
        if (file == null || !file.isFile() || offset < 0 || length < 0) return null;
        byte[] data = new byte[length];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(offset);
            in.readFully(data);
            return data;
        } catch (IOException e) {
            L.e(TAG, "readFile " + file + " failed", e);
            return null;
        }
    }
}
