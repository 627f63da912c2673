package com.calverex.smart.panel.newota.utils;

import android.text.TextUtils;

import com.calverex.smart.api.MicroContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Where firmware packages for directly connected devices are kept, and whether one is intact. */
public final class Md5Utils {

    private static final String OTA_PACKAGE_DIR = "ota_package";

    private Md5Utils() {
    }

    /** The app's own folder for downloaded firmware packages, ending with a slash. */
    public static String getOtaPackageDir() {
        File dir = new File(MicroContext.getApplication().getFilesDir(), OTA_PACKAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * True when the file exists and its MD5 (hex, either case) is the expected one; an empty path
     * or MD5 gives false.
     */
    public static boolean verifyPackageFile(String filePath, String md5) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(md5)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return false;
        }
        String fileMd5 = getFileMd5(file);
        return fileMd5 != null && fileMd5.equalsIgnoreCase(md5);
    }

    /** The file's MD5 as lower-case hex; null when it cannot be read. */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
