/*
 * Pay settings menu that shows either a create-password row or the update and forgot-password
 * rows, depending on whether the user already has a pay password. reloadData attaches shared click
 * listeners to the three rows. onResume re-reads userInfo.getIsSetPayPassword() each time the
 * screen comes back to the front, so the visible rows follow that flag after the user returns from
 * the password screens.
 */
package com.belnovia.belnovia.business.usercenter.paysetting.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.smartscale.SharedRouteClickListener;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivityPaySettingBinding;

/**
 * 支付设置界面
 */
@Route(path = "/view/paySetting")
public class PaySettingActivity extends AppBaseActivity {
    /**
     * 默认状态
     */
    public static final int DEFAULT_STATUS = 0;


    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_pay_setting;
    }

    /**
     * Clicks use SharedRouteClickListener constants: OPEN_PASSWORD_OPERATION_STATUS_0 on the
     * create row, OPEN_PASSWORD_OPERATION_STATUS_1 on the update row and OPEN_SECURITY_CODE on the
     * forgot row.
     */
    @Override
    public final void reloadData() {
        ((ActivityPaySettingBinding) binding).creatPwd.setOnClickListener(SharedRouteClickListener.OPEN_PASSWORD_OPERATION_STATUS_0);
        ((ActivityPaySettingBinding) binding).updataPwd.setOnClickListener(SharedRouteClickListener.OPEN_PASSWORD_OPERATION_STATUS_1);
        ((ActivityPaySettingBinding) binding).forgetPwd.setOnClickListener(SharedRouteClickListener.OPEN_SECURITY_CODE);
    }

    /**
     * Checks the four required children in order, keeping the current ID in missingId so a null
     * lookup throws with that view's name. has_pwd must exist but is not kept in the binding, and
     * the root must be a LinearLayout.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_pay_setting, null, false);
        int missingId = R.id.creat_pwd;
        RelativeLayout creatPwd = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.creat_pwd);
        if (creatPwd != null) {
            missingId = R.id.forget_pwd;
            RelativeLayout forgetPwd = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.forget_pwd);
            if (forgetPwd != null) {
                missingId = R.id.has_pwd;
                if (ViewBindings.findChildViewById(view, R.id.has_pwd) != null) {
                    missingId = R.id.updata_pwd;
                    RelativeLayout updataPwd = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.updata_pwd);
                    if (updataPwd != null) {
                        return new ActivityPaySettingBinding((LinearLayout) view, creatPwd, forgetPwd, updataPwd);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only a flag value of exactly 1 shows update and forgot; 0 or any other value shows just
     * create.
     */
    @Override
    public final void onResume() {
        super.onResume();
        //是否已设置支付密码：1->已设置过
        if (userInfo.getIsSetPayPassword() == 1) {
            ((ActivityPaySettingBinding) binding).creatPwd.setVisibility(View.GONE);
            ((ActivityPaySettingBinding) binding).updataPwd.setVisibility(View.VISIBLE);
            ((ActivityPaySettingBinding) binding).forgetPwd.setVisibility(View.VISIBLE);
        } else {
            ((ActivityPaySettingBinding) binding).creatPwd.setVisibility(View.VISIBLE);
            ((ActivityPaySettingBinding) binding).updataPwd.setVisibility(View.GONE);
            ((ActivityPaySettingBinding) binding).forgetPwd.setVisibility(View.GONE);
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pay_setting;
    }
}
