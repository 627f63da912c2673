/*
 * Handles failed server requests for LoginActivity. When the activity was opened with fromSy set
 * and the failure code is 10009, it shows a confirm dialog built from the server message, whose
 * confirm button finishes the activity; every other failure only shows the message as a toast.
 */
package com.belnovia.belnovia.business.login.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.belnovia.belnovia.R;

/**
 * 网络请求失败监听
 */
class LoginActivity$3 implements BaseViewModel.IServerFailureObserver {
    public final LoginActivity activity;

    public LoginActivity$3(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable e, int httpCode, String errorMsg) {
        if (activity.fromSy && httpCode == 10009) {//如果是异常,则不返回，提示用户关闭
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            builder.type = 1;
            builder.title = activity.getString(R.string.sens_login_error_title);
            // The server's own error text becomes the dialog body, while title and button labels
            // come from string resources.
            builder.content = errorMsg;
            builder.cancelMsg = activity.getString(R.string.sens_login_error_cancel);
            builder.confirmMsg = activity.getString(R.string.sens_login_error_finish);
            builder.setListener(new ConfirmDialogListener() {
                @Override
                public void onConfirmClick() {
                    activity.finish();
                }
                // Cancel does nothing further, so the activity stays open.
                @Override
                public void onCancelClick() {
                }
            });
            builder.show(activity.getSupportFragmentManager());
        } else {
            activity.showToast(errorMsg);
        }
    }
}
