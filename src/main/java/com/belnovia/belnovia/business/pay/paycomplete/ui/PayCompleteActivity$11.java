/*
 * Listener for the inline lottery wheel that reads and writes the lottery state held on
 * PayCompleteActivity. onStart checks whether a draw is allowed and, if it is, asks
 * LotteryViewModel to start one; a failure there is reported through a dialog or a toast.
 * onComplete runs after the wheel stops on selectedPrize and chooses which result dialog or toast
 * to show.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.text.TextUtils;

import app.text.LogUtils;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.widget.lotterview.InlineLotteryView;

/**
 * 抽奖回调
 */
class PayCompleteActivity$11 implements InlineLotteryView.InlineLotteryListener {
    public final PayCompleteActivity activity;

    public PayCompleteActivity$11(PayCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // selectedPrize is set by the customerResult observer; while it is null, nothing is shown.
        if (activity.selectedPrize != null) {
            // A non-zero prize type is handled as a win and gets the main result dialog; type 0
            // falls through to the consolation cases below.
            if (activity.selectedPrize.getPrizeType() != 0) {
                activity.showLotteryResultDialog(true);
            } else {
                if (activity.extendBean != null) {
                    // 判断是否有未中奖弹框配置对象，特殊奖励
                    if (activity.extendBean.getGivenPoint() > 0 && !activity.canDrawLottery() && TextUtils.isEmpty(activity.extendBean.getMissJump())) {
                        activity.showToast(LogUtils.newBuilderFromString("小编送你").append(activity.extendBean.getGivenPoint()).append("积分，安慰一下~").toString());
                    } else {
                        if (activity.extendBean.getGivenPoint() > 0) {
                            activity.showLotteryResultDialog(false);
                        } else {
                            if (!TextUtils.isEmpty(activity.extendBean.getMissJump())) {
                                activity.showLotteryResultTwoDialog(1);
                            } else {
                                activity.showToast("谢谢参与，换个手势再来一次吧！");
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    public final void onStart() {
        // 判断是否有中奖机会
        if (activity.lotteryBean.getBasic() != null) {
            // start stays true unless one of the two blocking cases below applies; together they
            // match the rule in canDrawLottery.
            boolean start = true;
            if (activity.extendBean != null) {
                // With no free draws and no point price, the chances are used up; this shows
                // dialog type 2 when a jump target exists, otherwise a toast.
                if (activity.extendBean.getDrawNums() <= 0 && activity.extendBean.getExpendPoint() <= 0 && start) {
                    start = false;
                    // 判断是否需要跳转
                    if (TextUtils.isEmpty(activity.extendBean.getMissJump())) {
                        activity.showToast("抽奖机会已用完!");
                    } else {
                        activity.showLotteryResultTwoDialog(2);
                    }
                } else {
                    if (activity.extendBean.getDrawNums() <= 0 && activity.extendBean.getExpendPoint() > 0 && start) {
                        // A draw paid with points is blocked when the balance is short, e.g.
                        // totalPoint 15 against expendPoint 20 gives dialog type 3 or a toast.
                        if (activity.totalPoint < activity.extendBean.getExpendPoint()) {
                            start = false;
                            if (TextUtils.isEmpty(activity.extendBean.getMissJump())) {
                                activity.showToast("亲! 您的积分余额不足!");
                            } else {
                                activity.showLotteryResultTwoDialog(3);
                            }
                        }
                    }
                }
            }
            if (start) {
                // 调用抽奖接口
                activity.lotteryViewModel.startLottery(activity.lotteryBean.getBasic().getId(), new BaseViewModel.IServerFailureObserver() {
                    @Override
                    public final void onFailure2(Throwable throwable, int code, String message) {
                        // This code gets the same dialog type 2 as the local used-up check, per
                        // the note below; any other failure shows the server message.
                        if (code == 56024) {
                            // 抽奖机会已用完
                            activity.showLotteryResultTwoDialog(2);
                        } else {
                            activity.showToast(message);
                        }
                    }
                });
            }
        }
    }
}
