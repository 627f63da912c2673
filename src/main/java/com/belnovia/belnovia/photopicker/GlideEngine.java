/*
 * Gives the picture selector library's ImageEngine Glide-based loading, with each method starting
 * a fresh Glide request bound to the given context. The preview overloads decode the image to a
 * Bitmap. When it arrives, MediaUtils.isLongImg judges its size, and the code shows either the
 * subsampling long-image view or the plain ImageView and hides the other. The callback variant
 * also brackets the load with show-loading and hide-loading calls. Grid and folder thumbnails are
 * downscaled, center-cropped and shown with a placeholder, and folder covers also get rounded
 * corners.
 */
package com.belnovia.belnovia.photopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.belnovia.belnovia.R;

public class GlideEngine implements ImageEngine {

    /**
     * The engine keeps no per-call state, so one shared object serves all callers.
     */
    public static GlideEngine instance;

    /**
     * The lock is taken only while instance is still null, and the second check stops two threads
     * that both saw null from each creating one.
     */
    public static GlideEngine getInstance() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }


    @Override
    public final void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Loads the URL with Glide's default sizing and no placeholder.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Same as the callback overload below but without the loading callbacks; it is not one of the
     * ImageEngine overrides here.
     */
    public final void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        // A null bitmap changes nothing, so both views keep their earlier
                        // visibility and content.
                        if (resource != null) {
                            boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            // Exactly one of the two views is visible afterwards: a long image
                            // shows longImageView and hides imageView, and any other image does
                            // the reverse.
                            longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                            if (longImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                // The decoded bitmap goes straight to the subsampling view, with
                                // the zoom, pan and double-tap settings above applied before it is
                                // set.
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public final void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        Glide.with(context)
                .asBitmap()
                .load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // super runs first so the target's own start handling still happens before the
                // caller's loading indicator appears.
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure the loading indicator is hidden, but no image is shown and view
                // visibility is left untouched.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // The indicator is hidden before the null check, so it is cleared even when no
                // bitmap arrives.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource != null) {
                    boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                    if (longImage) {
                        // 加载长图
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        // 普通图片
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    @Override
    public final void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Thumbnails are requested at 200 by 200 pixels and center-cropped, with the placeholder
        // shown until the image is ready.
        Glide.with(context).load(url).override(200, 200).centerCrop().apply(new RequestOptions()
                .placeholder(R.drawable.picture_image_placeholder)).into(imageView);
    }

    @Override
    public final void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers use 180 by 180, and dontAnimate swaps the bitmap in without a fade.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().dontAnimate().apply(new RequestOptions()
                .placeholder(R.drawable.picture_image_placeholder)).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // A radius of 8 pixels rounds the corners of the cropped square.
                circularBitmapDrawable.setCornerRadius(8);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * Decodes the URL as an animated GIF and plays it in imageView.
     */
    public final void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }
}
