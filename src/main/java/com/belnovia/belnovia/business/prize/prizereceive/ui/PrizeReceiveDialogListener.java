/*
 * Answers the two buttons of the address confirmation dialog on the claim page and reports order
 * failures. Changing the address reopens the address picker with the request code the activity
 * handles. Confirming builds an order request from the activity's prize and chosen address and
 * hands it to the view model, with a fresh instance of this class as the failure observer. Success
 * is handled by the activity's orderCreateResult observer.
 */
package com.belnovia.belnovia.business.prize.prizereceive.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreateForm;
import com.belnovia.belnovia.business.order.confirmorder.model.ValidatorBean;
import com.belnovia.belnovia.business.order.confirmorder.ui.ConfirmAddressDialog;

/**
 * 领奖确认地址弹窗的回调(确认收货地址，修改收货地址)及下单失败处理
 */
public final class PrizeReceiveDialogListener implements ConfirmAddressDialog.OnCancelListener, ConfirmAddressDialog.OnConfirmAdressListener, BaseViewModel.IServerFailureObserver {

    public final PrizeReceiveActivity activity;

    public PrizeReceiveDialogListener(PrizeReceiveActivity prizeReceiveActivity) {
        this.activity = prizeReceiveActivity;
    }

    @Override
    //修改收货地址
    public final void cancel() {
        PrizeReceiveActivity prizeReceiveActivity = this.activity;
        ARouter.getInstance().build("/view/myAddress")
                .withBoolean("from_order_confirm", true)
                .navigation(prizeReceiveActivity, 257);
    }

    @Override
    //确认收货地址，生成订单
    public final void onConfirm() {
        PrizeReceiveActivity prizeReceiveActivity = this.activity;
        // Does nothing until the claim reply has set prize, so a dialog confirmed too early sends
        // no request.
        if (prizeReceiveActivity.prize != null) {
            OrderCreateForm orderCreateForm = new OrderCreateForm();
            // These fixed values, like the total pay of "0" below, are sent unchanged for every
            // prize order.
            orderCreateForm.setApiType(3);
            orderCreateForm.setPayOperate("1");
            orderCreateForm.setSkuId(String.valueOf(prizeReceiveActivity.prize.getSkuId()));
            // Quantity and sku come from the claim reply; the skuId read from the intent is not
            // used here.
            orderCreateForm.setQty(prizeReceiveActivity.prize.getNum());
            orderCreateForm.setPayType(0);
            long j = prizeReceiveActivity.addressId;
            // An id of 0 or -1 leaves the address unset in the request.
            if (j > 0) {
                orderCreateForm.setAddressId(j);
            }
            OrderCreateForm.Activity activity = new OrderCreateForm.Activity();
            activity.setActivityId(prizeReceiveActivity.prize.getActivityId());
            activity.setActivityType(prizeReceiveActivity.prize.getActivityType());

            ValidatorBean validatorBean = new ValidatorBean();
            validatorBean.setTotalPay("0");
            orderCreateForm.setValidator(validatorBean);

            orderCreateForm.setActivity(activity);
            // Loading shown here is hidden either by the activity's success observer or by
            // onFailure2.
            prizeReceiveActivity.showCommonLoading();
            prizeReceiveActivity.viewModel.createOrder(orderCreateForm, new PrizeReceiveDialogListener(prizeReceiveActivity));
        }
    }

    @Override
    //下单失败，提示错误信息
   public final void onFailure2(Throwable throwable, int code, String message) {
        PrizeReceiveActivity prizeReceiveActivity = this.activity;
        prizeReceiveActivity.hideCommonLoading();
        prizeReceiveActivity.showToast(message);
    }
}
