package com.calverex.smart.uibizcomponents.scenesTab;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.uibizcomponents.scenesTab.bean.ThingSceneScenesTabFeatureBean;

/**
 * The tab bar of the scene page: one tab per page of the pager it follows, and a "more" icon at
 * its end.
 */
public interface IThingSceneScenesTab {
    @Nullable
    ThingSceneScenesTabFeatureBean getFeature();

    /** Follows the pager: one tab per page, titled with the page title; tapping a tab shows its page. */
    void setViewPager(@Nullable ViewPager viewPager);

    @Nullable
    TextView obtainMoreIcon();

    void setMoreOnClickListener(@Nullable View.OnClickListener listener);
}
