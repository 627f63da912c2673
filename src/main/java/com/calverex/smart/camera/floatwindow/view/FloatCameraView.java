package com.calverex.smart.camera.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The float window's video: the monitor the camera draws its stream on, shown while resumed. */
public class FloatCameraView extends FrameLayout {
    private final FloatMonitor mMonitor;

    public FloatCameraView(Context context) {
        this(context, null);
    }

    public FloatCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMonitor = new FloatMonitor(context);
        addView(mMonitor, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public FloatMonitor getMonitor() {
        return mMonitor;
    }

    public void onResume() {
        mMonitor.setVisibility(VISIBLE);
    }

    public void onPause() {
        mMonitor.setVisibility(INVISIBLE);
    }
}
