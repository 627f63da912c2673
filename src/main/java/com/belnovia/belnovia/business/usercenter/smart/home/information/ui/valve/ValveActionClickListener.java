/*
 * One click listener serves both valve buttons of the smart valve screen: kind 0 opens a
 * close-valve confirmation dialog, and any other kind opens a dialog asking to start the alarm and
 * solenoid valve check. Nothing is sent from here; each dialog hands its confirm action to its own
 * listener, built around the same activity, and is shown through that activity's support fragment
 * manager.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.valve;

import android.view.View;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;

/**
 *  阀门按钮点击监听器
 */
public final class ValveActionClickListener implements View.OnClickListener {

    public final SmartCloseValveActivity activity;
    public final int kind;

    public ValveActionClickListener(SmartCloseValveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                //关阀确认弹窗
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                // Only the close-valve dialog sets type 1; the check dialog keeps whatever type
                // the builder starts with.
                builder.type = 1;
                builder.title = "请确认是否关阀";
                builder.content = "成功关阀后需要手动开阀，确定需要关阀吗?";
                builder.cancelMsg = "取消";
                builder.confirmMsg = "确定";
                builder.setListener(new CloseValveConfirmListener(activity));
                builder.show(activity.getSupportFragmentManager());
                break;
            }
            // Every kind other than 0 lands here, not only one value.
            default: {
                //检查报警器和电磁阀状态确认弹窗
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.title = "确认启动检查报警器和电磁阀状态吗？";
                builder.cancelMsg = "取消";
                builder.confirmMsg = "确定";
                builder.setListener(new CountdownConfirmListener(activity));
                builder.show(activity.getSupportFragmentManager());
                break;
            }
        }
    }

}
