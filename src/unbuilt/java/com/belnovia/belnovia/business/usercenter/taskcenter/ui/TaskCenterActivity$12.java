/*
 * Touch listener for the push switch on the task center screen. When the activity marks push as on
 * (switchState is 1), it stops the touch from toggling the switch and asks for confirmation first.
 * Only the dialog's confirm button turns the switch off, through setChecked(false). When
 * switchState has any other value, touches pass through and the switch toggles normally.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.ui;

import android.view.MotionEvent;
import android.view.View;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.belnovia.belnovia.R;

public class TaskCenterActivity$12 implements View.OnTouchListener {
    public final TaskCenterActivity activity;

    public TaskCenterActivity$12(TaskCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // switchState and lastClickTime are fields of the activity, so this listener shares them
        // with the activity's own code.
        if (activity.switchState == 1) {
            long now = System.currentTimeMillis();
            // Each MotionEvent of a gesture (down, move, up) calls onTouch. Only an event more
            // than 500 ms after the last accepted one opens a dialog. For example, lastClickTime 0
            // and a touch at 1000 opens the dialog, and a touch at 1300 is swallowed without one.
            if (now - activity.lastClickTime > 500) {
                activity.lastClickTime = now;
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.title = activity.getString(R.string.task_center_confirm_close_push_title);
                builder.confirmMsg = activity.getString(R.string.task_center_confirm_close_push_confirm);
                builder.cancelMsg = activity.getString(R.string.task_center_confirm_close_push_cancel);
                builder.setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Calling setChecked here reaches the switch's OnCheckedChangeListener
                        // when the state actually changes, so the turn-off goes through the same
                        // path as a normal toggle.
                        activity.pushSwitch.setChecked(false);
                    }

                    @Override
                    public void onCancel() { }
                });
                builder.show(activity.getSupportFragmentManager());
            }

            //拦截 setOnCheckedChangeListener 事件
            return true;
        }
        // Returning false lets the Switch handle the touch itself, so a switch in any other state
        // toggles directly with no dialog.
        return false;
    }
}
