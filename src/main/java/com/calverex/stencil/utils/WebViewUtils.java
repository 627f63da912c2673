package com.calverex.stencil.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;

/**
 * Where the H5 panels' downloaded pages are kept (beside the React Native ones under the deletable
 * cache, in "h5"), and the web panel's full-screen switch.
 */
public class WebViewUtils {

    private static final String INDEX = "index.html";

    public static String localH5StoragePath() {
        return StorageUtil.getThingDeletableCacheDirectory() + "h5";
    }

    public static String h5UIStoragePath(String h5FileDir) {
        return localH5StoragePath() + File.separator + h5FileDir;
    }

    /** A downloaded H5 panel counts when its folder holds a non-empty start page. */
    public static boolean isH5UIExists(String fileName) {
        File dir = new File(h5UIStoragePath(fileName));
        File start = new File(dir, INDEX);
        return dir.exists() && start.exists() && start.length() > 0;
    }

    public static void fullScreen(Activity activity, boolean isFullScreen) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (isFullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private WebViewUtils() {
    }
}
