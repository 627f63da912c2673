package com.calverex.smart.plugin.tuniimagepickermanager.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ChooseMediaBean;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ChooseMediaCB;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.TempMediaFileCB;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

/**
 * Picks media for a mini-program: the picker's answer (the picked item's address under "uri") is
 * copied into the mini-program's temp dir and reported to the listener as the chosen file.
 */
public class MediaManager {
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
