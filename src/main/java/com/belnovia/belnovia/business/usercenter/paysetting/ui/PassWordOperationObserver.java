/*
 * Reacts to a successful password request on PassWordOperationActivity, and the type fixed at
 * construction picks the outcome. Types 0, 1 and 2 hide the loading indicator, show a tip toast
 * with a check icon and close the screen. Type 2 also broadcasts "reset_pwd_success" first, which
 * SecurityCodeActivity observes to finish itself, so both screens close together. Any other type
 * keeps the screen open and moves it from checking the old password to entering a new one, by
 * changing activity fields and views directly.
 */
package com.belnovia.belnovia.business.usercenter.paysetting.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.databinding.ActivityPassWordOperationBinding;

public final class PassWordOperationObserver implements Observer {
    public final int type;
    public final PassWordOperationActivity activity;

    public PassWordOperationObserver(PassWordOperationActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The incoming object is cast to BaseBean in every branch, so the LiveData this observes
        // must carry BaseBean values.
        switch (this.type) {
            case 0: {
                BaseBean baseBean = (BaseBean) obj;
                activity.hideCommonLoading();
                activity.showToastWithTip("设置成功", activity.getString(R.string.icon_font_select));
                // Updates the cached user info in place before finishing, so later screens that
                // read it see a pay password as set without fetching it again.
                activity.userInfo.setIsSetPayPassword(1);
                activity.finish();
                return;
            }
            case 1: {
                BaseBean baseBean = (BaseBean) obj;
                activity.hideCommonLoading();
                activity.showToastWithTip("修改成功", activity.getString(R.string.icon_font_select));
                activity.finish();
                return;
            }
            case 2: {
                BaseBean baseBean = (BaseBean) obj;
                activity.hideCommonLoading();
                activity.showToastWithTip("重置成功", activity.getString(R.string.icon_font_select));
                // The posted body is an empty string because the SecurityCodeActivity observer
                // ignores it and only calls finish.
                LiveEventBus.get("reset_pwd_success").post("");
                activity.finish();
                return;
            }
            default: {
                BaseBean baseBean = (BaseBean) obj;
                activity.hideCommonLoading();
                // Only this branch sets oldPwdVerified. INVISIBLE hides the warning but keeps its
                // space. VISIBLE shows the new password input.
                activity.oldPwdVerified = true;
                ((ActivityPassWordOperationBinding) activity.binding).tvPaySettingBottomErrorTips.setVisibility(View.INVISIBLE);
                ((ActivityPassWordOperationBinding) activity.binding).tvTitleTips.setText("设置新6位支付密码");
                ((ActivityPassWordOperationBinding) activity.binding).pivInputPassword.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
