/*
 * Centered dialog, built from app_coupons_receive_dialog_fragment, that offers the gift coupons
 * for claiming after payment. On view creation it gets a PayCompleteViewModel and finds the close
 * view, coupon list, title and claim button. It keeps the view model, close view and button in
 * public fields, which the helper listeners reach through their fragment reference.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.pay.paycomplete.viewmodel.PayCompleteViewModel;

/**
 * @Description 支付成功后赠送优惠券领取对话框
 */
public class PayResultCouponsReceiveDialogFragment extends BaseDialogFragment {

    public PayCompleteViewModel viewModel;
    public View closeView;
    public TextView receiveButton;

    @Override
    public final void onContentViewCreated(View view) {
        // ViewModelProvider(this) scopes the view model to this dialog rather than to the host
        // activity.
        viewModel = new ViewModelProvider(this).get(PayCompleteViewModel.class);
        closeView = view.findViewById(R.id.view_coupons_close);
        RecyclerView couponsList = view.findViewById(R.id.rv_pay_result_receive_list);
        TextView titleTv = view.findViewById(R.id.tv_pay_result_coupons_receive_title);
        receiveButton = view.findViewById(R.id.tv_pay_result_coupons_receive_btn);
        throw null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_coupons_receive_dialog_fragment;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }
}
