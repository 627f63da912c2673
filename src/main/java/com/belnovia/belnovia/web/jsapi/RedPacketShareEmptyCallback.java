/*
 * Image-load callback whose handler ignores the delivered bitmap and does nothing.
 */
package com.belnovia.belnovia.web.jsapi;

import android.graphics.Bitmap;

import com.syverio.imageloader.callback.LoadImageBitmap;

class RedPacketShareEmptyCallback implements LoadImageBitmap {
    @Override
    public void onBitmapLoaded2(Bitmap bitmap) {

    }
}
