package com.calverex.smart.appshell.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app shell's pager: one page a tab, the tabs' pages kept once made.
 */
public class SmartCacheViewPager extends ViewPager {

    /**
     * Told when the shown page changes.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public SmartCacheViewPager(Context context) {
        super(context);
    }

    public SmartCacheViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
