package com.belnovia.belnovia.web;

import android.graphics.Bitmap;

import com.syverio.imageloader.callback.LoadImageBitmap;

/**
 * A bitmap load with its stages: started, completed with the bitmap, failed (no bitmap came) or
 * cancelled. Passed to ImageLoaderOptions.loadBitmap, which delivers the bitmap.
 */
public abstract class ImageLoaderCallback implements LoadImageBitmap {

    public abstract void onLoadingStarted(String url, ImageLoadOpera opera);

    public abstract void onLoadingComplete(Bitmap bitmap);

    public abstract void onLoadingFailed();

    public abstract void onLoadingCancelled();

    @Override
    public void onBitmapLoaded2(Bitmap bitmap) {
        if (bitmap == null) {
            onLoadingFailed();
        } else {
            onLoadingComplete(bitmap);
        }
    }
}
