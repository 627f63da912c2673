/*
 * Shows a four-page onboarding guide built from two horizontal image strips, a page indicator and
 * an entry button, turning pages only through fling gestures on an overlay view. reloadData wires
 * everything up; the overlay's touch listener measures horizontal velocity, moves currentPosition
 * by one per gesture and calls scrollToCurrentPosition, which scrolls the top strip, then the
 * bottom strip, and updates the indicator. On the last page the indicator fades out and the entry
 * button appears; tapping it stores the first-start flag as false and opens the splash route.
 */
package com.belnovia.belnovia.business.guide.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.ScrollSpeedLinearLayoutManger;
import com.belnovia.belnovia.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;

@Route(path = "/view/guide")
public class GuideActivity extends AppBaseActivity {

    //应用引导页顶部集合
    public Integer[] topImages = new Integer[]{
            R.drawable.app_guide_top_img1,
            R.drawable.app_guide_top_img2,
            R.drawable.app_guide_top_img3,
            R.drawable.app_guide_top_img4
    };
    public RecyclerView topRecyclerView;
    //应用引导页底部图片
    public Integer[] bottomImages = new Integer[]{
            R.drawable.app_guide_bottom_img1,
            R.drawable.app_guide_bottom_img2,
            R.drawable.app_guide_bottom_img3,
            R.drawable.app_guide_bottom_img4
    };

    public RecyclerView bottomRecyclerView;
    public ViewPagerIndicator indicator;
    /**
     * Page shown in both strips, kept between 0 and topImages.length - 1 by the touch listener; it
     * also indexes the bottom strip, so both image arrays must keep the same length.
     */
    public int currentPosition;
    public VelocityTracker velocityTracker;
    /**
     * Horizontal velocity in pixels per second from the latest move event; positive means the
     * finger is moving right.
     */
    public double velocityX;
    public TextView entryButton;
    /**
     * Latch allowing one page change per gesture; set when a page turns, cleared when a move reads
     * zero velocity or the finger lifts.
     */
    public boolean isSwitching;
    public View gestureView;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_guide;
    }

    @Override
    public View initTitleBar(TitleBarFactory factory) {
        return null;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_app_activity_splash;
    }

    @Override
    public CommonNoNetWorkFragment.OnNoNetWorkCallBack createNoNetWorkCallback() {
        return null;
    }

    /**
     * Sets light status bar mode, then builds the views; any older tracker is recycled before a
     * new one is obtained, so calling this again does not leave the old one unreturned.
     */
    @Override
    public void reloadData() {
        StatusBarCompat.setLightMode(this, true);
        if (velocityTracker != null) velocityTracker.recycle();
        velocityTracker = VelocityTracker.obtain();

        RelativeLayout rlBottom = findViewById(R.id.rl_bottom);
        indicator = findViewById(R.id.indicator_app_guide);
        // The dot count comes from the top image array and the indicator is redrawn, so the dots
        // follow the number of pages.
        indicator.count = topImages.length;
        indicator.invalidate();

        gestureView = findViewById(R.id.view_gesture_listener);
        // The overlay consumes every touch it receives (onTouch returns true), so those touches do
        // not reach the views beneath; the strips move through scrollToCurrentPosition.
        gestureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // A fresh tracker is obtained on every down event because up and cancel recycle
                // and null it; without this, addMovement would throw on the next gesture.
                if (action == MotionEvent.ACTION_DOWN) {
                    if (velocityTracker != null) velocityTracker.recycle();
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        // A units value of 1000 gives velocity in pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);//1000ms内的滑动速率
                        velocityX = velocityTracker.getXVelocity();
                        // A rightward fling faster than 1200 px/s goes back one page; at position
                        // 0 it still sets the latch, so nothing moves until the latch clears.
                        if (velocityX > 1200 && !isSwitching) {
                            isSwitching = true;
                            if (currentPosition > 0) {
                                // Leaving the last page fades the indicator back in, undoing the
                                // fade-out applied when that page was reached.
                                if (currentPosition == topImages.length - 1) {
                                    ObjectAnimator animator = ObjectAnimator.ofFloat(indicator, "alpha", 0.0f, 1.0f);
                                    animator.setDuration(500);
                                    animator.start();
                                }
                                currentPosition--;
                                entryButton.setVisibility(View.GONE);
                                scrollToCurrentPosition(GuideActivity.this);
                            }
                        }
                        // A leftward fling faster than 1200 px/s advances. Example with four
                        // images: at position 2 a velocity of -1500 moves to 3, the last page, so
                        // the entry button shows and the indicator fades from opaque to
                        // transparent over 500 ms.
                        if (velocityX < -1200 && !isSwitching) {
                            isSwitching = true;
                            if (currentPosition < topImages.length - 1) {
                                currentPosition++;
                                scrollToCurrentPosition(GuideActivity.this);
                                if (currentPosition == topImages.length - 1) {
                                    entryButton.setVisibility(View.VISIBLE);
                                    ObjectAnimator animator = ObjectAnimator.ofFloat(indicator, "alpha", 1.0f, 0.0f);
                                    animator.setDuration(500);
                                    animator.start();
                                } else {
                                    entryButton.setVisibility(View.GONE);
                                }
                            }
                        }
                        // A zero reading during a move clears the latch, letting a later fling
                        // within the same gesture turn another page.
                        if (velocityX == 0) {
                            isSwitching = false;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        velocityTracker.clear();
                        velocityTracker.recycle();
                        velocityTracker = null;
                        break;
                    // Lifting the finger releases the tracker and clears the latch so the next
                    // gesture can turn a page; cancel releases the tracker but leaves the latch as
                    // it is.
                    case MotionEvent.ACTION_UP:
                        velocityTracker.clear();
                        velocityTracker.recycle();
                        velocityTracker = null;
                        isSwitching = false;
                        break;
                }
                return true;
            }
        });

        entryButton = findViewById(R.id.tv_entry_app);
        entryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores false under app_first_start, routes to the splash screen and finishes
                // this activity, so back navigation does not return to the guide.
                SharedPreferencesHelper.getInstance(GuideActivity.this).putBoolean("app_first_start", false);
                ARouter.getInstance().build("/view/splash").navigation();
                finish();
            }
        });

        topRecyclerView = findViewById(R.id.rv_app_guide_top_picture);
        // Both strips use a horizontal ScrollSpeedLinearLayoutManger; each image array is copied
        // into a new ArrayList because Arrays.asList returns a fixed-size list.
        LinearLayoutManager topLayoutManager = new ScrollSpeedLinearLayoutManger(this);
        topLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        topRecyclerView.setLayoutManager(topLayoutManager);
        GuidTopPictureAdapter guidTopPictureAdapter = new GuidTopPictureAdapter();
        topRecyclerView.setAdapter(guidTopPictureAdapter);
        guidTopPictureAdapter.setNewData(new ArrayList<>(Arrays.asList(topImages)));

        bottomRecyclerView = findViewById(R.id.rv_app_guide_bottom_picture);
        LinearLayoutManager bottomLayoutManager = new ScrollSpeedLinearLayoutManger(this);
        bottomLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        bottomRecyclerView.setLayoutManager(bottomLayoutManager);
        GuidPictureAdapter bottomAdapter = new GuidPictureAdapter();
        bottomRecyclerView.setAdapter(bottomAdapter);
        bottomAdapter.setNewData(new ArrayList<>(Arrays.asList(bottomImages)));
    }

    /**
     * Static helper taking the activity explicitly; the posted runnables read currentPosition when
     * they run, not when posted, so a page change during the delay is picked up.
     */
    public static void scrollToCurrentPosition(GuideActivity activity) {
        //顶部图片滑动
        activity.topRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.topRecyclerView.smoothScrollToPosition(activity.currentPosition);
            }
        }, 100);
        //底部图片滑动
        activity.bottomRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.bottomRecyclerView.smoothScrollToPosition(activity.currentPosition);
            }
        }, 300);
        //刷新进度条
        ViewPagerIndicator indicator = activity.indicator;
        int position = indicator.getRealPosition(activity.currentPosition);
        int count = indicator.count;
        // 指示器为空时不移动
        if (count > 0) {
            indicator.updatePosition(0.0F, position % count, false);
        }
    }

    /**
     * Top strip items show each drawable id as the image content of the item's ImageView.
     */
    public class GuidTopPictureAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public GuidTopPictureAdapter() {
            super(R.layout.app_guide_item_top_picture, null);
        }

        @Override
        public void convert(BaseViewHolder holder, Integer item) {
            ImageView iv = holder.getView(R.id.iv_app_guide_picture);
            iv.setImageResource(item);
        }
    }

    /**
     * Bottom strip items set each drawable as a background and show the item's own tv_entry_app
     * only at the last adapter position, e.g. position 3 of 4.
     */
    public class GuidPictureAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public GuidPictureAdapter() {
            super(R.layout.app_guide_item_picture, null);
        }

        @Override
        public void convert(BaseViewHolder holder, Integer item) {
            View view = holder.getView(R.id.iv_app_guide_picture);
            view.setBackgroundResource(item);
            if (holder.getAdapterPosition() == getItemCount() - 1) {
                holder.getView(R.id.tv_entry_app).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_entry_app).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Returns the tracker when the activity is destroyed; the null check covers the state
        // after up or cancel, when it has already been recycled and nulled.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDestroy();
    }
}
