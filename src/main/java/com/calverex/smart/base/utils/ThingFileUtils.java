package com.calverex.smart.base.utils;

import java.io.File;

/** File checks by path. */
public class ThingFileUtils {

    /** Whether a file (not a folder) is at the path. */
    public static boolean isFileExists(String path) {
        return path != null && new File(path).isFile();
    }

    /** The length of the file at the path, -1 when there is none. */
    public static long getFileLength(String path) {
        if (!isFileExists(path)) {
            return -1;
        }
        return new File(path).length();
    }
}
