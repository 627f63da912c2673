/*
 * Title piece that links a PagerTab to the given ViewPager and chooses the colorful or plain
 * layout by flag. The optional typeface is passed to the tab only when one is given.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Typeface;

import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.tab.PagerTab;

public class TitleTabManager extends ITitleManager {
    private ViewPager mViewPager;
    private PagerTab mPagerTab;

    public TitleTabManager(Context activity, ViewPager viewPager, int res, boolean isColorful) {
        this(activity, viewPager, res, isColorful, null);
    }

    public TitleTabManager(Context activity, ViewPager viewPager, int res, boolean isColorful, Typeface faceTypeface) {
        super(activity, isColorful ? R.layout.uispecs_layout_family_dialog_title_pagertab_colorful : R.layout.uispecs_layout_family_dialog_title_pagertab);
        mViewPager = viewPager;
        initView(faceTypeface);
    }

    private void initView(Typeface typeface) {
        mPagerTab = mContentView.findViewById(R.id.pagertab);
        // A null typeface, which the four-argument constructor passes, selects the overload
        // without a typeface.
        if(typeface == null) {
            mPagerTab.setViewPager(mViewPager);
        }else {
            mPagerTab.setViewPager(mViewPager, typeface);
        }
    }

    /**
     * Forwards to the tab found in initView, which the constructor runs before returning.
     */
    public void setHasIndicator(boolean isHas) {
        mPagerTab.setHasIndicator(isHas);
    }
}
