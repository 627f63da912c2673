/*
 * Reacts to observed values for an AppH5Activity according to an eventType fixed at construction.
 * Type 0 stores a deferred jump built from a jump event, type 1 runs and clears that stored jump,
 * and any other type finishes the activity. Types 0 and 1 share only activity.pendingJumpTask, so
 * a type 1 event does nothing unless an earlier type 0 event stored a task.
 */
package com.belnovia.belnovia.web;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback;
import com.belnovia.belnovia.business.login.ActivityJumpEventBean;

public final class AppH5ActivityObserver implements Observer {
    public final int eventType;
    public final AppH5Activity activity;

    // 0: page jump event, 1: login event, others: close the page
    @Override
    public final void onChanged(Object it) {
        switch (eventType){
            case 0: {
                AppH5Activity activity = this.activity;
                ActivityJumpEventBean bean = (ActivityJumpEventBean) it;
                // A jump is kept only when it has a non-empty url and triggerPage "h5". A newer
                // qualifying event replaces any task still pending.
                if (bean != null && !TextUtils.isEmpty(bean.getUrl()) && bean.getTriggerPage().equals("h5")) {
                    activity.pendingJumpTask = new MultiTypeCallback(activity, bean, 26);
                }
                break;
            }
            case 1: {
                AppH5Activity activity = this.activity;
                MultiTypeCallback pendingJumpTask = activity.pendingJumpTask;
                if (pendingJumpTask != null) {
                    pendingJumpTask.onLoginSuccess();
                    // Cleared after running so that a repeated login event cannot run the same
                    // jump twice.
                    activity.pendingJumpTask = null;
                }
                break;
            }
            case 2:
                this.activity.finish();
                break;
            default:
                this.activity.finish();
        }
    }

    public AppH5ActivityObserver(AppH5Activity activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }
}
