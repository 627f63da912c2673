package com.calverex.smart.android.mvp.model;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.bean.Result;

/**
 * A model of the MVP screens: does the work and hands each outcome to its presenter as a Message
 * (what = the outcome, obj = a Result) through the presenter's handler.
 */
public class BaseModel {
    protected Context mContext;
    protected SafeHandler mHandler;

    public BaseModel(Context context) {
        this(context, null);
    }

    public BaseModel(Context context, SafeHandler handler) {
        mContext = context;
        mHandler = handler;
    }

    protected void resultSuccess(int what, Object obj) {
        send(what, new Result<>(obj));
    }

    protected void resultError(int what, String errorCode, String error) {
        send(what, new Result<>(errorCode, error));
    }

    private void send(int what, Result<?> result) {
        if (mHandler == null) return;
        Message message = mHandler.obtainMessage(what, result);
        mHandler.sendMessage(message);
    }

    public void onDestroy() {
    }
}
