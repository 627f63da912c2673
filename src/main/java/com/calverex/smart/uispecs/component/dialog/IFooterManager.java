/*
 * Base class for dialog footers that inflates the footer layout at construction and keeps the
 * confirm/cancel listener. It learns the dialog through getContentView and the content manager
 * through handleData, and subclass click handlers read both when firing callbacks.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * PageView管理基类
 */
public abstract class IFooterManager {
    public WeakReference<Context> activityWeakReference;
    public Dialog mDialog;

    public View mContentView; // layout布局
    public BooleanConfirmAndCancelListener mListener; // 确定+取消

    public IContentManager mContentManager; // 内容管理

    public IFooterManager(Context activity, int layoutId, BooleanConfirmAndCancelListener listener) {

        activityWeakReference = new WeakReference<>(activity);
        mContentView = LayoutInflater.from(activityWeakReference.get()).inflate(layoutId, null, false);
        mListener = listener;
    }

    /**
     * A click can dismiss the dialog only after this has been called, because mDialog stays null
     * until then.
     */
    public View getContentView(Dialog dialog) {
        mDialog = dialog;
        return mContentView;
    }

    public void onDestroy() {
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }

    public void handleData(IContentManager textContent) {
        this.mContentManager = textContent;
    }
}
