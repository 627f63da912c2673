package com.calverex.smart.sharedevice.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.sharedevice.adapter.ShareRoomAdapter;

/** The device picker's room pages: a pager with the rooms' names as tabs. */
public class ShareDevListManager {
    private final ViewPager mViewPager;
    private ShareRoomAdapter mAdapter;

    public ShareDevListManager(Activity activity) {
        mViewPager = new ViewPager(activity);
        mViewPager.setId(View.generateViewId());
        mViewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewPager.LayoutParams tabs = new ViewPager.LayoutParams();
        tabs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tabs.gravity = android.view.Gravity.TOP;
        mViewPager.addView(new PagerTabStrip(activity), tabs);
    }

    public View getContentView() {
        return mViewPager;
    }

    public void setRoomViewPagerAdapter(ShareRoomAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
    }

    public void notifyRoomDataChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onDestroy() {
        mViewPager.setAdapter(null);
    }
}
