/*
 * Resize step for the icon container. Each animated width is applied and the height is scaled in
 * proportion to the measured height. The shown flag is then set from the scroll ratio the animator
 * was created with. The step does nothing if the fragment is detached or the container is missing.
 */
package com.belnovia.belnovia.business.platformhome;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.belnovia.belnovia.databinding.AppFragmentOldPlatfromHomeBinding;

class OldPlatformHomeFragment$6 implements ValueAnimator.AnimatorUpdateListener {
    public final OldPlatformHomeFragment fragment;
    public final float progress;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (fragment.isDetached()) {
            return;
        }
        if (((AppFragmentOldPlatfromHomeBinding) fragment.binding).listContainer == null) {
            return;
        }
        // The animated value is turned into an int by way of its string form.
        int dis = Integer.valueOf(animation.getAnimatedValue() + "");
        ViewGroup.LayoutParams layoutParams = ((AppFragmentOldPlatfromHomeBinding) fragment.binding).listContainer.getLayoutParams();
        layoutParams.width = dis;
        if (fragment.controlMaxWidth == 0) {
            layoutParams.height = 0;
        } else {
            // The height keeps the aspect ratio: controlHeight 120, controlMaxWidth 80 and width
            // 40 give 120 * 40 / 80 = 60. A max width of 0 collapses the height to 0 instead of
            // dividing by it.
            layoutParams.height = fragment.controlHeight * dis / fragment.controlMaxWidth;
        }
        ((AppFragmentOldPlatfromHomeBinding) fragment.binding).listContainer.setLayoutParams(layoutParams);
        // A progress above 1 means this animator was started as a shrink, so the container is
        // marked hidden; otherwise it is marked shown.
        if (progress > 1) {
            fragment.controlShown = false;
        } else {
            fragment.controlShown = true;
        }
    }

    public OldPlatformHomeFragment$6(OldPlatformHomeFragment fragment, float progress) {
        this.fragment = fragment;
        this.progress = progress;
    }
}
