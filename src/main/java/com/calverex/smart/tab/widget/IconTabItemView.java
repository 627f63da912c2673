/*
 * A tab item view that differs from the base TabItemView only in the layout resource it reports
 * through getLayoutId. All four constructors pass their arguments unchanged to the matching super
 * constructor.
 */
package com.calverex.smart.tab.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.calverex.smart.appshell.R;
import com.calverex.smart.appshell.widget.TabItemView;

public class IconTabItemView extends TabItemView {

    public IconTabItemView(Context context) {
        super(context);
    }

    public IconTabItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This constructor can only be called on API 21 and above, because the platform View
     * constructor that takes a default style resource first appears in Lollipop.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public IconTabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.thing_tab_item_icon;
    }
}
