/*
 * A NestedScrollView that setNeedScroll(false) stops from intercepting mostly vertical gestures,
 * so its children keep them. onInterceptTouchEvent keeps the same running sums of absolute x and y
 * movement as HomeCustomerViewPager and resets them on each ACTION_DOWN.
 */
package com.belnovia.belnovia.business.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {
    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    public JudgeNestedScrollView(Context context) {
        super(context, null);

    }

    public boolean canScroll = true;
    public int mTouchSlop;
    // 上一次触摸的坐标点
    public float mInterceptLastY;
    public float mInterceptLastX;
    public float totalDx, totalDy;

    public void setNeedScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                totalDx = totalDy = 0;
                mInterceptLastX = ev.getX();
                mInterceptLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float y = ev.getY();
                final float dx = Math.abs(x - mInterceptLastX);
                final float dy = Math.abs(y - mInterceptLastY);
                totalDx += dx;
                totalDy += dy;
                mInterceptLastX = x;
                mInterceptLastY = y;
                // When the vertical sum exceeds the horizontal one and has reached the touch slop,
                // canScroll false returns false so this view does not intercept, and canScroll
                // true falls through to the shared tail below. Moves that lean horizontal or are
                // still small go straight to the normal intercept check and skip onTouchEvent.
                if(totalDx < totalDy && totalDy >= mTouchSlop)
                {
                    if (!canScroll)
                    {
                        return false;
                    }
                }
                else
                {
                    return super.onInterceptTouchEvent(ev);
                }
                break;
        }
        // DOWN, UP, CANCEL and, with canScroll true, vertical moves are also fed to this view's
        // own onTouchEvent before the usual intercept decision, so its own touch handling sees
        // them even when a child ends up receiving the events.
        onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }
}
