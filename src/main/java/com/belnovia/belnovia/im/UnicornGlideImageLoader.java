/*
 * Serves image loads for the Unicorn SDK through Glide. loadImage turns the size the SDK asks for
 * into a Glide target size, decodes the URI to a Bitmap and gives it to the SDK listener once it
 * is ready. The Glide lifecycle hooks for start, failure and clear are empty overrides. The
 * synchronous variant returns null.
 */
package com.belnovia.belnovia.im;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 七鱼SDK图片加载
 */
public class UnicornGlideImageLoader implements UnicornImageLoader {

    public Context appContext;

    public UnicornGlideImageLoader(@NonNull Context context) {
        // Holds the application context rather than the caller's context, so Glide requests are
        // tied to the app's lifetime and no Activity is kept by this loader.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // A width or height of zero or less becomes SIZE_ORIGINAL, so that dimension uses the
        // source size; for example (0, 120) keeps the original width and asks for a height of 120.
        int targetWidth = width <= 0 ? Target.SIZE_ORIGINAL : width;
        int targetHeight = height <= 0 ? Target.SIZE_ORIGINAL : height;

        Glide.with(appContext).asBitmap().load(uri).into(new CustomTarget<Bitmap>(targetWidth, targetHeight) {
            @Override
            public final void onResourceReady(@NonNull Bitmap resource, Transition transition) {
                // The listener may be null; in that case the decoded bitmap is simply dropped.
                if (listener != null) {
                    listener.onLoadComplete(resource);
                }
            }

            @Override
            public final void onLoadStarted(@Nullable Drawable placeholder) {

            }

            @Override
            public final void onLoadFailed(@Nullable Drawable errorDrawable) {

            }

            @Override
            public final void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    @Nullable
    @Override
    public final Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }
}
