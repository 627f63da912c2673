package com.calverex.smart.tab;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calverex.smart.api.tab.ITabGetter;
import com.calverex.smart.api.tab.bar.INavBar;

import java.util.List;

/**
 * The app shell's bottom bar: the tabs' item views side by side, the shown tab's item selected.
 */
public class DefaultNavBar implements INavBar {

    private LinearLayout bar;
    private View divider;
    private List<View> itemViews;

    @Override
    public void onCreateView(Activity activity, ViewGroup parent) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        divider = new View(activity);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void init(List<View> itemViews, List<ITabGetter> fragmentTabViews) {
        this.itemViews = itemViews;
        for (View item : itemViews) {
            bar.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void setNavOnClickListener(View.OnClickListener listener) {
        for (View item : itemViews) {
            item.setOnClickListener(listener);
        }
    }

    @Override
    public void onItem(int position, boolean isShow) {
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setSelected(i == position);
        }
    }

    @Override
    public void setDivider(int dividerColor, int dividerHeight) {
        divider.setBackgroundColor(dividerColor);
        divider.getLayoutParams().height = dividerHeight;
        divider.requestLayout();
    }

    @Override
    public void setTabBackgroundColor(int tabBackgroundColor) {
        bar.setBackgroundColor(tabBackgroundColor);
    }
}
