package com.belnovia.belnovia.business.usercenter.paysetting.ui;

import android.text.TextUtils;
import android.view.View;

import com.belnovia.belnovia.business.usercenter.paysetting.api.CheckCodeForm;
import com.belnovia.belnovia.databinding.ActivityPassWordSecurityCodeBinding;

/**
 * type 0 clears the input, 1 requests a new code, and any other value verifies the entered code.
 */
public final class SecurityCodeClickListener implements View.OnClickListener {
    public final int type;
    public final SecurityCodeActivity activity;

    public SecurityCodeClickListener(SecurityCodeActivity securityCodeActivity, int type) {
        this.type = type;
        this.activity = securityCodeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Setting empty text fires the input watcher, which also hides the clear icon.
                SecurityCodeActivity securityCodeActivity = this.activity;
                int defaultId = SecurityCodeActivity.DEFAULT_ID;
                ((ActivityPassWordSecurityCodeBinding) securityCodeActivity.binding).evForgetPwdInput.setText("");
                return;
            }
            case 1: {
                SecurityCodeActivity securityCodeActivity2 = this.activity;
                int defaultId = SecurityCodeActivity.DEFAULT_ID;
                securityCodeActivity2.showCommonLoading();
                // A new code is requested through the pay password status query. Its success
                // observer starts the 60 second countdown, and failures are toasted by failure
                // type 1.
                securityCodeActivity2.viewModel.queryPayPwdStatus(new SecurityCodeFailureObserver(securityCodeActivity2, 1));
                return;
            }
            default: {
                SecurityCodeActivity securityCodeActivity3 = this.activity;
                int defaultId = SecurityCodeActivity.DEFAULT_ID;
                // Empty or whitespace-only input shows an inline prompt and sends no request, so
                // no loading is shown.
                if (TextUtils.isEmpty(((ActivityPassWordSecurityCodeBinding) securityCodeActivity3.binding).evForgetPwdInput.getText().toString().trim())) {
                    ((ActivityPassWordSecurityCodeBinding) securityCodeActivity3.binding).tvAppForgetPwdWarn.setText("请输入短信验证码");
                    return;
                }
                String trim = ((ActivityPassWordSecurityCodeBinding) securityCodeActivity3.binding).evForgetPwdInput.getText().toString().trim();
                CheckCodeForm checkCodeForm = new CheckCodeForm();
                checkCodeForm.setCode(trim);
                // Loading is hidden again by either the verify result observer or failure observer
                // type 0.
                securityCodeActivity3.showCommonLoading();
                securityCodeActivity3.viewModel.verifyCode(checkCodeForm, new SecurityCodeFailureObserver(securityCodeActivity3, 0));
                return;
            }
        }
    }
}
