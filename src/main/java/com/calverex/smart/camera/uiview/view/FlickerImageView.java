package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A snapshot's picture over the video in full screen: it shrinks from the video's size towards a
 * control (scale and move), then stays there small.
 */
public class FlickerImageView extends AppCompatImageView {

    public FlickerImageView(Context context) {
        this(context, null);
    }

    public FlickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture at the path. */
    public void loadImage(String path) {
        setImageBitmap(BitmapFactory.decodeFile(path));
        setVisibility(View.VISIBLE);
    }

    /**
     * Scales from originScale to targetScale while moving by (translateX, translateY) over
     * duration ms; with fillAfter it stays where it ends.
     */
    public void setFlickerAnimation(float originScale, float targetScale, int translateX, int translateY, long duration, boolean fillAfter) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, targetScale, 1f, targetScale));
        set.addAnimation(new TranslateAnimation(0, translateX, 0, translateY));
        set.setDuration(duration);
        set.setFillAfter(fillAfter);
        startAnimation(set);
    }
}
