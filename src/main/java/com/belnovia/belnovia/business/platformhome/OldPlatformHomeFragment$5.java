/*
 * Scroll listener for the recommendation list that drives the header's scroll effects. A fast
 * scroll animates the floating and dietitian images back from a half-width offset. Every scroll
 * then estimates how far the list has scrolled and stores that in the fragment. It also runs a
 * pending refresh once the list is near the top, and shrinks or restores the icon container and
 * the message container. The shown flags, written by the resize animators, keep a shrink or
 * restore from being started again once it has taken effect.
 */
package com.belnovia.belnovia.business.platformhome;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.syverio.commonutilslib.UiUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.databinding.AppFragmentOldPlatfromHomeBinding;
import com.belnovia.belnovia.widget.AttachImageView;

class OldPlatformHomeFragment$5 extends RecyclerView.OnScrollListener {
    public final OldPlatformHomeFragment fragment;

    public OldPlatformHomeFragment$5(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The edge animations restart only for vertical moves over 10 pixels in one event, so
        // small jitter is ignored.
        if (Math.abs(dy) > 10) {
            if (((AppFragmentOldPlatfromHomeBinding) fragment.binding).attachImage != null) {
                AttachImageView attachImage = ((AppFragmentOldPlatfromHomeBinding) fragment.binding).attachImage;
                int widthHalf = attachImage.getWidth() / 2;
                // The offset is half the image width plus half of 11 dp. For a 100-pixel image
                // where 11 dp is 22 px, that is 50 + 11 = 61, and the animator counts 61 down to
                // 0.
                int diff = widthHalf + (UiUtil.dp2px(fragment.activity, 11.0F) / 2);
                ValueAnimator valueAnimator = ValueAnimator.ofInt(diff, 0);
                valueAnimator.addUpdateListener(new OldPlatformHomeFragment$22(fragment, diff));
                valueAnimator.setDuration(400L);
                valueAnimator.setTarget(((AppFragmentOldPlatfromHomeBinding) fragment.binding).attachImage);
                valueAnimator.start();
            }
            if (fragment.dietitianImage != null) {
                int widthHalf = fragment.dietitianImage.getWidth() / 2;
                int diff = widthHalf + (UiUtil.dp2px(fragment.activity, 11.0F) / 2);
                ValueAnimator valueAnimator = ValueAnimator.ofInt(diff, 0);
                valueAnimator.addUpdateListener(new OldPlatformHomeFragment$23(fragment, diff));
                valueAnimator.setDuration(400L);

                valueAnimator.setTarget(fragment.dietitianImage);
                valueAnimator.start();
            }
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int scrolledHeight = 0;
        //如果为瀑布流
        if (layoutManager instanceof StaggeredGridLayoutManager && layoutManager.canScrollVertically()) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = staggeredGridLayoutManager.getSpanCount();
            // The two-slot array matches the two spans set up in initView2. Only the first span's
            // first visible item is used.
            int[] firstVisibleItems = staggeredGridLayoutManager.findFirstVisibleItemPositions(new int[2]);
            if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                int pos = firstVisibleItems[0];
                int firstItemHeight = 0;
                View firstView = staggeredGridLayoutManager.findViewByPosition(pos);
                // If the first visible item has no attached view, item 0 is measured instead so
                // there is still a height to multiply.
                if (firstView == null) {
                    firstView = staggeredGridLayoutManager.findViewByPosition(0);
                }
                if (firstView != null) {
                    firstItemHeight = firstView.getHeight();
                    if (firstItemHeight == 0) {
                        // A view that has not been laid out reports 0 height, so 600 pixels is
                        // used as the row height.
                        firstItemHeight = 600;
                    }
                    // The estimate is rows above times row height, minus the view's top. For
                    // example, item 6 with 2 spans, height 300 and top -40 gives 3 * 300 + 40 =
                    // 940.
                    scrolledHeight = (pos / spanCount) * firstItemHeight - firstView.getTop();
                }
            }
        }
        fragment.scrollOffset = scrolledHeight;

        // A deferred refresh fires only once the list is within 10 pixels of the top, and the flag
        // is cleared first so it fires only once. The arguments come from the refresh layout's own
        // fields, and the size == 0 check avoids a division by zero.
        if (fragment.pendingRefresh && fragment.scrollOffset < 10) {
            fragment.pendingRefresh = false;
            SmartRefreshLayout refreshLayout = ((AppFragmentOldPlatfromHomeBinding) fragment.binding).refreshLayout;
            int duration = refreshLayout.g;
            float rate = refreshLayout.B0 / 2.0F + 0.5F;
            int size = refreshLayout.v0;
            refreshLayout.m(100, duration, rate * size * 1.0F / (size == 0 ? 1 : size));
        }
        // The ratio passes 1 once the offset exceeds 200 pixels. Offset 300 gives 300 * 2 / 400 =
        // 1.5, which shrinks the containers; offset 100 gives 0.5, which restores them.
        float ratio = fragment.scrollOffset * 2.0f / 400;

        if (ratio > 1) {
            // The shrink from controlMaxWidth to 0 starts only while the icon container counts as
            // shown. The update listener receives the ratio so it can record the new state.
            if (fragment.controlShown) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(fragment.controlMaxWidth, 0);
                valueAnimator.addUpdateListener(new OldPlatformHomeFragment$6(fragment, ratio));
                valueAnimator.setTarget(((AppFragmentOldPlatfromHomeBinding) fragment.binding).listContainer);
                valueAnimator.setDuration(250);
                valueAnimator.start();
            }
        } else {
            // The restore from 0 to controlMaxWidth starts only while the container counts as
            // hidden.
            if (!fragment.controlShown) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, fragment.controlMaxWidth);
                valueAnimator.addUpdateListener(new OldPlatformHomeFragment$6(fragment, ratio));
                valueAnimator.setTarget(((AppFragmentOldPlatfromHomeBinding) fragment.binding).listContainer);
                valueAnimator.setDuration(250);
                valueAnimator.start();
            }
        }
        ValueAnimator valueAnimator;
        // The message container follows the same rule using marketShown and messageWidth.
        // Returning early skips the animator when the container is already in the wanted state,
        // which also ends the method.
        if (ratio > 1) {
            if (!fragment.marketShown) {
                return;
            }
            valueAnimator = ValueAnimator.ofInt(fragment.messageWidth, 0);
        } else {
            if (fragment.marketShown) {
                return;
            }
            valueAnimator = ValueAnimator.ofInt(0, fragment.messageWidth);
        }
        valueAnimator.addUpdateListener(new OldPlatformHomeFragment$7(fragment, ratio));
        valueAnimator.setTarget(((AppFragmentOldPlatfromHomeBinding) fragment.binding).constraintContainer);
        valueAnimator.setDuration(250);
        valueAnimator.start();
    }
}
