package com.aldetec.hanwei.common.widgets.loading;

import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Plays an animated WebP drawable (the refresh and loading animations) in a Fresco view. Before
 * Fresco is set up the drawable is shown as a still image.
 */
public class WebpUtil {

    public static void loadWebp(SimpleDraweeView view, int drawableResId) {
        if (view == null) {
            return;
        }
        if (!Fresco.hasBeenInitialized()) {
            view.setImageResource(drawableResId);
            return;
        }
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(drawableResId))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }
}
