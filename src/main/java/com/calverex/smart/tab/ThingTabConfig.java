package com.calverex.smart.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.calverex.smart.api.tab.bar.INavBar;
import com.calverex.smart.api.tab.bar.ITabItemUi;
import com.calverex.smart.appshell.R;
import com.calverex.smart.appshell.widget.TabItemView;

/**
 * How the app shell's tabs look: item views, titles, icon colours, the nav bar.
 */
public class ThingTabConfig {

    private static final ThingTabConfig INSTANCE = new ThingTabConfig();

    public static ThingTabConfig getInstance() {
        return INSTANCE;
    }

    private Context context;

    public ITabItemUi makeTabItem(Context context) {
        this.context = context.getApplicationContext();
        return new TabItemView(context);
    }

    /**
     * The tab's title: the string thing_tab_NAME.
     */
    public String getTitle(Context context, String name) {
        int resId = context.getResources().getIdentifier("thing_tab_" + name, "string", context.getPackageName());
        return resId != 0 ? context.getString(resId) : name;
    }

    /**
     * A tab's own icon, the drawable thing_tab_custom_NAME when the app has one.
     */
    public Drawable getCustomDrawable(Context context, String name) {
        int resId = context.getResources().getIdentifier("thing_tab_custom_" + name, "drawable", context.getPackageName());
        return resId != 0 ? ContextCompat.getDrawable(context, resId) : null;
    }

    public int getIconNormalColor() {
        return ContextCompat.getColor(context, R.color.thing_tab_icon_normal);
    }

    public int getIconSelectedColor() {
        return ContextCompat.getColor(context, R.color.thing_tab_icon_selected);
    }

    public INavBar getNavBar() {
        return new DefaultNavBar();
    }

    public boolean isShowTabSwitchAnimation() {
        return false;
    }
}
