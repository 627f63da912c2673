package com.calverex.smart.jsbridge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** What a hybrid page shows where its page failed to load. */
public class WebErrorView extends TextView {
    public WebErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
