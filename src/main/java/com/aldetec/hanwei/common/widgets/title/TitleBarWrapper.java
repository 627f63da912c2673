package com.aldetec.hanwei.common.widgets.title;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The slot at the top of the base screen that holds the bar a screen builds in initTitleBar.
 */
public class TitleBarWrapper extends FrameLayout {

    public TitleBarWrapper(Context context) {
        super(context);
    }

    public TitleBarWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBarWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
