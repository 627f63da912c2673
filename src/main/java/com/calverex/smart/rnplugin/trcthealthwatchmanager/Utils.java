/*
 * Groups static helpers for the health watch module: runtime permission checks for location,
 * activity recognition and contacts, a check of whether the app manifest declares a permission,
 * and saving a bitmap to a file. None of them hold state, so they can be called in any order from
 * any context. Permission checks return a boolean and only log, never request anything.
 */
package com.calverex.smart.rnplugin.trcthealthwatchmanager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

    /**
     * gps permission
     */
    public static boolean isGpsPermission(Context context){
        // Both fine and coarse location must be granted; if either is denied the method logs and
        // returns false.
        int checkFine = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION);

        int checkCoarse = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if(checkCoarse==PackageManager.PERMISSION_DENIED
                || checkFine== PackageManager.PERMISSION_DENIED){
            L.e("TRCTHealthWatchManager","is not location permission");
            return false;
        }
        L.i("TRCTHealthWatchManager","location permission is ok");
        return true;
    }

    /**
     * Determine whether the configuration file already exists permission
     */
    public static boolean isPermissionExist(String permission){
        PackageInfo packageInfo = null;
        try {
            // GET_PERMISSIONS is required, otherwise requestedPermissions is not filled in.
            packageInfo = MicroContext.getApplication().getPackageManager()
                    .getPackageInfo(MicroContext.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissionArray = packageInfo.requestedPermissions;
            // When the manifest requests no permissions the array is null, the loop throws, and
            // the catch turns that into false.
            for(String str : requestedPermissionArray){
                if(TextUtils.equals(str, permission)){
                    L.i("TYRCTHealthWatchManager", "isPermissionHave: " + permission);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Get exercise recognition permission
     */
    public static boolean isRecognitionPermission(Context context){
        // Above Android P, that is Q and later, the platform permission is checked; older releases
        // use the Play services permission string instead.
        String permission = Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                ? Manifest.permission.ACTIVITY_RECOGNITION
                : "com.google.android.gms.permission.ACTIVITY_RECOGNITION";
        // Determine whether permissions already exist
        return ContextCompat.checkSelfPermission(context,permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * save bitmap
     * @param bm
     * @param filePath
     */
    public static void saveBitmap(Bitmap bm, String filePath) {
        if(null == bm){
            L.e("TRCTHealthWatchManager","bitmap is null");
            return;
        }
        // An existing file at this path is truncated and overwritten.
        File f = new File(filePath);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fOut == null) {
            // If the file cannot be opened, the method returns silently with nothing written.
            return;
        }
        // Writes JPEG at quality 90, so any transparency in the bitmap is lost.
        bm.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
        try {
            if(fOut!=null){
                fOut.flush();
                fOut.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * is has contacts permission
     * @param context
     * @return
     */
    public static boolean isReadContacts(Context context){
        // Checks only the runtime grant for reading contacts; it does not request the permission.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

}
