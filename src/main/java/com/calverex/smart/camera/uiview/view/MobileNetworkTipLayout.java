package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnovia.belnovia.R;

/** The tip over the video that the phone plays over mobile data; it hides itself after a few seconds. */
public class MobileNetworkTipLayout extends LinearLayout {

    private static final long SHOW_MILLIS = 3000;

    public MobileNetworkTipLayout(Context context) {
        this(context, null);
    }

    public MobileNetworkTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        TextView tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setText(R.string.ipc_cloud_mobile_network_tip);
        addView(tip);
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MILLIS);
    }

    private final Runnable hide = () -> setVisibility(GONE);
}
