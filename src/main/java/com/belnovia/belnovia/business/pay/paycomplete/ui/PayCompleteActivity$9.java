/*
 * Observes the pay-status result of a polling query. A result of 1 shows the success state,
 * refreshes the cart count and adds the deposit details. Anything else, including null, retries
 * after two seconds through retryRunnable or, once five queries have run, shows the pay-error
 * state. It shares retryCount and the same limit with the failure callback in
 * PayCompleteActivity$8.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.pay.paycomplete.model.PayStatusBean;

import app.bargain.listeners.ActionDispatcher;

class PayCompleteActivity$9 implements Observer<PayStatusBean> {
    public final PayCompleteActivity activity;

    public PayCompleteActivity$9(PayCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(PayStatusBean result) {
        // 支付成功刷新购物车
        if (result != null && result.getResult() == 1) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = activity.payResultImage;
            builder.errorResId = R.drawable.app_pay_result_success_icon;
            g_2.g(builder);
            activity.payStatusText.setText(activity.getString(R.string.pay_result_success));
            activity.dateDescView.setText(activity.getResources().getString(R.string.pay_result_success_desc));
            activity.toOrderButton.setVisibility(View.VISIBLE);
            activity.shoppingCartViewModel.refreshCartCount(ActionDispatcher.ACTION_23);
            // 展示定金支付相关信息
            activity.showDepositInfo();
        } else {
            // For example, the first query runs with retryCount 1 and each retry raises it by one,
            // so counts 1 to 4 retry and count 5 ends polling.
            if (activity.retryCount < 5) {
                activity.handler.postDelayed(activity.retryRunnable, 2000);
            } else {
                // 这里是5次轮询查询失败，
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = activity.payResultImage;
                builder.errorResId = R.drawable.app_pay_result_error_icon;
                g_2.g(builder);
                activity.dateDescView.setVisibility(View.GONE);
                activity.payStatusText.setText(activity.getString(R.string.pay_result_error));
                activity.abnormalView.setVisibility(View.VISIBLE);
                activity.toOrderButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
