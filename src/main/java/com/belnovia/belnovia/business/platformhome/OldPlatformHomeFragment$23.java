/*
 * Same animation step as the floating-image one, applied to the dietitian image. Its right margin
 * goes from the start offset to 0, negated when the image is snapped right. Alpha is 1 minus dis
 * over startOffset, never below 0.5. Nothing happens if the dietitian image was never set.
 */
package com.belnovia.belnovia.business.platformhome;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class OldPlatformHomeFragment$23 implements ValueAnimator.AnimatorUpdateListener {
    public final OldPlatformHomeFragment fragment;
    public final int startOffset;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (fragment.dietitianImage == null) {
            return;
        }
        int dis = (Integer) animation.getAnimatedValue();
        float ratio = dis * 1.0f / startOffset;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.dietitianImage.getLayoutParams();
        if (fragment.dietitianImage.snappedRight) {
            layoutParams.rightMargin = -dis;
        } else {
            layoutParams.rightMargin = dis;
        }
        fragment.dietitianImage.setLayoutParams(layoutParams);
        float alpha = 1 - ratio;
        if (alpha < 0.5) {
            alpha = 0.5f;
        }
        fragment.dietitianImage.setAlpha(alpha);
    }

    public OldPlatformHomeFragment$23(OldPlatformHomeFragment fragment, int startOffset) {
        this.fragment = fragment;
        this.startOffset = startOffset;
    }
}
