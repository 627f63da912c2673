package com.quaretor.hk.member.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading of the member SDK's screens through Glide.
 */
public class GlideLoadUtils {

    private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Loads url into imageView cut to a circle, showing defaultResId while loading and when the
     * load fails. Nothing is loaded for an activity that is already finishing or destroyed.
     */
    public void glideLoadCircle(Context context, String url, ImageView imageView, int defaultResId) {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(defaultResId).error(defaultResId))
                .into(imageView);
    }
}
