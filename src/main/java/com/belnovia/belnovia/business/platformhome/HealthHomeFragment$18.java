/*
 * On each frame of the dietitian image's animation, this listener moves the image by the animated
 * offset and fades it in. The animation is started from the scroll listener with the same formula
 * as the floating image but with this view's own width.
 */
package com.belnovia.belnovia.business.platformhome;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class HealthHomeFragment$18 implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.fragment.dietitianImage != null) {
            int curOffset = ((Integer) valueAnimator.getAnimatedValue()).intValue();
            float alpha = ((float) curOffset) / ((float) this.offset);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.fragment.dietitianImage.getLayoutParams();
            // The sign of the margin depends on which edge the view is docked to: negative when
            // snappedRight, positive otherwise. Both reach 0 at the end of the animation.
            if (this.fragment.dietitianImage.snappedRight) {
                layoutParams.rightMargin = -curOffset;
            } else {
                layoutParams.rightMargin = curOffset;
            }
            this.fragment.dietitianImage.setLayoutParams(layoutParams);
            float targetAlpha = 1.0f - alpha;
            // This clamp keeps the view at least half visible. Example: with offset 60 and
            // curOffset 30, the ratio is 0.5 and the opacity is 0.5.
            if (targetAlpha < 0.5f) {
                targetAlpha = 0.5f;
            }
            this.fragment.dietitianImage.setAlpha(targetAlpha);
        }
    }

    public HealthHomeFragment$18(HealthHomeFragment fragment2, int offset) {
        this.fragment = fragment2;
        this.offset = offset;
    }

    public final HealthHomeFragment fragment;
    public final int offset;
}
