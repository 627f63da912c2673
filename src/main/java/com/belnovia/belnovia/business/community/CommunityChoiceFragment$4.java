/*
 * Per-frame update for the icon animation. It offsets the floating icon by the current value
 * through its right margin and fades it in as the value falls toward zero.
 */
package com.belnovia.belnovia.business.community;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

/**
 * 动画
 */
class CommunityChoiceFragment$4 implements ValueAnimator.AnimatorUpdateListener {
    public final CommunityChoiceFragment fragment;
    public final int startValue;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (fragment.floatImage != null) {
            int currentValue = (int) animation.getAnimatedValue();
            // Share of the distance still left, from 1 at the start to 0 at the end; with a start
            // of 65 and a current value of 26, it is 0.4.
            float fraction = (float) currentValue / startValue;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.floatImage.getLayoutParams();
            if (fragment.floatImage.snappedRight) {
                // When the icon is snapped right, a negative margin pushes it past the right edge
                // by the current value; otherwise a positive margin holds it in from the edge by
                // that amount.
                layoutParams.rightMargin = -currentValue;
            } else {
                layoutParams.rightMargin = currentValue;
            }
            fragment.floatImage.setLayoutParams(layoutParams);
            // Alpha rises as the icon returns, so a fraction of 0.4 gives 0.6. Early frames are
            // clamped to 0.5, so the icon never drops below half opacity.
            float targetAlp = 1.0f - fraction;
            if (targetAlp < 0.5) {
                targetAlp = 0.5f;
            }
            fragment.floatImage.setAlpha(targetAlp);
        }
    }

    public CommunityChoiceFragment$4(CommunityChoiceFragment fragment, int startValue) {
        super();
        this.fragment = fragment;
        this.startValue = startValue;
    }
}
