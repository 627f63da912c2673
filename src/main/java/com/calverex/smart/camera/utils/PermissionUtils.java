package com.calverex.smart.camera.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permission checks and requests for the camera screens. */
public class PermissionUtils {

    public static boolean checkPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        if (isStorage(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped storage: the app writes its own files and the media store without this grant.
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the permission is already held. Otherwise asks for it (when the context is an
     * activity; the answer comes to its onRequestPermissionsResult with requestCode) and returns false.
     */
    public static boolean requestPermission(Context context, String permission, int requestCode) {
        if (checkPermission(context, permission)) {
            return true;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
        return false;
    }

    public static boolean hasCameraPermission(Context context) {
        return checkPermission(context, Manifest.permission.CAMERA);
    }

    public static boolean hasRecordPermission() {
        return checkPermission(AppUtils.getContext(), Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasStoragePermission() {
        return checkPermission(AppUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean isStorage(String permission) {
        return Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission);
    }
}
