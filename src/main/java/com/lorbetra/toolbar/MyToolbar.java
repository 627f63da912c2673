package com.lorbetra.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of the member screens: a back button on the left, the title in the middle and a
 * text button on the right (hidden until it has text).
 */
public class MyToolbar extends RelativeLayout {

    public final TextView backButton;
    public final TextView titleView;
    public final TextView rightButton;

    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);
        backButton = new TextView(context);
        backButton.setText("\u2039");
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        backButton.setGravity(Gravity.CENTER);
        backButton.setPadding(padding, 0, padding, 0);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_START);
        addView(backButton, backParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_HORIZONTAL);
        addView(titleView, titleParams);

        rightButton = new TextView(context);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setPadding(padding, 0, padding, 0);
        rightButton.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(rightButton, rightParams);
        setMinimumHeight(dp(48));
    }

    public void setOnBackButtonClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setOnRightButtonTextClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
