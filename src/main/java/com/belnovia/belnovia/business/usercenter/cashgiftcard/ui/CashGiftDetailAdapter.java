/*
 * Renders the usage history rows of one card. Each row shows the order sequence, its source and
 * its time. The type fixed at construction decides the rest for all rows: 1 shows a signed amount
 * and the remaining balance, and any other value shows a one-count change and a link to the order
 * detail screen.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardDetailBean;

/**
 * @Description: 现金礼品卡 详情列表
 */
public class CashGiftDetailAdapter extends BaseQuickAdapter {

    public int type;

    public CashGiftDetailAdapter(int type) {
        // Starts with no data; rows come from data set later through the base adapter.
        super(R.layout.dialog_cash_gift_detail_list_item, null);
        this.type = type;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        // Every item must be a CashGiftCardDetailBean.ListBean, or this cast throws.
        CashGiftCardDetailBean.ListBean listBean = (CashGiftCardDetailBean.ListBean) item;
        helper.setText(R.id.tv_app_cash_gift_detail_num, listBean.getOslSeq());
        //付款来源，1为线上商城，其余为门店订单
        int payform = listBean.getPayFrom();
        // Only payFrom 1 reads as the online mall; 0 and every other value read as a store order.
        helper.setText(R.id.tv_app_cash_gift_consume_resource, payform == 1 ? "线上商城" : "门店订单");

        AppCompatTextView textView = helper.getView(R.id.tv_app_cash_gift_detail_amount_show);
        if (type == 1) {
            //金额
            if (listBean.getAmountType() == 0) {
                textView.setText(new StringBuilder("+").append(listBean.getAmountShow()).toString());
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_57B072));
            } else {
                textView.setText(new StringBuilder("-").append(listBean.getAmountShow()).toString());
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_f24444));
            }
            helper.setText(R.id.tv_app_cash_gift_detail_have_price, listBean.getCurLeftAmount());

            // Both branches set all three views, so a recycled row never keeps the other mode's
            // visibility.
            helper.setGone(R.id.tv_app_cash_gift_detail_have, true);
            helper.setGone(R.id.tv_app_cash_gift_detail_have_price, true);
            helper.setGone(R.id.tv_cash_gift_detail_jump_to_order, false);
        } else {
            //次数
            if (listBean.getAmountType() == 0) {
                // The change is always shown as one count, whatever amountShow holds.
                textView.setText("次数 +1");
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_57B072));
            } else {
                textView.setText("次数 -1");
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_f24444));
            }

            helper.setGone(R.id.tv_app_cash_gift_detail_have, false);
            helper.setGone(R.id.tv_app_cash_gift_detail_have_price, false);
            helper.setGone(R.id.tv_cash_gift_detail_jump_to_order, true);
            // The listener is replaced on every bind, so it always captures the bean of the row
            // now shown and opens that row's order by its sequence.
            helper.getView(R.id.tv_cash_gift_detail_jump_to_order).setOnClickListener(view -> {
                //跳转到订单详情
                ARouter.getInstance().build("/view/orderDetail")
                        .withString("order_seq", listBean.getOslSeq())
                        .navigation();
            });

        }
        helper.setText(R.id.tv_app_cash_gift_detail_time, listBean.getTimeShow());
    }

}
