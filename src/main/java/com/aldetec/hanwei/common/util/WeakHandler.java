package com.aldetec.hanwei.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its callback weakly, so a pending delayed message does not
 * keep the view that owns the callback alive. Messages whose callback is gone are dropped.
 */
public class WeakHandler {

    private final Handler handler;
    // Keeps the callback alive for as long as this WeakHandler is; queued messages reach it only weakly.
    private final Handler.Callback strongCallback;

    public WeakHandler(Handler.Callback callback) {
        strongCallback = callback;
        handler = new Handler(Looper.getMainLooper(), new WeakCallback(callback));
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendMessage(Message message) {
        return handler.sendMessage(message);
    }

    public final boolean sendMessageDelayed(Message message, long delayMillis) {
        return handler.sendMessageDelayed(message, delayMillis);
    }

    private static final class WeakCallback implements Handler.Callback {
        private final WeakReference<Handler.Callback> callback;

        WeakCallback(Handler.Callback callback) {
            this.callback = new WeakReference<>(callback);
        }

        @Override
        public boolean handleMessage(Message msg) {
            Handler.Callback target = callback.get();
            return target != null && target.handleMessage(msg);
        }
    }
}
