/*
 * A ViewPager that stops dispatching mostly vertical gestures once setNeedScroll(false) is called.
 * dispatchTouchEvent adds up the absolute x and y movement since the last ACTION_DOWN and compares
 * the sums with the system touch slop before deciding.
 */
package com.belnovia.belnovia.business.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class HomeCustomerViewPager extends ViewPager {

    public HomeCustomerViewPager(@NonNull Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public HomeCustomerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    /**
     * True by default, which leaves dispatch unchanged.
     */
    public boolean canScroll = true;
    public int mTouchSlop;
    // 上一次触摸的坐标点
    public float mInterceptLastY;
    public float mInterceptLastX;
    /**
     * Sums of absolute per-move distances since the last ACTION_DOWN; they are reset only on the
     * next ACTION_DOWN, not on UP or CANCEL.
     */
    public float totalDx, totalDy;
    public void setNeedScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = totalDy = 0;
                mInterceptLastX = event.getX();
                mInterceptLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = event.getX();
                final float y = event.getY();
                final float dx = Math.abs(x - mInterceptLastX);
                final float dy = Math.abs(y - mInterceptLastY);
                totalDx += dx;
                totalDy += dy;
                mInterceptLastX = x;
                mInterceptLastY = y;
                break;
        }

        // 禁滑时，不分发以纵向为主的滑动
        if (totalDx < totalDy && totalDy >= mTouchSlop && canScroll == false) {
            return false;
        }

        return super.dispatchTouchEvent(event);

    }
}
