/*
 * Handles clicks for GasAlarmActivity, with the behaviour fixed by the type given at construction.
 * Type 0 closes the activity. Every other value builds a centred confirmation dialog from a
 * layout, sizes it to three quarters of the screen width and shows it. Its confirm button passes
 * the activity, the dialog and the code 18 to MultiActionClickListener, and its cancel button
 * passes the dialog and 1 to DialogCancelListener.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;

import dialog.DialogCancelListener;

public final class GasAlarmClickListener implements View.OnClickListener {

    public final GasAlarmActivity activity;
    public final int type;

    public GasAlarmClickListener(GasAlarmActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 is tested, so any other type, negative ones included, opens the dialog.
        switch (this.type) {
            case 0:
                this.activity.finish();
                return;
            default:
                GasAlarmActivity gasAlarmActivity = this.activity;
                // 解绑确认弹窗
                Dialog unbindDialog = new Dialog(gasAlarmActivity, R.style.MyDialog);
                View unbindDialogView =
                        View.inflate(gasAlarmActivity, R.layout.app_dialog_wisdom_tu_ya_device_unbind, null);
                SuperButton unbindConfirmBtn = unbindDialogView.findViewById(R.id.btn_wisdom_rename_dialog_queren);
                SuperButton unbindCancelBtn = unbindDialogView.findViewById(R.id.btn_wisdom_rename_dialog_quxiao);
                unbindDialog.setContentView(unbindDialogView);
                // Tapping outside the dialog dismisses it, so it can close without either button
                // being pressed.
                unbindDialog.setCanceledOnTouchOutside(true);
                Window dialogWindow = unbindDialog.getWindow();
                WindowManager.LayoutParams unbindParams = dialogWindow.getAttributes();
                // The width comes from the cached ScreenSizeUtils measurement; on a screen 1080
                // pixels wide this gives (int)(1080 * 0.75) = 810 pixels.
                unbindParams.width = (int) (ScreenSizeUtils.getInstance(gasAlarmActivity).screenWidth * 0.75f);
                unbindParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                unbindParams.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(unbindParams);


                unbindConfirmBtn.setOnClickListener(new MultiActionClickListener(gasAlarmActivity, unbindDialog, 18));

                unbindCancelBtn.setOnClickListener(new DialogCancelListener(unbindDialog, 1));

                DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                    }
                };
                unbindDialog.setOnDismissListener(dismissListener);
                // The window attributes are applied before show, so the dialog opens at the set
                // size.
                unbindDialog.show();
                return;
        }
    }
}
