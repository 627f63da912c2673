// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a layout that shows its content, or an
//   empty, error or loading state instead.
package com.qiyukf.unicorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MultipleStatusLayout extends FrameLayout {
    public MultipleStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
    }
}
