/*
 * Exposes the ImageView that PosterBitmapCallback fills with a loaded bitmap.
 */
package com.belnovia.belnovia.common.share.ui;

import android.widget.ImageView;

public class SharePosterView {

    public static class Builder {
        public int count;
    }

    public ImageView imageView;

}
