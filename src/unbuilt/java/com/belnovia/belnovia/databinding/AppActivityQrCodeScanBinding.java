/*
 * Groups a FrameLayout root, an ImageView, a SurfaceView and a zxing ViewfinderView into final
 * fields that are set once in the constructor and never reassigned. getRoot returns that
 * FrameLayout, so the whole view tree is reached through the ViewBinding interface.
 */
package com.belnovia.belnovia.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.king.zxing.ViewfinderView;

public final class AppActivityQrCodeScanBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final ViewfinderView viewfinderView;

    /**
     * Takes the four views in field order and keeps each reference unchanged; nothing checks the
     * arguments at runtime.
     */
    public AppActivityQrCodeScanBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageView,
                                        @NonNull SurfaceView surfaceView, @NonNull ViewfinderView viewfinderView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
