/*
 * Inflates a layout holding a ScrollViewPager, keeps that pager together with an optional
 * PagerTab, and updates the tab indicator to match how many children the pager has. The owning
 * activity creates it, sets the adapter, adds getContentView to its own layout and then hands over
 * the tab. The stored activity reference is only used for inflating in the constructor.
 */
package com.calverex.smart.control.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.calverex.smart.control.R;
import com.calverex.smart.uispecs.component.ScrollViewPager;
import com.calverex.smart.uispecs.component.tab.PagerTab;
import com.calverex.stencil.adapter.BaseRoomDevAdapter;

import java.lang.ref.WeakReference;

public class PanelDevListManager {
    private WeakReference<Activity> activityWeakReference;//用弱引用就行,不需要强持有
    private ScrollViewPager mViewPager;
    public View mContentView;
    private PagerTab mPagerTab;

    public PanelDevListManager(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
        // The view is inflated with no parent, so the caller must add getContentView to a
        // container.
        mContentView = LayoutInflater.from(activityWeakReference.get()).inflate(getLayoutResId(), null);
        mViewPager = mContentView.findViewById(getViewPagerResId());
        // Keeps up to four pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(4);

    }

    /**
     * With more than one pager child the indicator is shown in mode 0; with zero or one it is
     * hidden in mode 2. Does nothing until setPagerTab has been called.
     */
    public void notifyRoomDataChanged() {
        if (mPagerTab != null) {
            mPagerTab.setHasIndicator(mViewPager.getChildCount() > 1);
            mPagerTab.setIndicatorMode(mViewPager.getChildCount() > 1 ? 0 : 2);
            mPagerTab.updateIndicator();
        }
    }

    public void onDestroy() {
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }

    /**
     * Every new adapter resets the pager to its first page.
     */
    public void setRoomViewPagerAdapter(BaseRoomDevAdapter roomDevAdapter) {
        mViewPager.setAdapter(roomDevAdapter);
        setCurrentItemFirst();
    }

    public View getContentView() {
        return mContentView;
    }

    public int getCurItemIndex() {
        return mViewPager.getCurrentItem();
    }

    public int getLayoutResId() {
        return R.layout.panel_activity_family_dev_list;
    }

    public ScrollViewPager getViewPager() {
        return mViewPager;
    }

    public int getViewPagerResId() {
        return R.id.viewpager;
    }

    public void setCurrentItemFirst() {
        mViewPager.setCurrentItem(0);
    }


    public void setPagerTab(PagerTab pagerTab) {
        mPagerTab = pagerTab;
    }
}
