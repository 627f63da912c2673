/*
 * Observes a lottery draw result and first charges the draw locally against free draws or points.
 * It then finds the prize won in the inline wheel's prize list and spins the wheel to it.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.pay.paycomplete.model.CustomerLotteryResultBean;

class PayCompleteActivity$6 implements Observer<CustomerLotteryResultBean> {
    public final PayCompleteActivity activity;

    public PayCompleteActivity$6(PayCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(CustomerLotteryResultBean customerLotteryResultBean) {
        // 减少可绘次数
        if (activity.extendBean != null) {
            // Free draws are used first, and points are deducted only when none remain; e.g.
            // drawNums 0, expendPoint 10 and totalPoint 30 leave 20.
            if (activity.extendBean.getDrawNums() > 0) {
                activity.extendBean.setDrawNums(activity.extendBean.getDrawNums() - 1);
            } else {
                if (activity.extendBean.getExpendPoint() > 0) {
                    activity.totalPoint = activity.totalPoint - activity.extendBean.getExpendPoint();
                }
            }
        }

        if (activity.prizes != null) {
            for (int i = 0; i < activity.prizes.size(); i++) {
                // The index of the first prize with a matching id is the slot the wheel animates
                // to; with no match, selectedPrize keeps its previous value and no animation
                // starts.
                if (activity.prizes.get(i).getId() == customerLotteryResultBean.getId()) {
                    activity.selectedPrize = activity.prizes.get(i);
                    activity.selectedPrize.setLotteryCouponBean(customerLotteryResultBean.getCouponInfo());
                    activity.inlineLotteryView.lotteryView.startAnimation(i);
                    break;
                }
            }
        }
    }
}
