/*
 * Routes the dialog events of the deposit-remainder confirmation back into
 * OrderDepositRemainConfirmActivity. A click on the pay-tips setting opens the set-password
 * dialog, with a fresh instance as its listener. A successful setting then opens the password
 * input, and the entered password is stored on the activity before submitPayment runs. Cash-gift
 * codes from the gift dialog are stored and the page data is reloaded.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.business.order.confirmorder.api.INoStockFailureObserver;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;

import java.util.Objects;

public final class DepositPasswordCallback implements OrderInputPasswordDialog.OnInputSuccessListener, OrderSettingPasswordDialog.OnSettingSuccessListener, BaseViewModel.IServerFailureObserver, OrderSettingPayTipsDialog.OnClickSettingListener, OrderCashGiftDialog.OnClickConfirmListener, INoStockFailureObserver {

    public final OrderDepositRemainConfirmActivity activity;

    public DepositPasswordCallback(OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity) {
        this.activity = orderDepositRemainConfirmActivity;
    }

    @Override
    public final void onConfirm(String[] codeArray) {
        OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity = this.activity;
        orderDepositRemainConfirmActivity.selectedCardGifts = codeArray;
        orderDepositRemainConfirmActivity.loadData();
    }

    @Override
    public final void onInputSuccess(String pwd) {
        OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity = this.activity;
        orderDepositRemainConfirmActivity.cardGiftPassword = pwd;
        orderDepositRemainConfirmActivity.submitPayment();
    }

    @Override
    public final void onSettingClick() {
        OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity = this.activity;
        Objects.requireNonNull(orderDepositRemainConfirmActivity);
        OrderSettingPasswordDialog orderSettingPasswordDialog = new OrderSettingPasswordDialog();
        // The new dialog's listener is bound to the same activity, so its onSettingSuccess reaches
        // showPasswordDialog below.
        orderSettingPasswordDialog.listener = new DepositPasswordCallback(orderDepositRemainConfirmActivity);
        orderSettingPasswordDialog.show(orderDepositRemainConfirmActivity.getSupportFragmentManager(), "setting_pwd");
    }

    /**
     * Hides the loading indicator, shows the message and finishes the activity, so any server
     * failure reported here leaves the page.
     */
    @Override
    public final void onFailure2(Throwable t, int errorCode, String msg) {
        OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity = this.activity;
        orderDepositRemainConfirmActivity.hideCommonLoading();
        orderDepositRemainConfirmActivity.showToast(msg);
        orderDepositRemainConfirmActivity.finish();
    }

    @Override
    public final void onSettingSuccess() {
        OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity = this.activity;
        orderDepositRemainConfirmActivity.showPasswordDialog();
    }

    /**
     * Unlike onFailure2, the page stays open here. canSubmit goes back to true so another submit
     * is allowed after the message.
     */
    @Override
    public final void onNoStockFailure(Throwable throwable, int errorCode, String errorMessage, OrderCreatBean orderCreatBean) {
        OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity = this.activity;
        orderDepositRemainConfirmActivity.canSubmit = true;
        orderDepositRemainConfirmActivity.hideCommonLoading();
        orderDepositRemainConfirmActivity.showToast(errorMessage);
    }
}
