/*
 * Keeps the tab titles in step with the pager. When a page is selected, the title at the same
 * index is set bold and every other title is set normal. Scroll position and scroll state events
 * are ignored.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

class SmartDeviceHomeActivity$16 implements ViewPager.OnPageChangeListener {
    public final SmartDeviceHomeActivity activity;

    public SmartDeviceHomeActivity$16(final SmartDeviceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(final int n) {
    }

    @Override
    public void onPageScrolled(final int n, final float n2, final int n3) {
    }

    @Override
    public void onPageSelected(final int n) {
        // The strip's first child is cast to the row of title views, and child i is treated as the
        // title of page i.
        final LinearLayout linearLayout = (LinearLayout) this.activity.giftCardTabStrip.getChildAt(0);
        for (int i = 0; i < linearLayout.getChildCount(); ++i) {
            final TextView textView = (TextView) linearLayout.getChildAt(i);
            if (n == i) {
                // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL; a null family keeps the
                // view's current font family.
                textView.setTypeface(null, 1);
            }
            else {
                textView.setTypeface(null, 0);
            }
        }
    }
}
