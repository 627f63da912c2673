// Stand-in for iFlytek's SDK (not served): file helpers of the ys core.
package com.iflytek.ys.core.utils.file;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class FileUtils {
    private FileUtils() {
    }

    /** The app's files directory: external when wanted and present, else internal. */
    public static File getStorageDir(Context context, boolean preferExternal) {
        File external = preferExternal ? context.getExternalFilesDir(null) : null;
        return external != null ? external : context.getFilesDir();
    }

    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes the file, or the directory with all it holds. */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static byte[] readBytes(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
