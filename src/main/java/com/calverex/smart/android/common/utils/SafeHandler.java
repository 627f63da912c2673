package com.calverex.smart.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that does not keep its owner alive and does not let a failing message crash the
 * loop: the owner is held weakly, messages for a finished activity are dropped, and an exception
 * thrown while handling a message is logged.
 */
public class SafeHandler extends Handler {
    private static final String TAG = "SafeHandler";
    private final WeakReference<Object> mOwner;
    private final WeakReference<Handler.Callback> mCallback;
    private final Handler.Callback mCallbackRef;
    private final Handler mDelegate;

    public SafeHandler() {
        this(Looper.getMainLooper(), null, null, null);
    }

    public SafeHandler(Looper looper) {
        this(looper, null, null, null);
    }

    public SafeHandler(Handler.Callback callback) {
        this(Looper.getMainLooper(), null, callback, null);
    }

    public SafeHandler(Looper looper, Handler.Callback callback) {
        this(looper, null, callback, null);
    }

    public SafeHandler(Context owner, Handler.Callback callback) {
        this(Looper.getMainLooper(), owner, callback, null);
    }

    public SafeHandler(Object owner, Handler.Callback callback) {
        this(Looper.getMainLooper(), owner, callback, null);
    }

    /** Wraps another handler (e.g. a system one): its messages are handled safely on its looper. */
    public SafeHandler(Handler delegate) {
        this(delegate.getLooper(), null, null, delegate);
    }

    private SafeHandler(Looper looper, Object owner, Handler.Callback callback, Handler delegate) {
        super(looper);
        mOwner = owner == null ? null : new WeakReference<>(owner);
        mCallback = callback == null ? null : new WeakReference<>(callback);
        // With no owner to keep weak, the callback is held strongly, so a lone lambda is kept.
        mCallbackRef = owner == null ? callback : null;
        mDelegate = delegate;
    }

    private boolean ownerGone() {
        if (mOwner == null) return false;
        Object owner = mOwner.get();
        if (owner == null) return true;
        return owner instanceof Activity && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed());
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            L.e(TAG, "dispatchMessage failed: " + e.getMessage(), e);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (ownerGone()) return;
        if (mDelegate != null) {
            mDelegate.handleMessage(msg);
            return;
        }
        Handler.Callback callback = mCallbackRef != null ? mCallbackRef : mCallback == null ? null : mCallback.get();
        if (callback != null) callback.handleMessage(msg);
    }

    /** Drops every pending message and callback. */
    public void destroy() {
        removeCallbacksAndMessages(null);
    }
}
