/*
 * Lets a user type a return quantity for one after-sale goods row. A listener built with the
 * view-holder constructor handles a tap on the count by opening an input dialog that shows the
 * current count. That dialog gets a second listener, built with the number-controller constructor,
 * which handles its confirm. Confirm accepts only a non-empty, non-zero value no larger than
 * maxQty, writes it to the number display and to the adapter's goods data, then notifies the
 * adapter's count listener.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.belnovia.belnovia.business.aftermarket.mine.model.ConfirmReturnBean;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartNumberController;
import com.belnovia.belnovia.widget.dialog.CommonInputNumberDialog;

public final class ApplyAfterMarketCountListener implements ShoppingCartNumberController.OnClickCountListener, CommonInputNumberDialog.OnClickConfirmListener {
    /**
     * Upper bound for a confirmed quantity: with maxQty 5, input "5" is accepted and "6" is
     * ignored.
     */
    public final int maxQty;
    // holds the view holder or the number controller, depending on the constructor
    public final Object controller;
    public final ApplyAfterMarketGoodsAdapter adapter;
    public final int position;

    public ApplyAfterMarketCountListener(ApplyAfterMarketGoodsAdapter adapter, int maxQty, ShoppingCartNumberController controller, final int position) {
        this.adapter = adapter;
        this.maxQty = maxQty;
        this.controller = controller;
        this.position = position;
    }

    public ApplyAfterMarketCountListener(ApplyAfterMarketGoodsAdapter adapter, ApplyAfterMarketGoodsAdapter.GoodsViewHolder goodsViewHolder, int maxQty, final int position) {
        this.adapter = adapter;
        this.controller = goodsViewHolder;
        this.maxQty = maxQty;
        this.position = position;
    }

    @Override
    public final void onCountClick(final int count) {
        // Requires the view-holder constructor; the cast fails for a listener built with a number
        // controller.
        final ApplyAfterMarketGoodsAdapter.GoodsViewHolder goodsViewHolder = (ApplyAfterMarketGoodsAdapter.GoodsViewHolder) controller;
        final ShoppingCartNumberController numberController = goodsViewHolder.numberController;
        final CommonInputNumberDialog inputNumberDialog = new CommonInputNumberDialog();
        final Bundle bundle = new Bundle();
        bundle.putString("current_number_key", String.valueOf(count));
        inputNumberDialog.setArguments(bundle);
        // The dialog's listener carries the same adapter, maxQty and position, with the holder's
        // number controller in place of the holder.
        inputNumberDialog.onClickConfirmListener = new ApplyAfterMarketCountListener(adapter, maxQty, numberController, position);
        inputNumberDialog.show(adapter.activity.getSupportFragmentManager(), "");
    }

    @Override
    public final void onConfirm(final String input) {
        final ShoppingCartNumberController numberController = (ShoppingCartNumberController) controller;

        // Worked case with maxQty 5: "3" sets the count to 3, while "", "0" and "9" leave the
        // display and the data unchanged and skip the notification.
        if (!TextUtils.isEmpty(input) && Integer.valueOf(input) != 0 && Integer.valueOf(input) <= maxQty) {
            // 更新数量显示
            numberController.setCount(Integer.valueOf(input));

            // 更新数量数据
            // 组合主商品，更新套组内所有商品
            if (adapter.goodsList.get(position).getCombineMainGoods() == 1) {
                if (!(adapter.goodsList.get(position).getSuit() == null || adapter.goodsList.get(position).getSuit().size() <= 0)) {
                    for (ConfirmReturnBean.ListBean item : adapter.goodsList.get(position).getSuit()) {
                        item.setCurrentQty(Integer.valueOf(input));
                    }
                }
            } else {
                adapter.goodsList.get(position).setCurrentQty(Integer.valueOf(input));
            }

            // Notified last, so it reads the quantities already written.
            if (adapter.countChangeListener != null) {
                adapter.countChangeListener.onCountChange();
            }
        }
    }

}
