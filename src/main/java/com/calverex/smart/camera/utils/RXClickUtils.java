package com.calverex.smart.camera.utils;

import android.os.SystemClock;
import android.view.View;

/** Click handling that drops repeated taps: a view's callback runs at most once per window. */
public class RXClickUtils {
    private static final long WINDOW_MS = 500;

    public interface IRxCallback {
        void rxOnClick(View view);
    }

    public interface IViewClick {
        void onClick();
    }

    private static long lastClick;

    /** Runs click unless another such click ran within the window. */
    public static void clickView(IViewClick click) {
        long now = SystemClock.elapsedRealtime();
        if (click == null || (lastClick != 0 && now - lastClick < WINDOW_MS)) {
            return;
        }
        lastClick = now;
        click.onClick();
    }

    public static void clickView(View view, IRxCallback callback) {
        if (view == null || callback == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (last != 0 && now - last < WINDOW_MS) {
                    return;
                }
                last = now;
                callback.rxOnClick(v);
            }
        });
    }
}
