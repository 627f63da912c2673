/*
 * Starts PlayMediaService to play an alert, passing the media path and a shake flag as intent
 * extras. It also builds android.resource URIs that point at packaged media by resource id.
 */
package com.calverex.smart.pushcenter.utils.media;

import android.content.Context;
import android.content.Intent;

import com.calverex.stencil.component.media.PlayMediaService;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

public class PCenterMediaUtils {

    public static void playMedia(Context context, boolean isShake, String mediaPath) {
        Intent intent = new Intent(context, PlayMediaService.class);
        AfterMarketUtils.logConcat("mediaPath:", mediaPath, "Push-playMedia");
        // A null path is sent as an empty string, and the shake flag travels as the int 1 or 0,
        // not as a boolean.
        intent.putExtra("INTENT_MEDIA_PLAY", mediaPath == null ? "" : mediaPath);
        intent.putExtra("INTENT_MEDIA_SHAKE", isShake?1:0);
        context.startService(intent);

    }

    public static String getMediaPath(String packageName, int resourceId) {
        return "android.resource://" + packageName + "/" + resourceId;
    }
}
