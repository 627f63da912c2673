package com.calverex.smart.camera.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the camera screens keep their pictures and recordings; every directory path ends with '/'. */
public class IPCCameraUtils {
    /** Public gallery folder that saved photos and videos go to. */
    public static final String DOWNLOAD_PATH =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera";
    /** Scratch folder for files that are only shared, not kept. */
    public static final String CACHE_PATH =
            Environment.getExternalStorageDirectory().getPath() + "/Camera/cache";

    private static String root() {
        Context context = AppUtils.getContext();
        File dir = context == null ? null : context.getExternalFilesDir(null);
        if (dir == null && context != null) {
            dir = context.getFilesDir();
        }
        return (dir == null ? Environment.getExternalStorageDirectory().getPath() : dir.getPath()) + "/Camera/";
    }

    private static String dir(String sub, String devId) {
        String path = root() + sub + "/" + devId + "/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /** Snapshots taken by the user while watching. */
    public static String recordSnapshotPath(String devId) {
        return dir("Thumbnail", devId);
    }

    /** Video recorded by the user while watching. */
    public static String recordPath(String devId) {
        return dir("Record", devId);
    }

    /** Recordings kept in the public gallery (scoped storage): DCIM/Camera/devId/. */
    public static String recordPathSupportQ(String devId) {
        String path = DOWNLOAD_PATH + "/" + devId + "/";
        new File(path).mkdirs();
        return path;
    }

    /** The device cover picture, taken silently when the live view stops. */
    public static String silenceSnapshotPath(String devId) {
        return dir("Cover", devId);
    }

    public static String drivingRecorderThumbnailPath(String devId) {
        return dir("DrivingRecorder/Thumbnail", devId);
    }

    public static String drivingRecorderOriginPath(String devId) {
        return dir("DrivingRecorder/Origin", devId);
    }

    public static String drivingRecorderVideoCoverPath(String devId) {
        return dir("DrivingRecorder/Cover", devId);
    }

    /** A path under the app's cache folder; the folders above it are made. */
    public static String getCachePath(Context context, String name) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File file = new File(base, name);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file.getPath();
    }

    /** A storage size in bytes (as a number string) in GB with two decimals, e.g. "1.50GB"; "0GB" when it is no number. */
    public static String translateSpaceGB(String bytes) {
        try {
            double gb = Double.parseDouble(bytes) / (1024d * 1024d * 1024d);
            return String.format(java.util.Locale.US, "%.2fGB", gb);
        } catch (NumberFormatException | NullPointerException e) {
            return "0GB";
        }
    }
}
