/*
 * Runs at most one height animation at a time through a single ValueAnimator, which callers can
 * also cancel or query.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Animates the height of a video view between two values.
 */
public class VideoAnimationHelper {
    /**
     * This is null until the first start and is replaced on each accepted start. While it is null,
     * cancelAnimation does nothing and isAnimationRunning returns false.
     */
    private ValueAnimator videoAnimation;

    public void cancelAnimation() {
        if (null != videoAnimation) {
            videoAnimation.cancel();
        }
    }

    public void startVideoAnimation(final View tagView, final RelativeLayout.LayoutParams layoutParams,
                                    int startHeight, int endHeight, Animator.AnimatorListener listener, long duration) {
        // A call made while an animation runs is dropped, not queued, so its heights, listener and
        // duration are ignored.
        if (isAnimationRunning()) return;
        videoAnimation = ValueAnimator.ofInt(startHeight, endHeight).setDuration(duration);
        videoAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Under the default interpolator, animating 200 to 600 over 300 ms gives about 400
                // at 150 ms. Calling setLayoutParams again makes the view lay out with the new
                // height.
                layoutParams.height = (int) animation.getAnimatedValue();
                tagView.setLayoutParams(layoutParams);
            }
        });
        if (null != listener) {
            videoAnimation.addListener(listener);
        }
        videoAnimation.start();
    }

    public boolean isAnimationRunning(){
        return null != videoAnimation && videoAnimation.isRunning();
    }
}
