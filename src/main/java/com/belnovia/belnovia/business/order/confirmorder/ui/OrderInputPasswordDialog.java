/*
 * Shows a payment-password dialog anchored to the bottom of the screen and checks the entered
 * password with PaySettingViewModel. When the PswInputView reports a complete entry, the text is
 * kept in mPassword and hashed by EncryptUtils.md5 into a CheckPayPasswordForm. The form is then
 * sent with a loading indicator showing. The result comes back two ways: through the callback
 * passed to checkPayPwd, and through checkPayPwdLiveData, which is observed once when the content
 * view is built. onContentViewCreated must run before any entry or dismiss, because it sets the
 * mViewModel and mPasswordInput that those paths read.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.syverio.sharelib.sns.util.EncryptUtils;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.paysetting.api.CheckPayPasswordForm;
import com.belnovia.belnovia.business.usercenter.paysetting.ui.PswInputView;
import com.belnovia.belnovia.business.usercenter.paysetting.viewmodel.PaySettingViewModel;

public class OrderInputPasswordDialog extends BaseDialogFragment {
    // 密码
    public String mPassword;
    // 输入框
    public PswInputView mPasswordInput;
    //提示信息
    public AppCompatTextView mTipsView;
    // 回调
    public OnInputSuccessListener mInputSuccessListener;

    public PaySettingViewModel mViewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_confirm_order_setting_password;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        // The ViewModel is scoped to this dialog, so each dialog instance gets its own
        // PaySettingViewModel and its own checkPayPwdLiveData.
        mViewModel = new ViewModelProvider(this).get(PaySettingViewModel.class);


        IconFontTextView passwordClose = contentView.findViewById(R.id.tv_app_order_setting_pwd_close);
        AppCompatTextView passwordTitle = contentView.findViewById(R.id.tv_app_order_setting_pwd_title);
        mPasswordInput = contentView.findViewById(R.id.piv_app_order_setting_pwd_input);
        mTipsView = contentView.findViewById(R.id.tv_app_order_setting_pwd_tips);
        AppCompatTextView passwordWarn = contentView.findViewById(R.id.tv_app_order_setting_pwd_warn);
        AppCompatTextView forgetPassword = contentView.findViewById(R.id.tv_app_order_forget_password);

        passwordTitle.setText("请输入支付密码");
        passwordWarn.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the tip's space in the layout, so showing it later does
        // not shift the input.
        mTipsView.setVisibility(View.INVISIBLE);
        forgetPassword.setVisibility(View.VISIBLE);
        mPasswordInput.setContinuousInput(true);

        passwordClose.setOnClickListener(new DialogButtonClickListener(this, 4));

        //密码输入回调
        mPasswordInput.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputStarted() {
                // Typing again hides any tip still on screen, so an earlier message is not left
                // over a new attempt.
                if (mTipsView.getVisibility() == View.VISIBLE) {
                    mTipsView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onInputComplete(String password) {
                // Each completed entry overwrites the stored text before the check starts.
                mPassword = password;
                checkPayPwd();
            }
        });

        // 忘记密码
        forgetPassword.setOnClickListener(v -> {
        });

        //监听返回结果
        mViewModel.checkPayPwdLiveData.observe(this, new ConfirmOrderObserver(this, 5));
    }

    /**
     * 校验密码
     */
    private void checkPayPwd() {
        CheckPayPasswordForm checkPayPasswordForm = new CheckPayPasswordForm();
        // The form carries the EncryptUtils.md5 result of the entered text, not the text itself.
        checkPayPasswordForm.setPayPassword(EncryptUtils.md5(mPassword));
        // The loading indicator goes up before the request is made, so it covers the whole round
        // trip.
        showLoading();
        mViewModel.checkPayPwd(checkPayPasswordForm, new OrderDialogCallback(this, 3));
    }

    public interface OnInputSuccessListener {
        void onInputSuccess(String pwd);
    }

    public static final int INITIAL_VALUE = 0;

    @Override
    public final void dismiss() {
        //关闭弹窗关闭输入框
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the input view's window token before the dialog goes.
        // This needs an attached context and a built content view; otherwise getContext or
        // mPasswordInput is null here.
        imm.hideSoftInputFromWindow(mPasswordInput.getWindowToken(), 0);
        super.dismiss();
    }

    /**
     * Anchors the dialog window to the bottom edge of the screen.
     */
    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }


}
