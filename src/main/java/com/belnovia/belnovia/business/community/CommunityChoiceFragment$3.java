/*
 * Slides the floating icon back into place whenever the main list scrolls more than 10 pixels in
 * one callback; CommunityChoiceFragment$4 handles each animation frame.
 */
package com.belnovia.belnovia.business.community;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syverio.commonutilslib.UiUtil;

/**
 * 悬浮图标动态变化
 */
class CommunityChoiceFragment$3 extends RecyclerView.OnScrollListener {
    public final CommunityChoiceFragment fragment;

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Small moves are ignored so that slight jitter does not start an animation; each larger
        // scroll callback starts a fresh animator.
        if (Math.abs(dy) > 10) {
            CommunityChoiceFragment fragment = this.fragment;
            if (fragment.floatImage != null) {
                // The start distance is half the icon width plus half of 11 dp, using integer
                // division. For a 100 px icon where 11 dp is 30 px, it is 50 + 15 = 65, animated
                // down to 0 over 400 ms.
                int initWidth = (fragment.floatImage.getWidth() / 2) + (UiUtil.dp2px(fragment.activity, 11.0F) / 2);
                ValueAnimator moveAnimator = ValueAnimator.ofInt(initWidth, 0);
                moveAnimator.addUpdateListener(new CommunityChoiceFragment$4(fragment, initWidth));
                moveAnimator.setDuration(400L);
                moveAnimator.setTarget(fragment.floatImage);
                moveAnimator.start();
            }
        }
    }

    public CommunityChoiceFragment$3(CommunityChoiceFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
