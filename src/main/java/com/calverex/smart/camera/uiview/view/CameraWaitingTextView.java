package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A waiting message whose trailing dots count up (".", "..", "...") while it is shown, as the
 * doorbell screen shows "Connecting" or "Waiting for the video".
 */
public class CameraWaitingTextView extends AppCompatTextView {
    private static final long STEP_MS = 500;
    private static final int MAX_DOTS = 3;

    private CharSequence waitingText = "";
    private int dots;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            dots = (dots + 1) % (MAX_DOTS + 1);
            showDots();
            postDelayed(this, STEP_MS);
        }
    };

    public CameraWaitingTextView(Context context) {
        super(context);
    }

    public CameraWaitingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraWaitingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWaitingTxt(int resId) {
        setWaitingTxt(getContext().getString(resId));
    }

    public void setWaitingTxt(CharSequence text) {
        waitingText = text == null ? "" : text;
        dots = 0;
        showDots();
        restart();
    }

    public CharSequence getWaitingTxt() {
        return waitingText;
    }

    private void showDots() {
        StringBuilder builder = new StringBuilder(waitingText);
        for (int i = 0; i < dots; i++) {
            builder.append('.');
        }
        setText(builder);
    }

    private void restart() {
        removeCallbacks(step);
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            postDelayed(step, STEP_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        restart();
    }
}
