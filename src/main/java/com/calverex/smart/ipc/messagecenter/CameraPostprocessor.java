package com.calverex.smart.ipc.messagecenter;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;

/**
 * Shows a message picture at the camera's own resolution: with a custom resolution (width,
 * height) the picture is scaled to it. The rotation of a flipped camera is done by the request's
 * rotation options; the flip only keeps pictures of differently flipped cameras apart in the cache.
 */
public class CameraPostprocessor extends BasePostprocessor {
    private int[] customRes;
    private CameraFlipMode mirror = CameraFlipMode.CLOSE;

    public void setCustomRes(int[] customRes) {
        this.customRes = customRes;
    }

    public void setMirror(CameraFlipMode mirror) {
        this.mirror = mirror == null ? CameraFlipMode.CLOSE : mirror;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        if (customRes == null || customRes.length < 2 || customRes[0] <= 0 || customRes[1] <= 0
                || (sourceBitmap.getWidth() == customRes[0] && sourceBitmap.getHeight() == customRes[1])) {
            return super.process(sourceBitmap, bitmapFactory);
        }
        return bitmapFactory.createScaledBitmap(sourceBitmap, customRes[0], customRes[1], true);
    }

    @Override
    public String getName() {
        return "CameraPostprocessor";
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        String res = customRes == null || customRes.length < 2 ? "" : customRes[0] + "x" + customRes[1];
        return new SimpleCacheKey("CameraPostprocessor:" + res + ":" + mirror.getDpValue());
    }
}
