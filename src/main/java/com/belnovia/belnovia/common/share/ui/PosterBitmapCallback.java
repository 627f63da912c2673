package com.belnovia.belnovia.common.share.ui;

import android.graphics.Bitmap;

import com.syverio.imageloader.callback.LoadImageBitmap;

/**
 * Shows a loaded bitmap in the poster's image view.
 */
class PosterBitmapCallback implements LoadImageBitmap {
    public SharePosterView posterView;

    @Override
    public final void onBitmapLoaded2(Bitmap bitmap) {
        // posterView and its imageView must both be set before the load completes.
        posterView.imageView.setImageBitmap(bitmap);
    }
}
