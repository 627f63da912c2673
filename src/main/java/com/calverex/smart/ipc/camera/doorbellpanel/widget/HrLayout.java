package com.calverex.smart.ipc.camera.doorbellpanel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The doorbell screen's body: dragging up or down on its touch view (the video) opens or closes
 * the panel under it, when dragging is on. Level 1 is open, 0 closed; the listener hears each change.
 */
public class HrLayout extends LinearLayout {
    /** Told the new level (1 open, 0 closed) after a drag changed it. */
    public interface OnScrollStateListener {
        void onScrollState(int level);
    }

    private static final float DRAG_FRACTION = 0.2f;

    private OnScrollStateListener scrollStateListener;
    private boolean supportDrag;
    private int level;
    private float downY;

    public HrLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public HrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public HrLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setSupportDrag(boolean supportDrag) {
        this.supportDrag = supportDrag;
    }

    public boolean isSupportDrag() {
        return supportDrag;
    }

    public void setOnScrollStateListener(OnScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

    public int getLevel() {
        return level;
    }

    /** Drags on view move the panel; taps still reach view's own click handling. */
    @SuppressLint("ClickableViewAccessibility")
    public void addTouchView(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            if (!supportDrag) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    float dy = event.getY() - downY;
                    float threshold = v.getHeight() * DRAG_FRACTION;
                    if (dy < -threshold) {
                        setLevel(1);
                    } else if (dy > threshold) {
                        setLevel(0);
                    } else {
                        v.performClick();
                    }
                    return true;
                default:
                    return true;
            }
        });
    }

    private void setLevel(int newLevel) {
        if (level == newLevel) {
            return;
        }
        level = newLevel;
        if (scrollStateListener != null) {
            scrollStateListener.onScrollState(level);
        }
    }
}
