/*
 * Handles clicks on the order-confirm screens, where type chooses one of four actions and owner
 * and data are cast to match it. Type 0 asks the adapter's ZiJi listener for a pickup time. Types
 * 1 and default toggle a pay channel on OrderConfirmActivity or OrderDepositRemainConfirmActivity,
 * and type 2 selects one delivery mode in OrderDeliveryDialog. A wrong owner or data class for the
 * given type fails with ClassCastException on click.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;

import java.util.List;
import java.util.Objects;

public final class OrderConfirmItemClickListener implements View.OnClickListener {

    public final int type;
    public final Object owner;
    public final Object data;
    public final int position;

    public OrderConfirmItemClickListener(Object owner, Object data, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    /**
     * Fixes type 0 with the adapter as owner and its view holder as data.
     */
    public OrderConfirmItemClickListener(OrderConfirmAdapter owner, int position, OrderConfirmAdapter.OrderConfirmViewHolder data) {
        this.type = 0;
        this.owner = owner;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Index used only by the type 2 loop.
        int i = 0;
        switch (this.type) {
            case 0:
                OrderConfirmAdapter orderConfirmAdapter = (OrderConfirmAdapter) this.owner;
                OrderConfirmAdapter.OrderConfirmViewHolder orderConfirmViewHolder = (OrderConfirmAdapter.OrderConfirmViewHolder) this.data;
                // With no ZiJi listener set the click does nothing. The site id is taken from the
                // first item of the shop at position, so that shop's item list must not be empty.
                // The holder's deliveryTimeDescText is handed over so the chosen time can later be
                // written into it.
                if (orderConfirmAdapter.ziJiDeliveryTimeListener != null) {
                    orderConfirmAdapter.ziJiDeliveryTimeListener.onZiJiDeliveryTimeSelected(orderConfirmAdapter.shopList.get(position).getItemList().get(0).getOwnerSiteId(), orderConfirmViewHolder.deliveryTimeDescText);
                    return;
                }
                return;
            case 1:
                OrderConfirmActivity orderConfirmActivity = (OrderConfirmActivity) this.owner;
                OrderConfirmBean orderConfirmBean = (OrderConfirmBean) this.data;
                // A click on a channel whose payType already equals the activity's payType does
                // nothing. Otherwise selectPayChannel gets 1 when the channel's selectPay is 0 and
                // 0 for any other value, and the channel list is rendered again.
                if (orderConfirmActivity.payType != orderConfirmBean.getPayChannelList().get(position).getPayType()) {
                    if (orderConfirmBean.getPayChannelList().get(position).getSelectPay() == 0) {
                        orderConfirmActivity.selectPayChannel(orderConfirmBean, position, 1);
                        orderConfirmActivity.renderPayChannels(orderConfirmBean);
                        return;
                    } else {
                        orderConfirmActivity.selectPayChannel(orderConfirmBean, position, 0);
                        orderConfirmActivity.renderPayChannels(orderConfirmBean);
                        return;
                    }
                }
                return;
            case 2:
                OrderDeliveryDialog orderDeliveryDialog = (OrderDeliveryDialog) this.owner;
                List<OrderConfirmBean.ShopListBean.DeliveryModeListBean> list = (List) this.data;
                Objects.requireNonNull(orderDeliveryDialog);
                // Marks only the clicked mode as selected: with four modes and position 2 the
                // flags become 0, 0, 1, 0, then the dialog repopulates its items.
                while (i < list.size()) {
                    if (position == i) {
                        list.get(i).setIsSelect(1);
                    } else {
                        list.get(i).setIsSelect(0);
                    }
                    i++;
                }
                orderDeliveryDialog.populateItems(list);
                return;
            default:
                // Same pay-channel toggle as type 1, for OrderDepositRemainConfirmActivity.
                OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity = (OrderDepositRemainConfirmActivity) this.owner;
                OrderConfirmBean remainConfirmBean = (OrderConfirmBean) this.data;
                if (orderDepositRemainConfirmActivity.payType != remainConfirmBean.getPayChannelList().get(position).getPayType()) {
                    if (remainConfirmBean.getPayChannelList().get(position).getSelectPay() == 0) {
                        orderDepositRemainConfirmActivity.selectPayChannel(remainConfirmBean, position, 1);
                        orderDepositRemainConfirmActivity.renderPayChannels(remainConfirmBean);
                        return;
                    } else {
                        orderDepositRemainConfirmActivity.selectPayChannel(remainConfirmBean, position, 0);
                        orderDepositRemainConfirmActivity.renderPayChannels(remainConfirmBean);
                        return;
                    }
                }
                return;
        }
    }
}
