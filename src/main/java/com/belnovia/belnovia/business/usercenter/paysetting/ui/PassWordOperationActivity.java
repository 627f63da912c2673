/*
 * Screen where the user types a pay password into a PswInputView, either to set one (or, with an
 * SMS code, reset it) or to change an existing one. pwdStatus and pwdCode arrive as launch extras,
 * and reloadData picks the prompt, wires the input callback and observes four PaySettingViewModel
 * LiveData results. The callback is a small state machine kept in firstInput, oldPassword,
 * oldPwdVerified and newPasswordFirstInput. Each completed entry is stored as a first input,
 * compared as a confirmation, or sent as a request. Every request first shows the loading
 * indicator and passes a PassWordOperationFailureObserver built with its own int.
 */
package com.belnovia.belnovia.business.usercenter.paysetting.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.sharelib.sns.util.EncryptUtils;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.paysetting.api.ChangePayPwdForm;
import com.belnovia.belnovia.business.usercenter.paysetting.api.CheckPayPasswordForm;
import com.belnovia.belnovia.business.usercenter.paysetting.api.ResetPayPasswordForm;
import com.belnovia.belnovia.business.usercenter.paysetting.api.SettingPayPwdForm;
import com.belnovia.belnovia.business.usercenter.paysetting.viewmodel.PaySettingViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivityPassWordOperationBinding;

/**
 * 设置支付密码界面
 */
@Route(path = "/view/passWordOperation;")
public class PassWordOperationActivity extends AppBaseActivity {
    /**
     * 密码状态--未设置过
     */
    public static final int DEFAULT_STATUS = 0;
    /**
     * 密码状态
     */
    @Autowired(name = "pwd_status")
    public int pwdStatus;

    /**
     * 重置密码-验证码
     */
    @Autowired(name = "pwd_code")
    public String pwdCode;
    /**
     * ViewModelProvider scopes this to the activity, so every request and LiveData observation
     * here goes through the same instance.
     */
    public PaySettingViewModel paySettingViewModel;
    /**
     * 第一次输入，创建密码
     */
    public String firstInput;
    /**
     * 旧密码
     */
    public String oldPassword;
    /**
     * 旧密码验证成功
     */
    public boolean oldPwdVerified = false;
    /**
     * 新密码输入
     */
    public String newPasswordFirstInput;

    /**
     * This reads pwdStatus, so injection must happen before it runs. Status 0 gets the create
     * title and any other value gets the update title; the reset flow also runs with status 0 and
     * so shows the create title.
     */
    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        NormalTitleBar titleBar = (NormalTitleBar) titleBarFactory.create(513);
        if (pwdStatus == DEFAULT_STATUS) {
            titleBar.setTitle(getString(R.string.pay_setting_creat_pwd));
        } else {
            titleBar.setTitle(getString(R.string.pay_setting_updata_pwd));
        }
        return titleBar.rootView;
    }

    @Override
    public final void reloadData() {
        // The view model is fetched before the callback is attached, because the callback calls it
        // on every completed entry.
        paySettingViewModel = new ViewModelProvider(this).get(PaySettingViewModel.class);
        // Status 0 covers both first-time setting and reset, so both show the plain prompt and the
        // bottom warning. Any other status asks for the old password first and hides the warning.
        if (pwdStatus == DEFAULT_STATUS) {
            //设置支付密码
            ((ActivityPassWordOperationBinding) binding).tvTitleTips.setText("请输入6位支付密码");
            ((ActivityPassWordOperationBinding) binding).tvPaySettingBottomWarnText.setVisibility(View.VISIBLE);
        } else {
            //修改支付密码
            ((ActivityPassWordOperationBinding) binding).tvTitleTips.setText("请输入原6位支付密码");
            ((ActivityPassWordOperationBinding) binding).tvPaySettingBottomWarnText.setVisibility(View.GONE);
        }
        ((ActivityPassWordOperationBinding) binding).pivInputPassword.setContinuousInput(true);
        ((ActivityPassWordOperationBinding) binding).pivInputPassword.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputStarted() {
            }

            // Called each time the view's cells are all filled. Continuous input clears the view
            // 300 ms later, so each call carries one whole entry, and the fields below decide what
            // that entry means.
            @Override
            public void onInputComplete(String content) {
                // Set or reset flow: the first entry is kept in firstInput and the second must
                // match it.
                if (pwdStatus == DEFAULT_STATUS) {
                   //初次设置密码
                    if (TextUtils.isEmpty(firstInput)) {
                        // An empty firstInput marks a first entry. After a mismatch it is set back
                        // to "" so the next entry starts over.
                        firstInput = content;
                        ((ActivityPassWordOperationBinding) binding).tvTitleTips.setText("请再次确认支付密码");
                        ((ActivityPassWordOperationBinding) binding).tvPaySettingBottomErrorTips.setVisibility(View.INVISIBLE);
                    } else {
                        // Example: 123456 followed by 123456 sends a request; 123456 followed by
                        // 654321 goes to the mismatch branch, which clears the cells and restores
                        // the first prompt.
                        if (firstInput.equals(content)) {
                            //第二次输入密码和第一次输入密码一致
                            if (TextUtils.isEmpty(pwdCode)) {
                                // With no SMS code this is a first-time set. The confirmed entry,
                                // after EncryptUtils.encrypt, fills both the password and the
                                // confirmation field, since the two entries were already compared
                                // here.
                                SettingPayPwdForm settingPayPwdForm = new SettingPayPwdForm();
                                settingPayPwdForm.setPayPassword(EncryptUtils.encrypt(firstInput));
                                settingPayPwdForm.setPayPasswordConfirm(EncryptUtils.encrypt(firstInput));
                                showCommonLoading();
                                // The int given to each PassWordOperationFailureObserver differs
                                // per request: 2 here, 0 for reset, 1 for the old-password check
                                // and 3 for change.
                                paySettingViewModel.setPayPwd(settingPayPwdForm, new PassWordOperationFailureObserver(PassWordOperationActivity.this, 2));
                            } else {
                                // A non-empty pwdCode from the launch extras turns the same
                                // confirmed entry into a reset request that carries the SMS code.
                                ResetPayPasswordForm resetPayPasswordForm = new ResetPayPasswordForm();
                                resetPayPasswordForm.setCode(pwdCode);
                                resetPayPasswordForm.setPayPassword(EncryptUtils.encrypt(firstInput));
                                resetPayPasswordForm.setPayPasswordConfirm(EncryptUtils.encrypt(firstInput));
                                showCommonLoading();
                                paySettingViewModel.resetPayPwd(resetPayPasswordForm, new PassWordOperationFailureObserver(PassWordOperationActivity.this, 0));
                            }
                        } else {
                            //第二次输入密码和第一次输入密码不一致
                            ((ActivityPassWordOperationBinding) binding).tvPaySettingBottomErrorTips.setVisibility(View.VISIBLE);
                            ((ActivityPassWordOperationBinding) binding).tvPaySettingBottomErrorTips.setText("两次密码输入不一致，请重试");
                            ((ActivityPassWordOperationBinding) binding).tvTitleTips.setText("请输入6位支付密码");
                            ((ActivityPassWordOperationBinding) binding).pivInputPassword.clearInput();
                            // The next entry goes back to the first-input branch; the cells were
                            // cleared just above.
                            firstInput = "";
                        }
                    }
                } else {
                    // Change flow: while oldPwdVerified is false, each completed entry replaces
                    // oldPassword and is sent for checking. This callback reads oldPwdVerified but
                    // never sets it.
                    if (!oldPwdVerified) {
                      //旧密码验证
                        oldPassword = content;
                        CheckPayPasswordForm checkPayPasswordForm = new CheckPayPasswordForm();
                        checkPayPasswordForm.setPayPassword(EncryptUtils.encrypt(oldPassword));
                        showCommonLoading();
                        // The check result arrives through checkPayPwdLiveData, which is observed
                        // at the end of reloadData.
                        paySettingViewModel.checkPayPwd(checkPayPasswordForm, new PassWordOperationFailureObserver(PassWordOperationActivity.this, 1));
                    } else {

                        // Once the old password is verified, entries alternate between a first new
                        // password and its confirmation, as in the set flow.
                        if (TextUtils.isEmpty(newPasswordFirstInput)) {
                            //旧密码验证成功
                            newPasswordFirstInput = content;
                            ((ActivityPassWordOperationBinding) binding).tvTitleTips.setText("请再次确认支付密码");
                            ((ActivityPassWordOperationBinding) binding).tvPaySettingBottomErrorTips.setVisibility(View.INVISIBLE);
                        } else if (newPasswordFirstInput.equals(content)) {
                            // The change request carries the old password kept from the check step
                            // plus the confirmed new one, each passed through
                            // EncryptUtils.encrypt.
                            ChangePayPwdForm changePayPwdForm = new ChangePayPwdForm();
                            changePayPwdForm.setPayPasswordOld(EncryptUtils.encrypt(oldPassword));
                            changePayPwdForm.setPayPassword(EncryptUtils.encrypt(newPasswordFirstInput));
                            changePayPwdForm.setPayPasswordConfirm(EncryptUtils.encrypt(newPasswordFirstInput));
                            showCommonLoading();
                            paySettingViewModel.changePayPwd(changePayPwdForm, new PassWordOperationFailureObserver(PassWordOperationActivity.this, 3));
                        } else {
                            //两次输入的新密码不一致
                            ((ActivityPassWordOperationBinding) binding).tvPaySettingBottomErrorTips.setVisibility(View.VISIBLE);
                            ((ActivityPassWordOperationBinding) binding).tvPaySettingBottomErrorTips.setText("两次密码输入不一致，请重试");
                            ((ActivityPassWordOperationBinding) binding).tvTitleTips.setText("设置新6位支付密码");
                            ((ActivityPassWordOperationBinding) binding).pivInputPassword.clearInput();
                            // Only the new-password state resets. oldPwdVerified and oldPassword
                            // stay, so after a mismatch the user re-enters just the new password,
                            // under the new-password prompt.
                            newPasswordFirstInput = "";
                        }
                    }

                }
            }
        });
        // Each LiveData gets its own PassWordOperationObserver with a distinct int. The observers
        // are tied to this activity's lifecycle, so they receive updates only while it is at least
        // started.
        paySettingViewModel.setPayPwdLiveData.observe(this, new PassWordOperationObserver(this, 0));
        paySettingViewModel.changePayPwdLiveData.observe(this, new PassWordOperationObserver(this, 1));
        paySettingViewModel.resetPayPwdLiveData.observe(this, new PassWordOperationObserver(this, 2));
        paySettingViewModel.checkPayPwdLiveData.observe(this, new PassWordOperationObserver(this, 3));
    }

    /**
     * Inflates without a parent and checks the five required children in order. missingId always
     * holds the ID being checked, so a null lookup throws with that view's name. Example: with
     * tv_pay_setting_bottom_warn_text absent, the line, input and error-tips checks pass and the
     * message names the warn text ID.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_pass_word_operation, null, false);
        int missingId = R.id.line;
        View line = ViewBindings.findChildViewById(view, R.id.line);
        if (line != null) {
            missingId = R.id.piv_input_password;
            PswInputView pivInputPassword = (PswInputView) ViewBindings.findChildViewById(view, R.id.piv_input_password);
            if (pivInputPassword != null) {
                missingId = R.id.tv_pay_setting_bottom_error_tips;
                TextView errorTips = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pay_setting_bottom_error_tips);
                if (errorTips != null) {
                    missingId = R.id.tv_pay_setting_bottom_warn_text;
                    TextView warnText = (TextView) ViewBindings.findChildViewById(view,
                            R.id.tv_pay_setting_bottom_warn_text);
                    if (warnText != null) {
                        missingId = R.id.tv_title_tips;
                        TextView titleTips = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title_tips);
                        if (titleTips != null) {
                            // The root is cast to RelativeLayout, so the layout's root view must
                            // be one.
                            return new ActivityPassWordOperationBinding((RelativeLayout) view, line, pivInputPassword,
                                    errorTips, warnText, titleTips);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pass_word_operation;
    }

    /**
     * The title comes from initTitleBar, which chooses it by pwdStatus; this resource ID is 0.
     */
    @Override
    public final int getTitleResId() {
        return 0;
    }
}
