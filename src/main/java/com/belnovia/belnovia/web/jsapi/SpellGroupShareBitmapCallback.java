/*
 * Image-loader bitmap callback whose final method throws a NullPointerException, through throw
 * null, whenever a bitmap is delivered.
 */
package com.belnovia.belnovia.web.jsapi;

import android.graphics.Bitmap;

import com.syverio.imageloader.callback.LoadImageBitmap;

class SpellGroupShareBitmapCallback implements LoadImageBitmap {
    @Override
    public final void onBitmapLoaded2(Bitmap bitmap) {
        throw null;
    }
}
