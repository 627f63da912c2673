/*
 * Handles every button on the email export page, choosing its behaviour from the action code it
 * was built with and reading and writing the export activity's public views and email field. Codes
 * 0 to 2 move between the input and confirm blocks; any other code sends the export request.
 */
package com.belnovia.belnovia.business.secret.ui;

import android.text.TextUtils;
import android.view.View;

import unnamed.CallbackDispatcher;

/**
 * 个人信息导出页点击事件
 */
public final class ExportEmailClickListener implements View.OnClickListener {
    public final int action;
    public final SecretUserInfoExportActivity activity;

    public ExportEmailClickListener(SecretUserInfoExportActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // 点击进行下一步
                // 检查邮箱格式
                activity.email = activity.emailEditText.getText().toString().trim();
                // The email is trimmed before both checks, and only an @ is required: "a@b" passes
                // while "ab" shows the format error.
                if (TextUtils.isEmpty(activity.email)) {
                    activity.showToast("请输入邮箱");
                } else if (!activity.email.contains("@")) {
                    activity.showToast("邮箱格式错误");
                } else {
                    // The confirm block shows the saved email, which the default branch later
                    // sends.
                    activity.emailInputBlock.setVisibility(View.GONE);
                    activity.emailConfirmBlock.setVisibility(View.VISIBLE);
                    activity.emailConfirmText.setText(activity.email);
                }
                break;
            case 1:
                // 点击删除
                activity.emailEditText.setText("");
                break;
            case 2:
                // 点击本页面再次输入
                activity.emailInputBlock.setVisibility(View.VISIBLE);
                activity.emailConfirmBlock.setVisibility(View.GONE);
                activity.emailConfirmText.setText("");
                activity.email = "";
                break;
            default:
                // 点击确认
                String email = activity.email;
                // The reused request form gets the confirmed email set just before the request is
                // sent.
                activity.showCommonLoading();
                activity.requestForm.setEmail(email);
                activity.viewModel.exportUserInfo(activity.requestForm, new CallbackDispatcher(activity, 13));
                break;
        }
    }
}
