/*
 * On any scroll step larger than 10 px, this listener replays a slide-in animation on the floating
 * image and the dietitian image. For each image that is bound, it runs a 400 ms ValueAnimator from
 * half the view width plus half of 11 dp down to 0. HealthHomeFragment$17 and $18 turn each
 * animated value into a margin and an opacity, so each image starts pushed half off its edge at
 * half opacity and ends fully in place and opaque.
 */
package com.belnovia.belnovia.business.platformhome;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.syverio.commonutilslib.UiUtil;

class HealthHomeFragment$14 implements NestedScrollView.OnScrollChangeListener {
    public HealthHomeFragment fragment;

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Jitters of 10 px or less are ignored, so slow drags start no animation.
        if (Math.abs(scrollY - oldScrollY) > 10) {
            View view = this.fragment.floatImage;
            if (view != null) {
                int safeWith = view.getWidth() / 2;
                int safeSpace = UiUtil.dp2px(this.fragment.activity, 11.0F) / 2;
                // Example: a 120 px wide image with 11 dp equal to 33 px gives 60 + 16 = 76, so
                // the margin animates from 76 down to 0.
                int targetWith = safeWith + safeSpace;
                ValueAnimator animator = ValueAnimator.ofInt(targetWith, 0);
                animator.addUpdateListener(new HealthHomeFragment$17(this.fragment, targetWith));
                animator.setDuration(400L);
                animator.setTarget(this.fragment.floatImage);
                animator.start();
            }
            View view2 = this.fragment.dietitianImage;
            if (view2 != null) {
                int safeWith2 = view2.getWidth() / 2;
                int safeSpace2 = UiUtil.dp2px(this.fragment.activity, 11.0F) / 2;
                // The same offset formula is applied to the dietitian image with its own width, so
                // two images of different sizes get different start offsets.
                int targetWith2 = safeWith2 + safeSpace2;
                ValueAnimator animator2 = ValueAnimator.ofInt(targetWith2, 0);
                animator2.addUpdateListener(new HealthHomeFragment$18(this.fragment, targetWith2));
                animator2.setDuration(400L);
                animator2.setTarget(this.fragment.dietitianImage);
                animator2.start();
            }
        }
    }
}
