package com.belnovia.belnovia.business.setting.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.business.setting.viewmodel.SettingViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * 设置：隐私管理、关于我们、注销账户说明、退出登录
 */
@Route(path = "/view/settings")
public class SettingActivity extends AppBaseActivity {

    public SettingViewModel viewModel;

    public TextView logoutButton;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_setting;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_setting;
    }

    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        logoutButton = findViewById(R.id.tv_app_setting_logout);
        // Only a logged-in user can log out.
        String token = SharedPreferencesHelper.getInstance(this).getStringWithDefault("mingqijia_user_token", "");
        logoutButton.setVisibility(TextUtils.isEmpty(token) ? View.GONE : View.VISIBLE);
        viewModel.logoutResult.observe(this, bean -> {
            LoginEventBusBean event = new LoginEventBusBean();
            event.setEventType(LoginEventBusBean.MSG_LOGIN_OUT);
            LiveEventBus.get("event_bus_login").post(event);
            CheckLoginUtil.logoutToMain(this);
            finish();
        });
    }

    @Override
    public final CommonNoNetWorkFragment.OnNoNetWorkCallBack createNoNetWorkCallback() {
        return null;
    }

    /**
     * 隐私管理
     */
    public void gotoSecret(View view) {
        ARouter.getInstance().build("/view/secret").navigation(this);
    }

    /**
     * 关于我们
     */
    public void gotoAboutUs(View view) {
        ARouter.getInstance().build("/view/aboutUs").navigation(this);
    }

    /**
     * 注销账户：提示致电客服
     */
    public void showLogoutAccount(View view) {
        new LogoutAccountMobileDialogFragment().show(getSupportFragmentManager(), "logout_account");
    }

    /**
     * 退出登录：服务端退出成功后清除本地登录信息并回到首页
     */
    public void logout(View view) {
        viewModel.logout((throwable, code, msg) -> showToast(msg));
    }
}
