/*
 * Failure callback for one pay-status query. It schedules another query through retryRunnable two
 * seconds later until five queries have run, then switches the screen to the pay-error state with
 * the order button shown.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;

class PayCompleteActivity$8 implements BaseViewModel.IServerFailureObserver {
    public final PayCompleteActivity activity;

    public PayCompleteActivity$8(PayCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable throwable, int errorCode, String msg) {
        // retryCount is raised before each query, so the first query runs at 1 and a failure at
        // count 5 stops polling.
        if (activity.retryCount < 5) {
            activity.handler.postDelayed(activity.retryRunnable, 2000);
        } else {
            // 这里是5次轮询查询失败，
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = activity.payResultImage;
            builder.errorResId = R.drawable.app_pay_result_error_icon;
            g_2.g(builder);
            activity.toOrderButton.setVisibility(View.VISIBLE);
            activity.dateDescView.setVisibility(View.GONE);
            activity.payStatusText.setText(activity.getString(R.string.pay_result_error));
            activity.abnormalView.setVisibility(View.VISIBLE);
        }
    }
}
