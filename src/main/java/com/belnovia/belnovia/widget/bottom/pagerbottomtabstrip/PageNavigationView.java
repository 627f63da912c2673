package com.belnovia.belnovia.widget.bottom.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belnovia.belnovia.widget.bottom.pagerbottomtabstrip.item.BaseTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar. Tabs are added through a {@link CustomBuilder}; build() puts them in the bar
 * and returns the {@link NavigationController}.
 */
public class PageNavigationView extends FrameLayout {

    public PageNavigationView(Context context) {
        super(context);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public class CustomBuilder {
        public final List<BaseTabItem> items = new ArrayList<>();

        public CustomBuilder addItem(BaseTabItem item) {
            items.add(item);
            return this;
        }

        public NavigationController build() {
            removeAllViews();
            CustomItemLayout itemLayout = new CustomItemLayout(getContext(), items);
            addView(itemLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return new NavigationController(itemLayout);
        }
    }
}
