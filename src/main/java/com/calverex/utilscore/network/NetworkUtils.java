package com.calverex.utilscore.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/** Network state and the file clean-up downloads need. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True when the phone has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Deletes the file, first renaming it so that a new file of the same name can be made at once
     * even while the old one is still being removed. False when it could not be deleted.
     */
    public static boolean deleteFileSafely(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File renamed = new File(file.getAbsolutePath() + System.currentTimeMillis());
        if (file.renameTo(renamed)) {
            return renamed.delete();
        }
        return file.delete();
    }
}
