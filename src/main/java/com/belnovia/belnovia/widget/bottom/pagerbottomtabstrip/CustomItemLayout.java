package com.belnovia.belnovia.widget.bottom.pagerbottomtabstrip;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.belnovia.belnovia.widget.bottom.pagerbottomtabstrip.item.BaseTabItem;
import com.belnovia.belnovia.widget.bottom.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of tabs: equal widths, one checked at a time. Tapping a tab selects it; tied to a
 * ViewPager, the tabs and the pages follow each other.
 */
public class CustomItemLayout extends LinearLayout {

    public final List<BaseTabItem> items = new ArrayList<>();
    public final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    public int selected = -1;
    public ViewPager viewPager;

    public CustomItemLayout(Context context, List<BaseTabItem> tabs) {
        super(context);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            BaseTabItem tab = tabs.get(i);
            items.add(tab);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == selected) {
                        // A tap on the tab already shown tells the listeners it was tapped again.
                        for (OnTabItemSelectedListener listener : new ArrayList<>(listeners)) {
                            listener.onReselected();
                        }
                        return;
                    }
                    setSelect(index);
                }
            });
        }
        if (!items.isEmpty()) {
            setSelect(0, false);
        }
    }

    public void setSelect(int index) {
        setSelect(index, true);
    }

    private void setSelect(int index, boolean notify) {
        if (index < 0 || index >= items.size() || index == selected) {
            return;
        }
        selected = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        if (notify) {
            for (OnTabItemSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onSelected(index);
            }
        }
    }

    /** Ties the tabs to the pager: a tab shows its page, a page change selects its tab. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelect(position);
            }
        });
        if (selected >= 0 && pager.getCurrentItem() != selected) {
            pager.setCurrentItem(selected, false);
        }
    }
}
