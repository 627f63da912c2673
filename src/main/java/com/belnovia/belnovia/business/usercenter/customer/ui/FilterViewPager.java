package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 筛选面板的分页：可关闭手势滑动，只由代码切换页面
 */
public class FilterViewPager extends ViewPager {

    /**
     * 是否允许手势滑动
     */
    public boolean scanScroll = true;

    public FilterViewPager(Context context) {
        super(context);
    }

    public FilterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
