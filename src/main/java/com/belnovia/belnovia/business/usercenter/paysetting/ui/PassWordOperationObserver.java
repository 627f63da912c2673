package com.belnovia.belnovia.business.usercenter.paysetting.ui;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.databinding.ActivityPassWordOperationBinding;

/**
 * One observer for several password results, where type picks the reaction. 0 follows setting, 1
 * follows changing and 2 follows resetting. Any other value means the old password was accepted.
 */
public final class PassWordOperationObserver implements Observer {
    public final int type;
    public final PassWordOperationActivity activity;

    public PassWordOperationObserver(PassWordOperationActivity passWordOperationActivity, int type) {
        this.type = type;
        this.activity = passWordOperationActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                PassWordOperationActivity passWordOperationActivity = this.activity;
                BaseBean baseBean = (BaseBean) obj;
                int defaultStatus = PassWordOperationActivity.DEFAULT_STATUS;
                passWordOperationActivity.hideCommonLoading();
                passWordOperationActivity.showToastWithTip("设置成功", passWordOperationActivity.getString(R.string.icon_font_select));
                // Marks the cached user info as having a pay password before the page closes.
                passWordOperationActivity.userInfo.setIsSetPayPassword(1);
                passWordOperationActivity.finish();
                return;
            }
            case 1: {
                PassWordOperationActivity passWordOperationActivity2 = this.activity;
                BaseBean baseBean2 = (BaseBean) obj;
                int defaultStatus = PassWordOperationActivity.DEFAULT_STATUS;
                passWordOperationActivity2.hideCommonLoading();
                passWordOperationActivity2.showToastWithTip("修改成功", passWordOperationActivity2.getString(R.string.icon_font_select));
                passWordOperationActivity2.finish();
                return;
            }
            case 2: {
                PassWordOperationActivity passWordOperationActivity3 = this.activity;
                BaseBean baseBean3 = (BaseBean) obj;
                int defaultStatus = PassWordOperationActivity.DEFAULT_STATUS;
                passWordOperationActivity3.hideCommonLoading();
                passWordOperationActivity3.showToastWithTip("重置成功", passWordOperationActivity3.getString(R.string.icon_font_select));
                // Posted before finish. SecurityCodeActivity listens for this key and closes too,
                // so the code screen is not left behind the closed page.
                LiveEventBus.get("reset_pwd_success").post("");
                passWordOperationActivity3.finish();
                return;
            }
            default: {
                PassWordOperationActivity passWordOperationActivity4 = this.activity;
                BaseBean baseBean4 = (BaseBean) obj;
                int defaultStatus = PassWordOperationActivity.DEFAULT_STATUS;
                passWordOperationActivity4.hideCommonLoading();
                // Only this branch sets oldPwdVerified. Visibility 4 is INVISIBLE, which hides the
                // warning but keeps its space. Visibility 0 shows the new password input.
                passWordOperationActivity4.oldPwdVerified = true;
                ((ActivityPassWordOperationBinding) passWordOperationActivity4.binding).tvPaySettingBottomErrorTips.setVisibility(4);
                ((ActivityPassWordOperationBinding) passWordOperationActivity4.binding).tvTitleTips.setText("设置新6位支付密码");
                ((ActivityPassWordOperationBinding) passWordOperationActivity4.binding).pivInputPassword.setVisibility(0);
                return;
            }
        }
    }
}
