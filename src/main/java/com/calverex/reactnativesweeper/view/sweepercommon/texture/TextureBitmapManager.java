package com.calverex.reactnativesweeper.view.sweepercommon.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads the texture icons by url with the image pipeline. loadFinish is set, and the listener told,
 * once every url has answered; a url that failed has no icon in iconMap.
 */
public class TextureBitmapManager {

    private static final String TAG = "TextureBitmapManager";

    public volatile boolean loadFinish;

    public Map<String, Bitmap> iconMap = new ConcurrentHashMap<>();

    public interface ILoadTextureBitmap {
        void onTextureLoadFinish();
    }

    public void loadTextureBitmap(List<String> urls, Context context, ILoadTextureBitmap listener) {
        loadFinish = false;
        AtomicInteger left = new AtomicInteger(urls.size());
        if (urls.isEmpty()) {
            loadFinish = true;
            listener.onTextureLoadFinish();
            return;
        }
        for (String url : urls) {
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build(), context);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    if (!dataSource.isFinished()) {
                        return;
                    }
                    if (bitmap != null) {
                        iconMap.put(url, Bitmap.createBitmap(bitmap));
                    }
                    dataSource.close();
                    answered();
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> failed) {
                    L.w(TAG, "texture icon not loaded: " + url);
                    failed.close();
                    answered();
                }

                private void answered() {
                    if (left.decrementAndGet() == 0) {
                        loadFinish = true;
                        listener.onTextureLoadFinish();
                    }
                }
            }, CallerThreadExecutor.getInstance());
        }
    }
}
