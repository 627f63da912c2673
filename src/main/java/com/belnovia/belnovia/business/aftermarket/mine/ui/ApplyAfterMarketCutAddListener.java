/*
 * Handles the minus and plus buttons of one after-sale goods row. Each receives the count before
 * the tap, stores that count minus or plus one in the adapter's goods data, shows it on the
 * holder's number controller, then notifies the adapter's count listener. For a combined main item
 * the new quantity goes to every suit item, and the row's own setCurrentQty is not called.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.belnovia.belnovia.business.aftermarket.mine.model.ConfirmReturnBean;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartNumberController;

public final class ApplyAfterMarketCutAddListener implements ShoppingCartNumberController.OnClickCutListener, ShoppingCartNumberController.OnClickAddListener {
    public final ApplyAfterMarketGoodsAdapter adapter;
    public final int position;
    public final ApplyAfterMarketGoodsAdapter.GoodsViewHolder holder;

    public ApplyAfterMarketCutAddListener(ApplyAfterMarketGoodsAdapter adapter, int position, ApplyAfterMarketGoodsAdapter.GoodsViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onCut(final int count) {
        // 更新数量数据
        // 组合主商品，更新套组内所有商品
        if (adapter.goodsList.get(position).getCombineMainGoods() == 1) {
            // A null or empty suit leaves the data unchanged, but the display update and the
            // notification below still run.
            if (!(adapter.goodsList.get(position).getSuit() == null || adapter.goodsList.get(position).getSuit().size() <= 0)) {
                for (ConfirmReturnBean.ListBean item : adapter.goodsList.get(position).getSuit()) {
                    item.setCurrentQty(count - 1);
                }
            }
        } else {
            adapter.goodsList.get(position).setCurrentQty(count - 1);
        }

        // 更新数量显示
        holder.numberController.setCount(count - 1);

        // Called after both updates, so the listener sees the new quantity.
        if (adapter.countChangeListener != null) {
            adapter.countChangeListener.onCountChange();
        }
    }

    @Override
    public final void onAdd(final int count) {
        // 更新数量数据
        // 组合主商品，更新套组内所有商品
        if (adapter.goodsList.get(position).getCombineMainGoods() == 1) {
            if (!(adapter.goodsList.get(position).getSuit() == null || adapter.goodsList.get(position).getSuit().size() <= 0)) {
                for (ConfirmReturnBean.ListBean item : adapter.goodsList.get(position).getSuit()) {
                    item.setCurrentQty(count + 1);
                }
            }
        } else {
            adapter.goodsList.get(position).setCurrentQty(count + 1);
        }

        // 更新数量显示
        holder.numberController.setCount(count + 1);

        if (adapter.countChangeListener != null) {
            adapter.countChangeListener.onCountChange();
        }
    }

}
