package com.calverex.smart.api.tab.bar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.smart.api.tab.ITabGetter;

import java.util.List;

/**
 * The app shell's bottom nav bar: one item view a tab.
 */
public interface INavBar {

    void onCreateView(Activity activity, ViewGroup parent);

    void init(List<View> itemViews, List<ITabGetter> fragmentTabViews);

    void setNavOnClickListener(View.OnClickListener listener);

    void onItem(int position, boolean isShow);

    void setDivider(int dividerColor, int dividerHeight);

    void setTabBackgroundColor(int tabBackgroundColor);
}
