package com.calverex.smart.uispecs.component.util;

import android.os.SystemClock;
import android.view.View;

/** View helpers of the UI specs. */
public class ViewUtil {

    /** Taps closer together than this are one tap. */
    private static final long REPEAT_INTERVAL_MS = 500;

    /** Sets the listener so that a second tap within REPEAT_INTERVAL_MS of the last is dropped. */
    public static void preventRepeatedClick(View view, final View.OnClickListener listener) {
        preventRepeatedClick(view, REPEAT_INTERVAL_MS, listener);
    }

    /** Taps within intervalMs of the last one that went through are ignored. */
    public static void preventRepeatedClick(View view, final long intervalMs, final View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (lastClick != 0 && now - lastClick < intervalMs) {
                    return;
                }
                lastClick = now;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public static void setViewVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setViewGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
