/*
 * Base class for dialog content pieces. It holds the context weakly, keeps a view that is either
 * supplied or inflated from a layout id, and records the dialog when a caller asks for the view.
 * Subclasses override getData to expose their value to footers.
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
public abstract class IContentManager {
    public WeakReference<Context> activityWeakReference;
    public Dialog mDialog;

    public View mContentView;

    public IContentManager(Context activity, int layoutId, View rontentView) {

        activityWeakReference = new WeakReference<>(activity);
        // A supplied view takes precedence and layoutId is then ignored; inflation uses no parent,
        // so the view is attached later by whoever places it.
        if (rontentView != null) {
            mContentView = rontentView;
        }else {
            mContentView = LayoutInflater.from(activityWeakReference.get()).inflate(layoutId, null, false);
        }
    }

    public View getContentView(Dialog dialog) {
        mDialog = dialog;
        return mContentView;
    }

    /**
     * 释放资源
     */
    public void onDestroy() {
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }

    public WeakReference<Context> getActivityWeakReference() {
        return activityWeakReference;
    }

    public Object getData() {
        return null;
    }
}
