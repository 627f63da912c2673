/*
 * Resize step for the message container, mirroring the icon-container step. The width follows the
 * animated value and the height is scaled from the measured size. After that, marketShown records
 * whether this was a shrink or a restore.
 */
package com.belnovia.belnovia.business.platformhome;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.belnovia.belnovia.databinding.AppFragmentOldPlatfromHomeBinding;

class OldPlatformHomeFragment$7 implements ValueAnimator.AnimatorUpdateListener {
    public final OldPlatformHomeFragment fragment;
    public final float progress;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int dis = Integer.valueOf(animation.getAnimatedValue() + "");
        ViewGroup.LayoutParams layoutParams = ((AppFragmentOldPlatfromHomeBinding) fragment.binding).constraintContainer.getLayoutParams();
        layoutParams.width = dis;
        // With messageWidth 0, the height is left as it is rather than dividing by zero.
        // Otherwise, 90 tall by 120 wide at width 60 gives a height of 45.
        layoutParams.height = fragment.messageWidth == 0 ? layoutParams.height : fragment.messageHeight * dis / fragment.messageWidth;
        ((AppFragmentOldPlatfromHomeBinding) fragment.binding).constraintContainer.setLayoutParams(layoutParams);
        if (progress > 1) {
            fragment.marketShown = false;
        } else {
            fragment.marketShown = true;
        }
    }

    public OldPlatformHomeFragment$7(OldPlatformHomeFragment fragment, float progress) {
        this.fragment = fragment;
        this.progress = progress;
    }
}
