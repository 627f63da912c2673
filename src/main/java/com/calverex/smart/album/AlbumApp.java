/*
 * Starts the album screen in response to a route key. route ignores every key except its own
 * constant, and on a match startActivity builds an Intent carrying the caller's bundle. It then
 * picks how to launch from the type of the context and whether the request code is positive.
 */
package com.calverex.smart.album;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.calverex.smart.album.activity.AlbumActivity;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import util2.CommonHelper;

/**
 * @see ModuleApp
 */
@Keep
@ThingRouter(AlbumApp.ACTIVITY_CAMERA_LOCAL_VIDEO_PHOTO)
public class AlbumApp extends ModuleApp {
    /**
     * The annotation registers this key and route compares against it, so a change here affects
     * both.
     */
    public static final String ACTIVITY_CAMERA_LOCAL_VIDEO_PHOTO = "camera_local_video_photo";

    private void startActivity(Context context, Bundle bundle, int resultCode) {
        Intent intent = CommonHelper.createIntent(context, AlbumActivity.class, bundle);
        // A result is only requested from an Activity with a positive code; for example, code 0 or
        // -1 falls through to a plain start.
        if (context instanceof Activity && resultCode > 0) {
            ((Activity) context).startActivityForResult(intent, resultCode);
        } else {
            if (context instanceof Application) {
                // An Application context has no task of its own, so Android rejects starting an
                // activity from it unless FLAG_ACTIVITY_NEW_TASK is set.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // Any other context, including an Activity given a non-positive code, starts the
                // screen with the Intent unchanged.
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void route(Context context, String urlBuilder, Bundle bundle, int requestCode) {
        // The constant is non-null, so a null key never matches and nothing is launched.
        if (TextUtils.equals(urlBuilder, ACTIVITY_CAMERA_LOCAL_VIDEO_PHOTO)) {
            startActivity(context, bundle, requestCode);
        }
    }
}
