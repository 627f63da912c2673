/*
 * Animation step for the floating promo image, driven by the scroll listener's animator as it
 * counts from startOffset down to 0. The right margin moves from the offset back to 0 while the
 * image fades in. For an image snapped to the right, the margin is applied with a negative sign.
 */
package com.belnovia.belnovia.business.platformhome;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.belnovia.belnovia.databinding.AppFragmentOldPlatfromHomeBinding;

class OldPlatformHomeFragment$22 implements ValueAnimator.AnimatorUpdateListener {
    public final OldPlatformHomeFragment fragment;
    public final int startOffset;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        AppFragmentOldPlatfromHomeBinding binding = (AppFragmentOldPlatfromHomeBinding) fragment.binding;
        if (binding.attachImage == null) {
            return;
        }
        int dis = (Integer) animation.getAnimatedValue();
        // The ratio goes from 1 at the start to 0 at the end. With startOffset 60 and dis 30, the
        // ratio is 0.5 and alpha is 0.5. Because alpha is clamped at 0.5, the image stays half
        // transparent until dis drops below half the offset, then becomes fully opaque at 0.
        float ratio = dis * 1.0f / startOffset;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.attachImage.getLayoutParams();
        if (binding.attachImage.snappedRight) {
            layoutParams.rightMargin = -dis;
        } else {
            layoutParams.rightMargin = dis;
        }
        binding.attachImage.setLayoutParams(layoutParams);
        float alpha = 1 - ratio;
        if (alpha < 0.5f) {
            alpha = 0.5f;
        }
        binding.attachImage.setAlpha(alpha);
    }

    public OldPlatformHomeFragment$22(OldPlatformHomeFragment fragment, int startOffset) {
        this.fragment = fragment;
        this.startOffset = startOffset;
    }
}
