package com.syverio.imageloader.wrapper;

import android.graphics.Bitmap;

import com.syverio.imageloader.callback.LoadImageBitmap;

/**
 * A bitmap callback that only hears of loads that produced a bitmap: a null result (a failed
 * load) is dropped, so subclasses implement just the success case.
 */
public abstract class SimpleBitmapLoadListener implements LoadImageBitmap {

    @Override
    public void onBitmapLoaded2(Bitmap bitmap) {
        if (bitmap != null) {
            onBitmapLoadSuccess(bitmap);
        }
    }

    protected abstract void onBitmapLoadSuccess(Bitmap bitmap);
}
