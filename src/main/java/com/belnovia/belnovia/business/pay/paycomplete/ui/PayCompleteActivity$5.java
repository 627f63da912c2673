/*
 * Observes the loaded lottery data, copies it into the activity's shared lottery fields and
 * chooses how to present it from extendBean's presentation shape. A shape containing "layer" opens
 * the dialog fragment, and one containing "inline" shows the embedded wheel wired to the
 * PayCompleteActivity$11 listener. With no extend data, or a shape matching neither word, nothing
 * is shown.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.pay.paycomplete.model.LotteryBean;
import com.belnovia.belnovia.widget.lotterview.CustomerLotteryDialogFragment;

class PayCompleteActivity$5 implements Observer<LotteryBean> {
    public final PayCompleteActivity activity;

    public PayCompleteActivity$5(PayCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(LotteryBean lotteryBean) {
        activity.lotteryBean = lotteryBean;
        activity.totalPoint = lotteryBean.getTotalPoint();
        activity.extendBean = lotteryBean.getExtend();
        if (activity.extendBean != null) {
            if (!TextUtils.isEmpty(activity.extendBean.getPersentShape())) {
                // "layer" is tested first, so a shape containing both words is shown as the
                // dialog.
                if (activity.extendBean.getPersentShape().contains("layer")) {
                    // 弹框
                    CustomerLotteryDialogFragment fragment = new CustomerLotteryDialogFragment();
                    fragment.setLotteryData(lotteryBean, activity.totalPoint);
                    fragment.show(activity.getSupportFragmentManager(), "customer");
                } else if (activity.extendBean.getPersentShape().contains("inline")) {
                    // 展示固定转盘样式
                    activity.prizes = activity.lotteryBean.getPrize();
                    activity.inlineLotteryView.setVisibility(View.VISIBLE);
                    activity.inlineLotteryView.setData(lotteryBean, activity.totalPoint, new PayCompleteActivity$11(activity));
                }
            }
        }
    }
}
