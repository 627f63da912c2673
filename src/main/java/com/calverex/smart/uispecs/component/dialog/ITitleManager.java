/*
 * Base class for dialog title pieces. It inflates the given layout at construction with no parent
 * and keeps the context weakly. getContentView returns that same view on every call, and onDestroy
 * drops the context reference.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * PageView管理基类
 */
public abstract class ITitleManager {
    public WeakReference<Context> activityWeakReference;

    public View mContentView;

    public ITitleManager(Context activity, int layoutId) {

        activityWeakReference = new WeakReference<>(activity);
        mContentView = LayoutInflater.from(activityWeakReference.get()).inflate(layoutId, null, false);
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

    public View getContentView() {
        return mContentView;
    }
}
