/*
 * Handles two buttons of OrderDepositRemainConfirmActivity: mode 0 submits payment and any other
 * mode shows the presale rules. Payment goes straight to submitPayment when no card gifts are
 * selected. When card gifts are selected, the user goes through showPasswordDialog if a pay
 * password is set, or else is prompted to set one through OrderSettingPayTipsDialog.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.belnovia.belnovia.business.goods.goodsdetail.dialog.GoodsDetailBottomCommonDialogFragment;

/**
 * {@link OrderDepositRemainConfirmActivity}按钮点击事件集合
 */
public final class DepositRemainClickListener implements View.OnClickListener {

    public final OrderDepositRemainConfirmActivity activity;
    public final int mode;

    public DepositRemainClickListener(OrderDepositRemainConfirmActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // 提交支付
                if (activity.canSubmit) {
                    // A click while canSubmit is false does nothing, and a null or empty
                    // selectedCardGifts array counts as no gifts.
                    if (activity.selectedCardGifts == null || activity.selectedCardGifts.length <= 0) {
                        activity.submitPayment();
                    } else if (activity.userInfo.getIsSetPayPassword() == 1) {
                        // 设置了支付密码，输入支付密码
                        activity.showPasswordDialog();
                    } else {
                        // 提醒设置支付密码
                        OrderSettingPayTipsDialog tipsDialog = new OrderSettingPayTipsDialog();
                        tipsDialog.tipsText = activity.passwordHint;
                        tipsDialog.listener = new DepositPasswordCallback(activity);
                        tipsDialog.show(activity.getSupportFragmentManager(), "pay_tips");
                    }
                }
                break;
            default:
                // 显示预售规则
                if (activity.detailDialog == null) {
                    // The rules dialog is built once and cached in activity.detailDialog, so later
                    // clicks show the same instance without reading the rules again. The rules
                    // come from the first shop's deposit presale and stay empty when the shop list
                    // is null or empty or that shop has no presale.
                    String presaleRules = "";
                    if (activity.confirmBean.getShopList() != null && activity.confirmBean.getShopList().size() > 0
                            && activity.confirmBean.getShopList().get(0).getDepositPresale() != null) {
                        presaleRules = activity.confirmBean.getShopList().get(0).getDepositPresale().getRules();
                    }
                    activity.detailDialog = new GoodsDetailBottomCommonDialogFragment("预售规则", presaleRules);
                }
                activity.detailDialog.show(activity.getSupportFragmentManager(), "deposit_rule_introduce_dialog");
                break;
        }
    }
}
