/*
 * Runs the SMS verification step that comes before the pay password page. reloadData wires the
 * ViewModel's LiveData observers and the view listeners, and createBinding builds the view binding
 * that the code reads through binding. Tapping resend calls queryPayPwdStatus; when
 * payPwdStatusLiveData emits, a 60-second countdown feeds countdownLiveData, which redraws the
 * resend button. Tapping next sends the typed code to verifyCode; when verifyCodeLiveData emits,
 * the password operation page opens with that code. Request failures go to
 * SecurityCodeFailureObserver, and a "reset_pwd_success" event closes this screen.
 */
package com.belnovia.belnovia.business.usercenter.paysetting.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.user.service.UserService;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.paysetting.viewmodel.PaySettingViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivityPassWordSecurityCodeBinding;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

/**
 * ARouter matches this exact path string, trailing semicolon included, when other code navigates
 * here.
 */
@Route(path = "/view/securityCode;")
public class SecurityCodeActivity extends AppBaseActivity {

    /**
     * Assigned in reloadData. SecurityCodeClickListener reads it through the activity, so the
     * buttons only work after reloadData has run.
     */
    public PaySettingViewModel viewModel;

    /**
     * 输入的短信验证码
     */
    public String inputCode = "";

    /**
     * The phone hint keeps the first three digits and everything from index 7 onward: for example
     * "13812345678" becomes "138****5678". An empty number leaves only the prefix text.
     */
    @Override
    public final void reloadData() {
        //实例化获取服务密码状态和短信验证码的ViewModel
        viewModel = new ViewModelProvider(this).get(PaySettingViewModel.class);
        //设置手机号提示文字，手机号第4到7位以*号显示
        String phone = UserService.getInstance().getUserInfo(this).getPhone();
        ((ActivityPassWordSecurityCodeBinding) binding).tvForgetPwdTitleWarn.setText("验证码将发送至"
                + (TextUtils.isEmpty(phone) ? "" : phone.substring(0, 3) + "****" + phone.substring(7, phone.length())));

        //清空提示文字
        ((ActivityPassWordSecurityCodeBinding) binding).tvAppForgetPwdWarn.setText("");

        //请求成功后开始读秒
        viewModel.payPwdStatusLiveData.observe(this, bean -> {
            // intervalRange(0, 61, 0, 1 s) emits 0 to 60, the first value at once and then one per
            // second. Each value is posted as 60 minus that value, so the button sees 60, 59 and
            // so on down to 0 after 60 seconds. postValue can be called from any thread, and
            // AutoDispose ends the stream with the ViewModel's scope.
            hideCommonLoading();
            //从60秒开始每秒更新剩余秒数
            Flowable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS)
                    .compose(RxSchedulersUtils.applySchedulers())
                    .doOnNext(aLong -> viewModel.countdownLiveData.postValue(60L - aLong))
                    .as(AutoDispose.autoDisposable(viewModel))
                    .subscribe();
        });

        //观察短信验证码校验返回结果
        viewModel.verifyCodeLiveData.observe(this, verifyCodeBean -> {
            // The code is read again from the input and trimmed, then passed as "pwd_code" with
            // "pwd_status" 0. This screen stays open underneath until the reset event arrives.
            hideCommonLoading();
            //跳转到设置\修改服务密码页面
            String code = ((ActivityPassWordSecurityCodeBinding) binding).evForgetPwdInput.getText().toString().trim();
            ARouter.getInstance().build("/view/passWordOperation;")
                    .withString("pwd_code", code)
                    .withInt("pwd_status", 0)
                    .navigation();
        });

        //订阅短信验证码读秒
        viewModel.countdownLiveData.observe(
                this, aLong -> {
                    ActivityPassWordSecurityCodeBinding codeBinding = (ActivityPassWordSecurityCodeBinding) binding;
                    // Only 0 makes the button enabled and orange with the resend label. Any other
                    // value disables it and formats the remaining seconds into the countdown
                    // string, for example 42.
                    if (aLong == 0) {
                        codeBinding.tvForgetPwdGet.setEnabled(true);
                        codeBinding.tvForgetPwdGet.setBorderColor(ContextCompat.getColor(this, R.color.color_ffa813));
                        codeBinding.tvForgetPwdGet.setText(getString(R.string.login_phone_auth_code_resend));
                        codeBinding.tvForgetPwdGet.setTextColor(ContextCompat.getColor(this, R.color.color_ffa813));
                    } else {
                        codeBinding.tvForgetPwdGet.setEnabled(false);
                        codeBinding.tvForgetPwdGet.setBorderColor(ContextCompat.getColor(this, R.color.color_666666));
                        codeBinding.tvForgetPwdGet.setText(getString(R.string.login_phone_auth_code_count_down, aLong));
                        codeBinding.tvForgetPwdGet.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                    }
                });

        ((ActivityPassWordSecurityCodeBinding) binding).tvForgetPwdClear.setOnClickListener(new SecurityCodeClickListener(this, 0));

        //短信验证码输入框中输入的内容监听
        ((ActivityPassWordSecurityCodeBinding) binding).evForgetPwdInput.addTextChangedListener(new TextWatcher() {
            // These two empty callbacks only exist because TextWatcher requires them; all the work
            // happens in afterTextChanged.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input that is only spaces counts as empty, so the clear button
                // stays hidden.
                inputCode = s.toString().trim();

                if (inputCode.length() > 0) {
                    ((ActivityPassWordSecurityCodeBinding) binding).tvForgetPwdClear.setVisibility(View.VISIBLE);
                } else {
                    ((ActivityPassWordSecurityCodeBinding) binding).tvForgetPwdClear.setVisibility(View.GONE);
                }
            }
        });
        //重新获取验证码
        ((ActivityPassWordSecurityCodeBinding) binding).tvForgetPwdGet.setOnClickListener(new SecurityCodeClickListener(this, 1));
        //点击下一步（校验验证码后跳转到设置\修改服务密码页面）
        ((ActivityPassWordSecurityCodeBinding) binding).tvForgetPwdNext.setOnClickListener(new SecurityCodeClickListener(this, 2));

        //监听重置支付密码成功时关闭当前页面
        LiveEventBus.get("reset_pwd_success", String.class).observe(this,
                body -> finish());


    }

    /**
     * Each view is looked up in turn, and missingId is updated before each lookup. If a view is
     * absent, the exception names the first missing one: for example, when the input exists but
     * tv_app_forget_pwd_warn does not, the message names tv_app_forget_pwd_warn. The root is
     * inflated without a parent and cast to LinearLayout, so the layout's root must be a
     * LinearLayout.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_pass_word_security_code, null, false);
        //记录当前查找的控件ID，缺失时用于报错
        int missingId = R.id.ev_forget_pwd_input;
        AppCompatEditText evForgetPwdInput = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.ev_forget_pwd_input);
        if (evForgetPwdInput != null) {
            missingId = R.id.tv_app_forget_pwd_warn;
            AppCompatTextView tvAppForgetPwdWarn = (AppCompatTextView) ViewBindings.findChildViewById(view,
                    R.id.tv_app_forget_pwd_warn);
            if (tvAppForgetPwdWarn != null) {
                missingId = R.id.tv_forget_pwd_clear;
                IconFontTextView tvForgetPwdClear = (IconFontTextView) ViewBindings.findChildViewById(view,
                        R.id.tv_forget_pwd_clear);
                if (tvForgetPwdClear != null) {
                    missingId = R.id.tv_forget_pwd_get;
                    SuperButton tvForgetPwdGet = (SuperButton) ViewBindings.findChildViewById(view, R.id.tv_forget_pwd_get);
                    if (tvForgetPwdGet != null) {
                        missingId = R.id.tv_forget_pwd_next;
                        SuperButton tvForgetPwdNext = (SuperButton) ViewBindings.findChildViewById(view,
                                R.id.tv_forget_pwd_next);
                        if (tvForgetPwdNext != null) {
                            missingId = R.id.tv_forget_pwd_title_warn;
                            TextView tvForgetPwdTitleWarn = (TextView) ViewBindings.findChildViewById(view,
                                    R.id.tv_forget_pwd_title_warn);
                            if (tvForgetPwdTitleWarn != null) {
                                return new ActivityPassWordSecurityCodeBinding((LinearLayout) view, evForgetPwdInput,
                                        tvAppForgetPwdWarn, tvForgetPwdClear, tvForgetPwdGet, tvForgetPwdNext,
                                        tvForgetPwdTitleWarn);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its "package:type/name" form for the error
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the same layout resource that createBinding inflates.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.activity_pass_word_security_code;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_pass_word_security_code;
    }

}
