package com.calverex.smart.sharedevice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A menu row: a title on the left and a sub text on the right; tapping the row tells its listener. */
public class MenuTextSubItem extends LinearLayout {
    private final TextView mTitle;
    private final TextView mSub;

    public MenuTextSubItem(Context context) {
        this(context, null);
    }

    public MenuTextSubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        mSub = new TextView(context);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mSub, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMenuTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setMenuSub(CharSequence sub) {
        mSub.setText(sub);
    }

    public void setMenuItemClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
