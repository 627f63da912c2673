package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.business.order.confirmorder.api.INoStockFailureObserver;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;

import java.util.Objects;

/**
 * Routes the deposit-remain activity's dialog results, server failures and no-stock failures back
 * into that activity.
 */
public final class DepositPasswordCallback implements OrderInputPasswordDialog.OnInputSuccessListener, OrderSettingPasswordDialog.OnSettingSuccessListener, BaseViewModel.IServerFailureObserver, OrderSettingPayTipsDialog.OnClickSettingListener, OrderCashGiftDialog.OnClickConfirmListener, INoStockFailureObserver {

    public final OrderDepositRemainConfirmActivity activity;

    public DepositPasswordCallback(OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity) {
        this.activity = orderDepositRemainConfirmActivity;
    }

    @Override // com.belnovia.belnovia.business.order.confirmorder.ui.OrderCashGiftDialog.OnClickConfirmListener
    public final void onConfirm(String[] strArr) {
        OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity = this.activity;
        orderDepositRemainConfirmActivity.selectedCardGifts = strArr;
        orderDepositRemainConfirmActivity.loadData();
    }

    @Override // com.belnovia.belnovia.business.order.confirmorder.ui.OrderInputPasswordDialog.OnInputSuccessListener
    public final void onInputSuccess(String str) {
        // The password must be set before submitPayment runs, because submitPayment uses it.
        OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity = this.activity;
        orderDepositRemainConfirmActivity.cardGiftPassword = str;
        orderDepositRemainConfirmActivity.submitPayment();
    }

    @Override // com.belnovia.belnovia.business.order.confirmorder.ui.OrderSettingPayTipsDialog.OnClickSettingListener
    public final void onSettingClick() {
        OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity = this.activity;
        int i2 = OrderDepositRemainConfirmActivity.NO_SELECTION;
        Objects.requireNonNull(orderDepositRemainConfirmActivity);
        OrderSettingPasswordDialog orderSettingPasswordDialog = new OrderSettingPasswordDialog();
        orderSettingPasswordDialog.listener = new DepositPasswordCallback(orderDepositRemainConfirmActivity);
        orderSettingPasswordDialog.show(orderDepositRemainConfirmActivity.getSupportFragmentManager(), "setting_pwd");
    }

    @Override // com.aldetec.hanwei.common.base.viewmodel.BaseViewModel.IServerFailureObserver
    public final void onFailure2(Throwable th, int i2, String str) {
        OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity = this.activity;
        int i3 = OrderDepositRemainConfirmActivity.NO_SELECTION;
        orderDepositRemainConfirmActivity.hideCommonLoading();
        orderDepositRemainConfirmActivity.showToast(str);
        orderDepositRemainConfirmActivity.finish();
    }

    @Override // com.belnovia.belnovia.business.order.confirmorder.ui.OrderSettingPasswordDialog.OnSettingSuccessListener
    public final void onSettingSuccess() {
        OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity = this.activity;
        int i2 = OrderDepositRemainConfirmActivity.NO_SELECTION;
        orderDepositRemainConfirmActivity.showPasswordDialog();
    }

    @Override // com.belnovia.belnovia.business.order.confirmorder.api.INoStockFailureObserver
    public final void onNoStockFailure(Throwable th, int i2, String str, OrderCreatBean orderCreatBean) {
        OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity = this.activity;
        orderDepositRemainConfirmActivity.canSubmit = true;
        orderDepositRemainConfirmActivity.hideCommonLoading();
        orderDepositRemainConfirmActivity.showToast(str);
    }
}
