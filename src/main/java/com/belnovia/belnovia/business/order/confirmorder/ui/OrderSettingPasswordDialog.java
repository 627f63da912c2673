/*
 * Runs a bottom-sheet dialog that sets the payment password by asking for it twice. The first
 * complete entry is stored in firstPassword and the title asks for confirmation. A matching second
 * entry sends both fields, MD5-hashed, through PaySettingViewModel. A mismatch shows the tip,
 * clears the input and starts over. The outcome arrives through setPayPwdLiveData, which is
 * observed with ConfirmOrderObserver code 7.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.syverio.sharelib.sns.util.EncryptUtils;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.paysetting.api.SettingPayPwdForm;
import com.belnovia.belnovia.business.usercenter.paysetting.ui.PswInputView;
import com.belnovia.belnovia.business.usercenter.paysetting.viewmodel.PaySettingViewModel;

/**
 * Description：订单确认页设置支付密码弹窗
 */
public class OrderSettingPasswordDialog extends BaseDialogFragment {
    public static final int DEFAULT_CODE = 0;

    /**	处理ViewModel**/
    public PaySettingViewModel viewModel;

    /**
     *  设置结果监听
     */
    public OnSettingSuccessListener listener;

    // 第一次设置密码
    public String firstPassword;

    public AppCompatTextView titleView;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_confirm_order_setting_password;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        // Scopes the ViewModel to this dialog, so it is kept across configuration changes of the
        // dialog and not shared with the activity.
        viewModel = new ViewModelProvider(this).get(PaySettingViewModel.class);

        IconFontTextView closeView = contentView.findViewById(R.id.tv_app_order_setting_pwd_close);
        // 标题
        titleView = contentView.findViewById(R.id.tv_app_order_setting_pwd_title);
        PswInputView pswInputView = contentView.findViewById(R.id.piv_app_order_setting_pwd_input);
        AppCompatTextView tipsView = contentView.findViewById(R.id.tv_app_order_setting_pwd_tips);
        //说明文字
        AppCompatTextView warnView = contentView.findViewById(R.id.tv_app_order_setting_pwd_warn);
        AppCompatTextView forgetView = contentView.findViewById(R.id.tv_app_order_forget_password);

        //进入页面是设置密码
        titleView.setText("请设置6位支付密码");
        warnView.setVisibility(View.VISIBLE);
        // The dialog always opens in set mode, so the forgot-password link is hidden and the
        // warning text is shown.
        forgetView.setVisibility(View.GONE);

        pswInputView.setContinuousInput(true);
        // Close clicks go through DialogButtonClickListener with code 6.
        closeView.setOnClickListener(new DialogButtonClickListener(this, 6));

        // firstPassword being empty is the only state flag: empty means the next complete entry is
        // the first one, and non-empty means it is the confirmation.
        pswInputView.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputComplete(String password) {
                // 输入完成回调
                if (TextUtils.isEmpty(firstPassword)) {
                    // Keeps the first entry in memory until the confirmation arrives or a mismatch
                    // resets it.
                    firstPassword = password;
                    titleView.setText("请再次确认支付密码");
                    // Hides any mismatch tip left from an earlier failed attempt.
                    tipsView.setVisibility(View.INVISIBLE);
                } else
                if (password.equals(firstPassword)){
                    // 两次输入的密码一致
                    settingPayPwd();
                } else {
                    // 两次输入的密码不一致
                    tipsView.setVisibility(View.VISIBLE);
                    // After a mismatch the title returns to the first-entry prompt, matching the
                    // state reset on the next lines.
                    titleView.setText("请设置6位支付密码");
                    // Resetting to the empty string makes the next complete entry count as a first
                    // entry again.
                    firstPassword = "";
                    // Empties the input view so the user can type the first password again.
                    pswInputView.clearInput();
                }
            }

            // Any new typing hides the mismatch tip.
            @Override
            public void onInputStarted() {
                // 开始输入
                tipsView.setVisibility(View.INVISIBLE);
            }
        });

        forgetView.setOnClickListener(com.calverex.smart.device.net.ui.view.ViewClickDispatcher.clickHandler22);

        // Uses the dialog as lifecycle owner, so the observer is removed when the dialog is
        // destroyed.
        viewModel.setPayPwdLiveData.observe(OrderSettingPasswordDialog.this, new ConfirmOrderObserver(this, 7));
    }

    // 设置回调
    public interface OnSettingSuccessListener {
        void onSettingSuccess();
    }

    // 设置支付密码
    private void settingPayPwd() {
        // Both fields come from firstPassword, because this method runs only after the second
        // entry has equalled it.
        SettingPayPwdForm form = new SettingPayPwdForm();
        // 第一个输入框里的内容
        form.setPayPassword(EncryptUtils.md5(firstPassword));
        // 第二个输入框里的内容
        form.setPayPasswordConfirm(EncryptUtils.md5(firstPassword));
        // The loading state is shown before the request; the callback with code 5 then handles the
        // result.
        showLoading();
        viewModel.setPayPwd(form, new OrderDialogCallback(this, 5));
    }
}
