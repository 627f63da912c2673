package com.calverex.smart.api.tab.bar;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A tab's item in the nav bar: title, icon and red dot.
 */
public interface ITabItemUi {

    View getContentView();

    void setTitle(String title);

    void setTitle(int titleResId);

    void setIconDrawable(Drawable drawable);

    void setIconDrawable(int normalResId, int selectedResId);

    void setIconColorFilter(int normalColor, int selectedColor);

    void setRedPointViewVisible(boolean visible);
}
