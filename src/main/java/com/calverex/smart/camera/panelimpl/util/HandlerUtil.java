package com.calverex.smart.camera.panelimpl.util;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/** Delayed actions on the main thread, one per action id: posting an id again replaces its pending action. */
public class HandlerUtil {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Runnable> pending = new SparseArray<>();

    public void postAction(final int id, final Runnable action, long delayMillis) {
        cancelAction(id);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (pending.get(id) == this) {
                    pending.remove(id);
                }
                action.run();
            }
        };
        pending.put(id, run);
        handler.postDelayed(run, delayMillis);
    }

    public void cancelAction(int id) {
        Runnable run = pending.get(id);
        if (run != null) {
            handler.removeCallbacks(run);
            pending.remove(id);
        }
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        pending.clear();
    }
}
