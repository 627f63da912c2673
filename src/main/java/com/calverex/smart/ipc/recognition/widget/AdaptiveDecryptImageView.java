package com.calverex.smart.ipc.recognition.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.calverex.drawee.view.DecryptImageView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;

import java.util.Collections;
import java.util.Map;

/** A DecryptImageView that tells a listener the size of the picture once it is shown, so the view can take its shape. */
public class AdaptiveDecryptImageView extends DecryptImageView {
    public interface OnFinalImageSetListener {
        void onFinalImageSet(ImageInfo imageInfo);
    }

    private OnFinalImageSetListener listener;

    public AdaptiveDecryptImageView(Context context) {
        super(context);
    }

    public AdaptiveDecryptImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinalImageSetListener(OnFinalImageSetListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDecryptedImageSet(final int width, final int height) {
        if (listener == null) {
            return;
        }
        listener.onFinalImageSet(new ImageInfo() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public QualityInfo getQualityInfo() {
                return ImmutableQualityInfo.FULL_QUALITY;
            }

            @Override
            public Map<String, Object> getExtras() {
                return Collections.emptyMap();
            }
        });
    }
}
