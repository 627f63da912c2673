/*
 * Launches the system camera for a photo or a short video that is written to a fixed temp file in
 * a cache subdirectory. openCamera deletes any earlier file, creates the directory, wraps the file
 * in a provider Uri on Android N and later, and starts capture with request code 34 or 35.
 * getPicFilename is used both at launch and when the result is handled, so both calls must resolve
 * the same SDK level and cache location to find the file.
 */
package com.calverex.smart.sim.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calverex.commonFileProvider.ThingUniFileProvider;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.utils.FileUtil;
import com.calverex.stencil.provider.ThingGWDetailContentProvider;
import com.calverex.stencil.utils.StorageUtil;

import java.io.File;

public class CameraPhotoUtils {
    public static final int PHOTO_REQUEST = 34;
    public static final String TAG = "CameraPhotoUtils";
    public static final String TEMP_PHOTO_FILE_NAME = "img.jpeg";
    public static final String TEMP_VIDEO_FILE_NAME = "temp.mp4";
    public static final int VIDEO_REQUEST = 35;

    /**
     * From Android N, a file Uri in an Intent throws FileUriExposedException, so a provider Uri is
     * used there when an external cache directory exists.
     */
    public static Uri getCaptureImageOutputUri(@NonNull Context context, File file) {
        Uri imageFilePath = Uri.fromFile(file);
        if (context.getExternalCacheDir() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageFilePath = ThingUniFileProvider.getUriForFileWithDefaultAuthor(context, file);
        }
        return imageFilePath;
    }

    private static String getPicPath(Context context) {
        // Android N and later use the deletable cache directory and older versions use the
        // external cache; both paths end with a separator so a file name can be appended.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? StorageUtil.getThingDeletableCacheDirectory() + ThingGWDetailContentProvider.CACHE_HEADPIC_PATH + File.separator : StorageUtil.getExternalCacheDirectory(context, "") + ThingGWDetailContentProvider.CACHE_HEADPIC_PATH + File.separator;
    }

    /**
     * Returns true if the directory already exists, otherwise the result of mkdirs; openCamera
     * ignores the value.
     */
    private static boolean mkPicDirs(Context context) {
        File file = new File(getPicPath(context));
        if (!file.exists()) {
            return file.mkdirs();
        }
        return true;
    }

    public static void openCamera(Fragment fragment, boolean video) {
        if (fragment == null || fragment.requireContext() == null) {
            return;
        }
        L.d(TAG, "openCamera.");
        Context context = fragment.requireContext();
        Intent intent = new Intent();
        if (video) {
            intent.setAction("android.media.action.VIDEO_CAPTURE");
            // The duration limit is in seconds, so 10 seconds; quality 1 selects high quality.
            intent.putExtra("android.intent.extra.durationLimit", 10);
            intent.putExtra("android.intent.extra.videoQuality", 1);
        } else {
            intent.setAction("android.media.action.IMAGE_CAPTURE");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which extends the provider Uri's access
            // to the camera app.
            intent.addFlags(1);
        }
        File file = new File(getPicFilename(context, video));
        // A leftover file from an earlier capture is deleted so it cannot be mistaken for new
        // output.
        if (file.exists()) {
            FileUtil.deleteFileSafely(file);
        }
        mkPicDirs(context);
        Uri captureImageUri = getCaptureImageOutputUri(context, file);
        intent.putExtra("output", captureImageUri);
        // When no camera activity resolves, the failure is only logged and no activity result
        // follows.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            L.d(TAG, "start to call camera.");
            // 35 for video and 34 for photo, matching VIDEO_REQUEST and PHOTO_REQUEST.
            fragment.startActivityForResult(intent, video ? 35 : 34);
        } else {
            L.d(TAG, "failed to call system camera.");
        }
    }

    public static String getPicFilename(Context context, boolean video) {
        // For example, video=true yields the picture path followed by temp.mp4.
        return getPicPath(context) + (video ? TEMP_VIDEO_FILE_NAME : TEMP_PHOTO_FILE_NAME);
    }
}
