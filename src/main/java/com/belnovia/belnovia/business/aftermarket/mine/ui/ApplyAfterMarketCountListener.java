package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.belnovia.belnovia.business.aftermarket.mine.model.ConfirmReturnBean;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartNumberController;
import com.belnovia.belnovia.widget.dialog.CommonInputNumberDialog;

/**
 * This class plays two roles. As the count-click listener, controller holds a GoodsViewHolder and
 * a tap opens the number dialog. As the dialog's confirm listener, controller holds a
 * ShoppingCartNumberController. Calling the method of the other role throws ClassCastException on
 * the cast.
 */
public final class ApplyAfterMarketCountListener implements ShoppingCartNumberController.OnClickCountListener, CommonInputNumberDialog.OnClickConfirmListener {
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
        final ApplyAfterMarketGoodsAdapter thisOwobj = adapter;
        final ApplyAfterMarketGoodsAdapter.GoodsViewHolder goodsViewHolder = (ApplyAfterMarketGoodsAdapter.GoodsViewHolder) controller;
        final int maxQty = ApplyAfterMarketCountListener.this.maxQty;
        final int position = ApplyAfterMarketCountListener.this.position;
        final ShoppingCartNumberController subThisOwobj = goodsViewHolder.numberController;
        final CommonInputNumberDialog inputNumberDialog = new CommonInputNumberDialog();
        final Bundle bundle = new Bundle();
        // The current count is passed as text under "current_number_key".
        bundle.putString("current_number_key", String.valueOf(count));
        inputNumberDialog.setArguments(bundle);
        // A second instance, built with the controller constructor, becomes the dialog's confirm
        // listener. It carries the same maxQty and position.
        inputNumberDialog.onClickConfirmListener = new ApplyAfterMarketCountListener(thisOwobj, maxQty, subThisOwobj, position);
        inputNumberDialog.show(thisOwobj.activity.getSupportFragmentManager(), "");
    }

    @Override
    public final void onConfirm(final String str) {
        final ApplyAfterMarketGoodsAdapter thisOwobj = adapter;
        final int maxQty = ApplyAfterMarketCountListener.this.maxQty;
        final ShoppingCartNumberController subThisOwobj = (ShoppingCartNumberController) controller;
        final int position = ApplyAfterMarketCountListener.this.position;

        // Input is applied only if it is non-empty, nonzero and at most maxQty. For example, with
        // maxQty 3, "2" is applied, while "0" and "5" are ignored without any message.
        if (!TextUtils.isEmpty(str) && Integer.valueOf(str) != 0 && Integer.valueOf(str) <= maxQty) {
            // 更新数量显示
            subThisOwobj.setCount(Integer.valueOf(str));

            // 更新数量数据
            // 组合主商品，更新套组内所有商品
            if (thisOwobj.goodsList.get(position).getCombineMainGoods() == 1) {
                // For a combine main item, the quantity goes to every suit item and not to the
                // main row itself. If there are no suit items, only the display changes.
                if (!(thisOwobj.goodsList.get(position).getSuit() == null || thisOwobj.goodsList.get(position).getSuit().size() <= 0)) {
                    for (ConfirmReturnBean.ListBean item : thisOwobj.goodsList.get(position).getSuit()) {
                        item.setCurrentQty(Integer.valueOf(str));
                    }
                }
            } else {
                thisOwobj.goodsList.get(position).setCurrentQty(Integer.valueOf(str));
            }

            // The listener is optional. It is called after both the display and the data have been
            // updated.
            if (thisOwobj.countChangeListener != null) {
                thisOwobj.countChangeListener.onCountChange();
            }
        }
    }

}
