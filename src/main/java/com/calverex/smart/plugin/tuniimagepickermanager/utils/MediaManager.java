package com.calverex.smart.plugin.tuniimagepickermanager.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.camera.core.processing.CallbackAdapter;

import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.gallerypick.api.AbsImagePickerService;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ChooseMediaBean;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ChooseMediaCB;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.TempMediaFileCB;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import com.calverex.smart.widget.common.action_sheet.ThingCommonActionSheet;

/**
 * Picks media for a mini-program. From the album: the gallery picker (route "gallerypicker", pictures and videos,
 * a long video cut there) or from Android 13 on the system picker, both answering the container's activity under
 * request code 10001, which the image picker plugin reads. From the camera: the picker service's answer (the picked item's address under "uri") is
 * copied into the mini-program's temp dir and reported to the listener as the chosen file.
 */
public class MediaManager {
    private static final int REQUEST_CODE_GALLERY = 10001;
    private final Activity activity;
    private final ChooseMediaBean chooseMediaBean;
    private final String tempDir;
    private MediaPickerListener mediaPickerListener;

    public MediaManager(Activity activity, ChooseMediaBean chooseMediaBean, String tempDir) {
        this.activity = activity;
        this.chooseMediaBean = chooseMediaBean;
        this.tempDir = tempDir;
    }

    public void setMediaPickerListener(MediaPickerListener mediaPickerListener) {
        this.mediaPickerListener = mediaPickerListener;
    }

    public void openGallery() {
        openGallery(chooseMediaBean.count == null ? 0 : chooseMediaBean.count);
    }

    /** maxPickerCount above 1 lets the user pick that many. */
    private void openGallery(int maxPickerCount) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Bundle bundle = new Bundle();
            bundle.putInt("max_picker", maxPickerCount);
            bundle.putBoolean("isShowImage", true);
            bundle.putBoolean("isShowVideo", true);
            if (chooseMediaBean.maxClipDuration != null) {
                bundle.putInt("maxClipDuration", chooseMediaBean.maxClipDuration);
            }
            UrlRouter.execute(UrlRouter.makeBuilder(activity, "gallerypicker", bundle, REQUEST_CODE_GALLERY));
        } else {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            if (maxPickerCount > 1) {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, Math.min(maxPickerCount, MediaStore.getPickImagesMaxLimit()));
            }
            activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
        }
    }

    /** A picture taken with the picker service's camera; without the camera permission or the service the pick fails. */
    public void openCamera() {
        if (PackageManager.PERMISSION_GRANTED != activity.checkSelfPermission(Manifest.permission.CAMERA)) {
            if (mediaPickerListener != null) mediaPickerListener.onFail(TUNIPluginError.APP_NO_PERMISSION_ERROR);
            return;
        }
        AbsImagePickerService service = MicroServiceManager.getInstance().findServiceByInterface(AbsImagePickerService.class.getName());
        if (service == null) {
            if (mediaPickerListener != null) mediaPickerListener.onFail(TUNIPluginError.UNDEFINED_SERVICE_ERROR);
            return;
        }
        ChooseMediaCB mediaCB = new ChooseMediaCB();
        mediaCB.type = "image";
        service.launchCamera(activity, new HashMap<>(), new CallbackAdapter(this, new TempMediaFileCB(), mediaCB, 0));
    }

    /** The camera or the album, as the user picks on a sheet; cancelling it fails the pick. */
    public void showSheet(int maxPickerCount) {
        new ThingCommonActionSheet.Builder(activity)
                .setOptions(Arrays.asList(activity.getString(R.string.my_profile_choose_pic_from_camera),
                        activity.getString(R.string.my_profile_choose_pic_from_local)), (sheet, which, text) -> {
                    if (which == 0) {
                        openCamera();
                    } else {
                        openGallery(maxPickerCount);
                    }
                })
                .setCancelButton(activity.getString(R.string.thing_cancel))
                .setOnCancelListener(sheet -> {
                    if (mediaPickerListener != null) mediaPickerListener.onFail(TUNIPluginError.BASEKIT_IMAGE_PICKER_ERROR);
                }).create().show();
    }

    /**
     * The picker answered: the item under "uri" is copied into the temp dir and reported in
     * mediaCB as tempFile (its fileType taken from mediaCB's type). No address, or a copy that
     * fails, reports the picker's failure.
     */
    public static void onPickResult(MediaManager manager, TempMediaFileCB tempFile, ChooseMediaCB mediaCB,
                                    HashMap<String, Object> result) {
        MediaPickerListener listener = manager.mediaPickerListener;
        Object uriValue = result == null ? null : result.get("uri");
        if (!(uriValue instanceof String) || TextUtils.isEmpty((String) uriValue)) {
            if (listener != null) listener.onFail(TUNIPluginError.BASEKIT_IMAGE_PICKER_ERROR);
            return;
        }
        Uri uri = Uri.parse((String) uriValue);
        String name = uri.getLastPathSegment();
        if (TextUtils.isEmpty(name)) name = "media_" + System.currentTimeMillis();
        File destination = new File(manager.tempDir, new File(name).getName());
        try {
            FileUtilKt.copyTo(uri, manager.activity, destination, 8192);
        } catch (Exception e) {
            if (listener != null) listener.onFail(TUNIPluginError.INTERNAL_ERROR);
            return;
        }
        tempFile.tempFilePath = destination.getAbsolutePath();
        tempFile.size = destination.length();
        tempFile.fileType = mediaCB.type;
        mediaCB.tempFiles = Collections.singletonList(tempFile);
        if (listener != null) listener.onSuccess(mediaCB);
    }
}
