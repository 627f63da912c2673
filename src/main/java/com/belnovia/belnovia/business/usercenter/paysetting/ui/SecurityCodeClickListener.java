/*
 * Handles the three buttons on the SMS code screen, and the type fixed at construction selects the
 * action. Type 0 clears the input, 1 asks for a new code, and 2 or any other value verifies the
 * typed code. Both request actions show the loading indicator first. Each passes a
 * SecurityCodeFailureObserver whose type chooses the failure display: 1 shows a toast for a resend
 * and 0 shows the inline warning for verification. Success comes back through the activity's
 * LiveData observers.
 */
package com.belnovia.belnovia.business.usercenter.paysetting.ui;

import android.text.TextUtils;
import android.view.View;

import com.belnovia.belnovia.business.usercenter.paysetting.api.CheckCodeForm;
import com.belnovia.belnovia.databinding.ActivityPassWordSecurityCodeBinding;

public final class SecurityCodeClickListener implements View.OnClickListener {
    public final int type;
    public final SecurityCodeActivity activity;

    public SecurityCodeClickListener(SecurityCodeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ((ActivityPassWordSecurityCodeBinding) activity.binding).evForgetPwdInput.setText("");
                return;
            }
            case 1: {
                activity.showCommonLoading();
                activity.viewModel.queryPayPwdStatus(new SecurityCodeFailureObserver(activity, 1));
                return;
            }
            default: {
                // The check uses the trimmed text, so blank input only shows the prompt, without a
                // loading indicator or a request.
                if (TextUtils.isEmpty(((ActivityPassWordSecurityCodeBinding) activity.binding).evForgetPwdInput.getText().toString().trim())) {
                    ((ActivityPassWordSecurityCodeBinding) activity.binding).tvAppForgetPwdWarn.setText("请输入短信验证码");
                    return;
                }
                String code = ((ActivityPassWordSecurityCodeBinding) activity.binding).evForgetPwdInput.getText().toString().trim();
                CheckCodeForm checkCodeForm = new CheckCodeForm();
                checkCodeForm.setCode(code);
                activity.showCommonLoading();
                activity.viewModel.verifyCode(checkCodeForm, new SecurityCodeFailureObserver(activity, 0));
                return;
            }
        }
    }
}
