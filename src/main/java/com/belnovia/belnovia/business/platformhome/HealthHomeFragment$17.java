/*
 * On each frame of the floating image's animation started by the scroll listener, this listener
 * converts the animated value into a right margin and an opacity. The start value is given as
 * offset, so the ratio curOffset / offset runs from 1 down to 0 over the animation.
 */
package com.belnovia.belnovia.business.platformhome;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class HealthHomeFragment$17 implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.fragment.floatImage != null) {
            int curOffset = ((Integer) valueAnimator.getAnimatedValue()).intValue();
            float alpha = ((float) curOffset) / ((float) this.offset);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.fragment.floatImage.getLayoutParams();
            // snappedRight picks the sign: a view docked on the right gets a negative right margin
            // and is pushed past the edge, while any other view gets a positive one.
            if (this.fragment.floatImage.snappedRight) {
                layoutParams.rightMargin = -curOffset;
            } else {
                layoutParams.rightMargin = curOffset;
            }
            this.fragment.floatImage.setLayoutParams(layoutParams);
            float targetAlpha = 1.0f - alpha;
            // Opacity never drops below 0.5. With offset 76, curOffset 76 gives 0, which is raised
            // to 0.5, and curOffset 19 gives 0.75.
            if (targetAlpha < 0.5f) {
                targetAlpha = 0.5f;
            }
            this.fragment.floatImage.setAlpha(targetAlpha);
        }
    }

    public HealthHomeFragment$17(HealthHomeFragment fragment2, int offset) {
        this.fragment = fragment2;
        this.offset = offset;
    }

    public final HealthHomeFragment fragment;
    public final int offset;
}
