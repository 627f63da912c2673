package com.calverex.smart.gallery.imageprocess;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

/** Turns a loaded picture upright by its stored orientation (0, 90, 180 or 270 degrees). */
public class ImageRotateProcessor extends BasePostprocessor {
    private final Uri uri;
    private final int orientation;

    public ImageRotateProcessor(Uri uri, int orientation) {
        this.uri = uri;
        this.orientation = orientation;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap source, PlatformBitmapFactory bitmapFactory) {
        if (orientation % 360 == 0) {
            return super.process(source, bitmapFactory);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        return bitmapFactory.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    public String getName() {
        return "ImageRotateProcessor";
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey(uri + "#" + orientation);
    }
}
