/*
 * Centered dialog shown after payment to tell the user that coupons were sent. On view creation it
 * turns off back-press and outside-touch dismissal. It then wires the close view to
 * PayResultCouponsSendDialogFragment$1 and the coupon-list button to
 * PayResultCouponsSendDialogFragment$2, so the user leaves through one of those two views.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;

/**
 * @Description 支付成功后赠送优惠券对话框
 */
public class PayResultCouponsSendDialogFragment extends BaseDialogFragment {

    public View closeView;
    public View toCouponsListButton;

    @Override
    public final void onContentViewCreated(View view) {
        setCancelable(false);
        // getDialog() returns null when the fragment is not shown as a dialog, so the
        // outside-touch flag is set only when a dialog exists.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        TextView amountTv = view.findViewById(R.id.tv_pay_result_coupons_send_amount);
        closeView = view.findViewById(R.id.view_coupons_close);
        TextView titleTv = view.findViewById(R.id.tv_pay_result_coupons_send_title);
        toCouponsListButton = view.findViewById(R.id.tv_pay_result_coupons_send_to_coupons_list);
        closeView.setOnClickListener(new PayResultCouponsSendDialogFragment$1(this));
        //跳转到券列表
        toCouponsListButton.setOnClickListener(new PayResultCouponsSendDialogFragment$2(this));
    }


    @Override
    public final int getLayoutId() {
        return R.layout.app_coupons_send_dialog_fragment;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }
}
