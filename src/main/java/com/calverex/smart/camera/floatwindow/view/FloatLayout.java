package com.calverex.smart.camera.floatwindow.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The float window over other apps: at the screen's top end, half the screen's width wide (three
 * quarters zoomed), as high as the video's aspect ratio gives.
 */
public class FloatLayout extends FrameLayout {
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final float mAspectRatio;
    private boolean mAdded;

    public FloatLayout(Context context, float videoAspectRadio) {
        super(context);
        mAspectRatio = videoAspectRadio;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.gravity = Gravity.TOP | Gravity.END;
        setZoom(1);
    }

    public void setZoom(int zoom) {
        mParams.width = getResources().getDisplayMetrics().widthPixels * (1 + zoom) / 4;
        mParams.height = (int) (mParams.width / mAspectRatio);
        if (mAdded) {
            mWindowManager.updateViewLayout(this, mParams);
        }
    }

    public void addToWindow() {
        if (!mAdded) {
            mWindowManager.addView(this, mParams);
            mAdded = true;
        }
    }

    public void removeFromWindow() {
        if (mAdded) {
            mWindowManager.removeView(this);
            mAdded = false;
        }
    }
}
