/*
 * One click handler type serves every button on the gas meter screen, and the clickId given at
 * construction selects the action. 0 swaps the visible chart, 1 opens the pre-store web page, 2
 * starts a call or fetches the phone first, and 3 shows the unbind confirmation dialog. Any other
 * id closes the screen; the back icon uses 4. It reads and changes the activity's public fields
 * directly.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gasmeter.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.ScreenSizeUtils;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import listeners.DialogClickListener;

public final class GasMeterClickListener implements View.OnClickListener {

    public final GasMeterChartActivity activity;
    public final int clickId;

    public GasMeterClickListener(GasMeterChartActivity activity, int clickId) {
        this.clickId = clickId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (clickId) {
            case 0://切换燃气（月用气、日用气）
                // The button's selected state records which chart is showing: selected means the
                // monthly chart is visible.
                if (activity.changeChartButton.isSelected()) {
                    activity.changeChartButton.setSelected(false);
                    activity.changeChartButton.setText("切换成月用气");
                    activity.dayChart.setVisibility(View.VISIBLE);
                    activity.monthChart.setVisibility(View.GONE);
                } else {
                    activity.changeChartButton.setSelected(true);
                    activity.changeChartButton.setText("切换成日用气");
                    activity.dayChart.setVisibility(View.GONE);
                    activity.monthChart.setVisibility(View.VISIBLE);
                }
                break;
            case 1://燃气费预存
                // orgId and subsId come from meter info; if that has not arrived, Java string
                // concatenation puts the text "null" into the address.
                WebActivityJumpProxy.jump(activity, H5Path.gasPreStoreUrl + "&orgId=" + activity.orgId + "&subsId=" + activity.subsId);
                break;
            case 2://拨打电话
                // With no cached phone, the number is loaded by orgCode; GasMeterObserver id 4
                // stores it and opens the call dialog. Failure observer id 3 reports a failed
                // lookup.
                if (TextUtils.isEmpty(activity.phone)) {
                    activity.showCommonLoading();
                    activity.gasMeterViewModel.loadPhoneInfo(activity.orgCode, new GasMeterChartFailureObserver(activity,3));
                } else {
                    activity.showCallDialog(activity.phone);
                }
                break;
            case 3://解绑
                // A fresh dialog is built on every tap of the unbind button.
                Dialog dialog = new Dialog(activity, R.style.MyDialog);
                View dialogView = View.inflate(activity, R.layout.app_dialog_wisdom_tu_ya_device_unbind, null);
                SuperButton confirmButton = dialogView.findViewById(R.id.btn_wisdom_rename_dialog_queren);
                SuperButton cancelButton = dialogView.findViewById(R.id.btn_wisdom_rename_dialog_quxiao);
                dialog.setContentView(dialogView);
                // Touching outside the dialog dismisses it, the same as cancelling.
                dialog.setCanceledOnTouchOutside(true);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                //弹窗宽度为屏幕宽度的 3/4
                attributes.width = (int) (ScreenSizeUtils.getInstance(activity).screenWidth * 0.75F);
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
                // Sets the width to three quarters of the screen width, so a 1080 px wide screen
                // gives an 810 px dialog, centred and as tall as its content.
                window.setAttributes(attributes);
                // The confirm and cancel buttons are handed to shared listener classes along with
                // their action codes and the dialog.
                confirmButton.setOnClickListener(new MultiActionClickListener(activity, dialog, 20));
                cancelButton.setOnClickListener(new DialogClickListener(dialog, 4));
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialogInterface) {
                    }
                });
                // Shows the dialog; the unbind result later reaches GasMeterObserver id 0 or 5,
                // which finishes the screen.
                dialog.show();
                break;
            default://关闭
                // Also reached for any unexpected clickId.
                activity.finish();
                break;
        }
    }
}
