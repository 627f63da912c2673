package com.calverex.smart.jsbridge.jscomponent.util;

import android.os.Bundle;

import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.jsbridge.runtime.HybridContext;

/** Shows a picture or video a page names, through the app's media preview route. */
public class MediaPreviewUtil {

    /** type: "1" a picture, "2" a video. */
    public static void previewMedia(final HybridContext context, String url, String type) {
        if (context == null) {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("message_media_url", url);
        bundle.putString("message_media_type", type);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UrlRouter.execute(UrlRouter.makeBuilder(context, "video_or_pic", bundle));
            }
        });
    }
}
