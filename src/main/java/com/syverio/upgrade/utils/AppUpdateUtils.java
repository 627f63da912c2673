package com.syverio.upgrade.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.calverex.commonFileProvider.ThingUniFileProvider;
import com.syverio.upgrade.UpdateAppBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Where an update's package is kept, whether it is already downloaded (and whole), version
 * comparison and installing.
 */
public class AppUpdateUtils {

    /** The package file's name: the last part of the download URL, or the version when it has none. */
    public static String getApkName(UpdateAppBean updateApp) {
        String url = updateApp.getDownUrl();
        if (!TextUtils.isEmpty(url)) {
            String path = Uri.parse(url).getLastPathSegment();
            if (!TextUtils.isEmpty(path) && path.endsWith(".apk")) {
                return path;
            }
        }
        return "app_" + updateApp.getAppVersion() + ".apk";
    }

    public static File getAppFile(UpdateAppBean updateApp) {
        return new File(updateApp.getTargetPath(), getApkName(updateApp));
    }

    /**
     * True when the update's package is in the target directory and, if the server gave an md5,
     * the file matches it.
     */
    public static boolean isAppDownloaded(UpdateAppBean updateApp) {
        if (TextUtils.isEmpty(updateApp.getTargetPath())) {
            return false;
        }
        File file = getAppFile(updateApp);
        if (!file.isFile() || file.length() == 0) {
            return false;
        }
        String md5 = updateApp.getApkMd5();
        return TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(getFileMD5(file));
    }

    /**
     * A package found already downloaded needs no download: the notification progress is not
     * shown, and the dialog shown next offers to install it.
     */
    public static void handleDownloadedApp(UpdateAppBean updateApp) {
        updateApp.dismissNotificationProgress(true);
    }

    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Compares dotted version names part by part as numbers: negative when a is older than b. */
    public static int compareVersion(String a, String b) {
        String[] pa = (a == null ? "" : a).split("\\.");
        String[] pb = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? parse(pa[i]) : 0;
            int vb = i < pb.length ? parse(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        StringBuilder digits = new StringBuilder();
        for (char c : part.toCharArray()) {
            if (!Character.isDigit(c)) {
                break;
            }
            digits.append(c);
        }
        try {
            return digits.length() == 0 ? 0 : Integer.parseInt(digits.toString());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** Opens the system installer on the package (through the app's file provider on Android 7+). */
    public static void installApp(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = ThingUniFileProvider.getUriForFileWithDefaultAuthor(context, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
