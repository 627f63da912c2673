/*
 * Shows a swipeable guide built from JSON in the "guide_data" intent extra. initData parses it
 * into a ThingGuideInfoBean, creates one DeviceConfigGuideFragment per lead entry, hands them to a
 * ConfigSectionPagerAdapter, and adds one dot ImageView per page to the indicator group. The
 * page-change listener set up in initView highlights the current dot and shows the close button on
 * the last page. Pressing the close button stores the "config_guide_step" flag and finishes. The
 * back key is swallowed, so Back does not close the guide.
 */
package com.calverex.smart.activator.home.entrance.devicelist.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.activator.core.kit.bean.ThingGuideConfigBean;
import com.calverex.smart.activator.core.kit.bean.ThingGuideInfoBean;
import com.calverex.smart.activator.home.entrance.R;
import com.calverex.smart.activator.home.entrance.devicelist.ui.adapter.ConfigSectionPagerAdapter;
import com.calverex.smart.activator.ui.kit.base.ConfigBaseActivity;
import com.calverex.smart.activator.ui.kit.utils.CacheUtil;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.uispecs.component.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备配网指南界面
 */
public class DeviceConfigGuideActivity extends ConfigBaseActivity {
    private ScrollViewPager scrollViewPager;
    private ConfigSectionPagerAdapter adapter;
    /**
     * One fragment per guide entry, in list order; created by initFragment.
     */
    private DeviceConfigGuideFragment[] fragments;
    /**
     * Indicator dots parallel to fragments: index i is the dot for page i. Null until initPointer
     * runs.
     */
    private ImageView[] imageViews;
    private ViewGroup group;
    /**
     * Holds only the most recently created dot; the full set lives in imageViews.
     */
    private ImageView imageView;
    /**
     * Replaced by the parsed lead list in initData.
     */
    private List<ThingGuideConfigBean> mGuideData = new ArrayList<>();
    private ImageView mCloseBt;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_config_guide_second;
    }

    @Override
    public void initView() {
        group = findViewById(R.id.ll_circle_guide);
        scrollViewPager = findViewById(R.id.ll_content);
        mCloseBt = findViewById(R.id.iv_button);
        mCloseBt.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Persists the completion flag under "config_guide_step" before finishing.
                ThingSecurityPreferenceGlobalUtil.set("config_guide_step", true);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        scrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one dot gets the checked drawable. For example, with 3 pages and
                // position 1, dots 0 and 2 are set unchecked.
                for (int i = 0; i < imageViews.length; i++) {
                    if (position==i) {
                        imageViews[i].setBackgroundResource(R.drawable.config_guide_step_checked);
                    }else {
                        imageViews[i].setBackgroundResource(R.drawable.config_guide_step_unchecked);
                    }
                }

                // The close button shows on the last page (position length-1, e.g. 2 of 3). It is
                // hidden again if the user swipes back to an earlier page.
                if (position == imageViews.length - 1) {
                    mCloseBt.setVisibility(View.VISIBLE);
                } else {
                    mCloseBt.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Each early return leaves the pager without an adapter and the indicator without dots.
        if (intent == null) {
            return;
        }
        String intentData = intent.getStringExtra("guide_data");
        ThingGuideInfoBean guideInfoBean = JSON.parseObject(intentData,ThingGuideInfoBean.class);
        // If parsing yields null, or the lead list is null or empty, setup stops before any
        // fragment or dot is created.
        if (guideInfoBean == null) return;
        mGuideData = guideInfoBean.getActivatorLeadList();
        if (mGuideData == null || mGuideData.isEmpty()) return;
        initFragment();
    }

    /**
     * This empty override swallows the back key, so Back never finishes the activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every ACTION_DOWN that reaches the activity itself, so touches outside child
        // views stop here rather than going to the base handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean isDefaultScreenOrientation() {
        // On API 26 the requested orientation is set to unspecified and the default is declined.
        // Every other API level keeps the default orientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return false;
        }
        return true;
    }

    private void initFragment() {
        // The array is sized from the list and filled in iteration order, so page i shows entry i.
        fragments = new DeviceConfigGuideFragment[mGuideData.size()];
        int i = 0;
        for (ThingGuideConfigBean configBean : mGuideData) {
            DeviceConfigGuideFragment fragment = DeviceConfigGuideFragment.newInstance(configBean.getTitle(), configBean.getIconUrl(), configBean.getDesText());
            fragments[i] = fragment;
            i++;
        }
        // The adapter is installed first. initPointer then sizes the dots from fragments.length,
        // so page and dot counts always match.
        initFragmentAdapter();
        initPointer();
    }

    private void initFragmentAdapter() {
        adapter = new ConfigSectionPagerAdapter(getSupportFragmentManager(), fragments);
        scrollViewPager.setAdapter(adapter);
    }


    private void initPointer() {
        imageViews = new ImageView[fragments.length];
        for (int i = 0; i < imageViews.length; i++) {
            imageView = new ImageView(this);
            // The 8 dp gap is converted to pixels and used as the left margin. The 25x25 dot size
            // is passed as raw pixels, not dp.
            int imageWidth = CacheUtil.dp2px(this, 8);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(25, 25);
            layoutParams.setMargins(imageWidth, 0, 0, 0);

            imageView.setLayoutParams(layoutParams);
            imageViews[i] = imageView;
            // Dot 0 is marked checked here to match the pager's starting page before any selection
            // event arrives.
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.config_guide_step_checked);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.config_guide_step_unchecked);
            }
            group.addView(imageViews[i]);
        }
    }
}
