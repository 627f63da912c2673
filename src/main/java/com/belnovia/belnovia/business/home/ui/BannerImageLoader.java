/*
 * Loads home banner images into an ImageView through ImageLoaderOptions, and skips the load when
 * the context is an Activity that is finishing. The default banner resource given at construction
 * is the placeholder for every load, and a path is either a drawable resource ID or a URL string.
 */
package com.belnovia.belnovia.business.home.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.widget.banner.loader.ImageLoader;

/**
 * 首页banner加载器
 *
 */
public class BannerImageLoader extends ImageLoader {

    /**
     * Placeholder resource for each load; it stays 0 when the no-argument constructor is used.
     */
    private int defaultBanner;

    public BannerImageLoader() {
    }

    public BannerImageLoader(int defaultBanner) {
        this.defaultBanner = defaultBanner;
    }
    /**
     * 判断Activity是否正在结束
     *
     */
    public static boolean isActivityDestroy(Context mContext) {
        if (mContext instanceof Activity) {
            return ((Activity) mContext).isFinishing();
        }
        return false;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (BannerImageLoader.isActivityDestroy(context)) {
            return;
        }
        // An Integer path is set as the error resource and no URL is set; any other path is cast
        // to String, so a path of another type throws ClassCastException.
        if (path instanceof Integer) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = imageView;
            builder.errorResId = (Integer) path;
            builder.placeholderResId = defaultBanner;
            ImageLoaderOptions options = builder.build();
            options.load();
        } else {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = imageView;
            builder.url = (String) path;
            builder.placeholderResId = defaultBanner;
            ImageLoaderOptions options = builder.build();
            options.load();
        }
    }
}
