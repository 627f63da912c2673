/*
 * Fills text views from LiveData values, choosing by kind which owner and bean type to expect.
 * Kind 0 casts the data to an order count bean for MyOrderFragment, and any other kind casts it to
 * a coin bean for WorkBenchActivity. Both paths first hide the owner's loading indicator, then
 * write text only when the bean is non-null, so a null value just clears the spinner and leaves
 * earlier numbers in place.
 */
package com.belnovia.belnovia.business.bastpush.ui;

import android.annotation.SuppressLint;

import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.StringUtil;
import com.belnovia.belnovia.business.bastpush.model.OrderCountBean;
import com.belnovia.belnovia.business.usercenter.coin.model.MyCoinBean;

import java.text.NumberFormat;

/** 订单统计与账户豆数据的观察者，填充对应文本 */
@SuppressWarnings("SpellCheckingInspection")
public final class OrderCoinObserver implements Observer<Object> {
    public final int kind;
    public final Object owner;

    @Override
    @SuppressLint("SetTextI18n")
    public void onChanged(Object data) {
        switch (kind) {
        case 0: {
            OrderCountBean bean = (OrderCountBean)data;
            MyOrderFragment f = (MyOrderFragment)owner;
            f.hideLoading();
            if (bean != null) {
                // The number instance uses the default locale, so counts gain grouping separators,
                // e.g. 12345 shows as 12,345 in an English locale, while money fields go through
                // centsToYuan instead.
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                f.orderAmountView.setText("" + StringUtil.centsToYuan(bean.getAmount()));
                f.orderCountView.setText("" + numberFormat.format(bean.getCount()));
                f.refundAmountView.setText("" + StringUtil.centsToYuan(bean.getReturnAmount()));
                f.incomeAmountView.setText("" + numberFormat.format(bean.getCoin()));
            }
        } break;
        default: {
            MyCoinBean bean = (MyCoinBean)data;
            WorkBenchActivity activity = (WorkBenchActivity)owner;
            activity.hideCommonLoading();
            if (bean != null) {
                // The bean is kept on the activity before the views are filled, so later code
                // there can read the latest coin figures.
                activity.coinInfo = bean;
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                activity.coinTotalText.setText("" + numberFormat.format(bean.getTotalAccountCoin()));
                activity.withdrawText.setText("" + numberFormat.format(bean.getUsableCoin()));
                activity.monthlyCoinText.setText(StringUtil.centsToYuan(bean.getUsableCoin()));
                activity.pendingEntryText.setText("" + numberFormat.format(bean.getFreezeCoin()));
                activity.enteredText.setText("" + numberFormat.format(bean.getHistoryUsableCoin()));
            }
        } break;
        }
    }

    /** @param kind 0: MyOrderFragment
     *              其他: WorkBenchActivity */
    public OrderCoinObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
