/*
 * Handles clicks in the coupon exchange dialog, switched by a type code: 0 is confirm and any
 * other code dismisses. Confirm either opens the user's coupon page and closes the dialog when
 * alreadyReceived is set, or shows loading, builds a receive form from the coupon's batch number
 * and sends it through the dialog's viewModel. It then records an analytics event.
 */
package com.belnovia.belnovia.business.usercenter.point.pointexchange.ui;

import android.view.View;

import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.ReqCustomReceiveCouponForm;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

public final class ReceiveDialogClickListener implements View.OnClickListener {
    public final int type;
    public final PointExchangeCouponListReceiveDialogFragment fragment;

    public ReceiveDialogClickListener(PointExchangeCouponListReceiveDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PointExchangeCouponListReceiveDialogFragment pointExchangeCouponListReceiveDialogFragment = this.fragment;
                if (pointExchangeCouponListReceiveDialogFragment.alreadyReceived) {
                    WebActivityJumpProxy.jump(pointExchangeCouponListReceiveDialogFragment.getActivity(), H5Path.MY_COUPON);
                    pointExchangeCouponListReceiveDialogFragment.dismiss();
                    return;
                }
                // Loading is shown before the request so that the receiveCouponData observer or
                // the failure callback can hide it; coupon must be non-null here, because its
                // batch number is read.
                pointExchangeCouponListReceiveDialogFragment.showLoading();
                ReqCustomReceiveCouponForm reqCustomReceiveCouponForm = new ReqCustomReceiveCouponForm();
                reqCustomReceiveCouponForm.setBatchNumber(pointExchangeCouponListReceiveDialogFragment.coupon.getBatchNumber());
                reqCustomReceiveCouponForm.setGetCouponPageTitle("积分兑换列表");
                // 兑换失败时关闭加载框
                pointExchangeCouponListReceiveDialogFragment.viewModel.receiveCoupon(reqCustomReceiveCouponForm,
                        (th, code, msg) -> pointExchangeCouponListReceiveDialogFragment.hideLoading());

                // The event is tracked right after the request is sent, not on its result, so it
                // counts confirm taps, including ones that later fail.
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("batch_number", pointExchangeCouponListReceiveDialogFragment.coupon.getBatchNumber());
                sensorsHelper.add("coupon_name",pointExchangeCouponListReceiveDialogFragment.coupon.getCouponName());
                sensorsHelper.add("coupon_id", pointExchangeCouponListReceiveDialogFragment.coupon.getCouponId());
                sensorsHelper.track2("CreditsCouponConfirm");
                return;
            default:
                this.fragment.dismiss();
                return;
        }
    }
}
