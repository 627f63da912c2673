/*
 * When scrollingEnabed is true, swiping between pages is blocked. Touches are never intercepted
 * from children, and those reaching this view are consumed without ViewPager handling them. When
 * it is false (the default), ViewPager behaves normally.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * desc: 可控制是否可滑动的ViewPager
 */
public class ControlViewPager extends ViewPager {
    public ControlViewPager(@NonNull Context context) {
        super(context);
    }

    public ControlViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean scrollingEnabed = false;

    public void setScrollingEnabled(boolean state) {
        this.scrollingEnabed = state;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!scrollingEnabed) {
            return super.onInterceptTouchEvent(event);
        }
        // Not intercepting lets child views keep receiving their touches while paging is blocked.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollingEnabed) {
            return super.onTouchEvent(event);
        } else {
            return true;
        }
    }
}
