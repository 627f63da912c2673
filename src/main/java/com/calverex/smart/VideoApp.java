/*
 * Module routing entry for the route name video_or_pic. route looks the name up in a static map of
 * names to activity classes, and an unknown name does nothing. The video activity is opened
 * through gotoVideo, which reads the media type and URL from the bundle. Any other mapped class is
 * started with an intent from CommonHelper, for a result when a positive request code and an
 * Activity context are given.
 */
package com.calverex.smart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.thingmodule_annotation.ThingRouter;
import com.calverex.smart.video.activity.VideoActivity;
import com.calverex.smart.video.bean.MediaType;

import java.util.HashMap;
import java.util.Map;

import util2.CommonHelper;

@ThingRouter("video_or_pic")
public class VideoApp extends ModuleApp {
    private static Map<String, Class> sActivityMap = new HashMap<>();

    static {
        sActivityMap.put("video_or_pic", VideoActivity.class);
    }

    private void gotoVideo(Context context, Bundle data) {
        // Both extras are required; if either is missing or empty nothing starts, and a type
        // string that is not an integer makes Integer.parseInt throw NumberFormatException.
        String mediaTypeStr = data.getString("message_media_type");
        String mediaUrl = data.getString("message_media_url");
        if (!TextUtils.isEmpty(mediaTypeStr) && !TextUtils.isEmpty(mediaUrl)) {
            context.startActivity(VideoActivity.getVideoActivity(mediaUrl, MediaType.parseInt(Integer.parseInt(mediaTypeStr)), data, context));
        }
    }

    @Override
    public void route(Context context, String name, Bundle data, int requestCode) {
        Class cls = sActivityMap.get(name);

        if (cls != null) {
            if (cls == VideoActivity.class) {
                // The video path ignores requestCode and never starts for a result.
                gotoVideo(context, data);
            } else {
                Intent intent = CommonHelper.createIntent(context, cls, data);
                // startActivityForResult needs an Activity, so a plain Context falls back to
                // startActivity and no result returns.
                if (requestCode > 0 && context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }
}
