// Stand-in for iFlytek's SDK (not served): makes a directory and its parents where missing.
package com.iflytek.ys.core.util.file;

import java.io.File;

public final class DirectoryHelper {
    private DirectoryHelper() {
    }

    public static boolean prepareDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
