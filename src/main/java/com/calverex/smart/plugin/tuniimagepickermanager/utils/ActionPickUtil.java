package com.calverex.smart.plugin.tuniimagepickermanager.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.calverex.smart.plugin.tuniimagepickermanager.bean.ActionPickResultBean;

import java.util.ArrayList;
import java.util.List;

/** Reads the system picker's answer (ACTION_PICK). */
public class ActionPickUtil {

    /**
     * The picked items (the answer's clip data, else its data address), sorted into pictures and videos by the
     * type their provider gives; items of other types are left out.
     */
    public static ActionPickResultBean getActionPickResult(Activity activity, Intent intent) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = intent == null ? null : intent.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (intent != null && intent.getData() != null) {
            uris.add(intent.getData());
        }
        ActionPickResultBean result = new ActionPickResultBean();
        for (Uri uri : uris) {
            String type = activity.getContentResolver().getType(uri);
            if (type == null) continue;
            if (type.startsWith("image/")) {
                result.imageUriList.add(uri);
            } else if (type.startsWith("video/")) {
                result.videoUriList.add(uri);
            }
        }
        return result;
    }
}
