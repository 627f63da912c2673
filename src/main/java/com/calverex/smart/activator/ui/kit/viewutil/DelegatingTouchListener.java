/*
 * Routes a view's touch events to a static handler chosen by an integer kind fixed at
 * construction, passing along the stored target cast to the type that handler expects. Kinds 0 to
 * 2 each map to one handler, and every other value, negative ones included, falls to the default
 * branch.
 */
package com.calverex.smart.activator.ui.kit.viewutil;

import android.view.MotionEvent;
import android.view.View;

import com.calverex.smart.control.fragment.PanelMultiFragment2;
import com.calverex.smart.ipc.camera.doorbellpanel.activity.DoorBellDirectCameraActivity;
import com.belnovia.belnovia.business.usercenter.task.TaskSignFragment;

// Forwards touch events to one of several targets, chosen by kind
public final class DelegatingTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public DelegatingTouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The cast of target must match the kind, or the first touch throws ClassCastException.
        // The default branch ignores the view and event and returns that handler's result as the
        // consumed flag.
        switch (this.kind) {
            case 0:
                return VideoPlayView.handleSeekbarTouch((VideoPlayView) this.target, view, motionEvent);
            case 1:
                return PanelMultiFragment2.onSwitchTouch((PanelMultiFragment2) this.target, view, motionEvent);
            case 2:
                return DoorBellDirectCameraActivity.onSingleTalkTouch((DoorBellDirectCameraActivity) this.target, view, motionEvent);
            default:
                return TaskSignFragment.showClosePushDialog((TaskSignFragment) this.target);
        }
    }
}
