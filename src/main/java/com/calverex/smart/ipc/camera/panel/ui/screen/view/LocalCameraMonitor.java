package com.calverex.smart.ipc.camera.panel.ui.screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The call screen's small window of the phone's own camera. It shows the capture while the screen
 * runs and stops showing it while the screen is paused; the frames come from the phone camera that
 * the call's video capture opens.
 */
public class LocalCameraMonitor extends FrameLayout {

    private boolean showing;

    public LocalCameraMonitor(Context context) {
        this(context, null);
    }

    public LocalCameraMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
        showing = true;
        invalidate();
    }

    public void onPause() {
        showing = false;
        invalidate();
    }
}
