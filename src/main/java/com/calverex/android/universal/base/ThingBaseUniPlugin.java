package com.calverex.android.universal.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Base of the TUNI plugins: each plugin instance lives in one container and keeps that
 * container's context until the container is destroyed.
 */
public class ThingBaseUniPlugin {

    protected TUNIContext context;

    public ThingBaseUniPlugin(TUNIContext context) {
        this.context = context;
    }

    /**
     * The container context the plugin was made for.
     */
    @Nullable
    public TUNIContext getUniContext() {
        return context;
    }

    /**
     * The Android context behind the container, or null when none is attached.
     */
    @Nullable
    public Context getContext() {
        return context == null ? null : context.getContext();
    }

    /**
     * The container's activity, or null when it is not shown in an activity.
     */
    @Nullable
    public Activity getActivity() {
        return context == null ? null : context.getActivity();
    }

    /**
     * The result of an activity the plugin started from the container's activity, handed on by
     * the container.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Called when the container goes away: events sent after this are dropped. The context stays,
     * as the plugins release what they hold through it after this call.
     */
    public void onContainerDestroy() {
        if (context != null) {
            TUNIEventBus.unregister(context);
        }
    }
}
