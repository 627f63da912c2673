package com.calverex.smart.uibizcomponents.scenesTab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.uibizcomponents.scenesTab.bean.ThingSceneScenesTabFeatureBean;

/**
 * The app's own scene tab bar: the page titles in a row, the current one bold and dark, and the
 * "more" icon at the end.
 */
public class ThingNativeSceneScenesTab extends LinearLayout implements IThingSceneScenesTab {

    private final ThingSceneScenesTabFeatureBean feature = new ThingSceneScenesTabFeatureBean();
    private final LinearLayout tabs;
    private final TextView moreIcon;
    @Nullable
    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public ThingNativeSceneScenesTab(Context context) {
        this(context, null, 0);
    }

    public ThingNativeSceneScenesTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tabs = new LinearLayout(context);
        tabs.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabs, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        moreIcon = new TextView(context);
        moreIcon.setText("\u22EF");
        moreIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        moreIcon.setVisibility(GONE);
        addView(moreIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public ThingSceneScenesTabFeatureBean getFeature() {
        return feature;
    }

    @Override
    public void setViewPager(@Nullable ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabs.removeAllViews();
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setPadding(0, pad / 2, pad, pad / 2);
            final int index = i;
            tab.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabs.addView(tab);
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == position;
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(selected ? Color.parseColor("#FF222222") : Color.parseColor("#FF888888"));
        }
    }

    @Override
    public TextView obtainMoreIcon() {
        return moreIcon;
    }

    @Override
    public void setMoreOnClickListener(@Nullable View.OnClickListener listener) {
        moreIcon.setOnClickListener(listener);
    }
}
