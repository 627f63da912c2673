package com.calverex.smart.android.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calverex.smart.android.common.utils.SafeHandler;

/**
 * A presenter of the MVP screens: its models answer through mHandler, whose messages come to
 * handleMessage on the main thread. onDestroy drops what is still pending.
 */
public class BasePresenter implements Handler.Callback {
    protected SafeHandler mHandler;

    public BasePresenter() {
        mHandler = new SafeHandler(this);
    }

    public BasePresenter(Context context) {
        mHandler = new SafeHandler(context, this);
    }

    public BasePresenter(Object owner) {
        mHandler = new SafeHandler(owner, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /** The screen came to the front. */
    public void onResume() {
    }

    /** The screen left the front. */
    public void onPause() {
    }

    public void onDestroy() {
        if (mHandler != null) mHandler.destroy();
    }
}
