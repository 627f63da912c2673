package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;

import java.util.List;
import java.util.Objects;

/**
 * One click listener is shared by four owners. type decides how owner and data are cast, so they
 * must match the type or the cast fails.
 */
public final class OrderConfirmClickListener2 implements View.OnClickListener {

    public final int type;
    public final Object owner;
    public final Object data;
    public final int position;

    public OrderConfirmClickListener2(Object owner, Object data, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    /**
     * This constructor is for adapter rows and always uses type 0.
     */
    public OrderConfirmClickListener2(OrderConfirmAdapter owner, int position, OrderConfirmAdapter.OrderConfirmViewHolder data) {
        this.type = 0;
        this.owner = owner;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int i2 = 0;
        switch (this.type) {
            case 0:
                OrderConfirmAdapter orderConfirmAdapter = (OrderConfirmAdapter) this.owner;
                int i3 = this.position;
                OrderConfirmAdapter.OrderConfirmViewHolder orderConfirmViewHolder = (OrderConfirmAdapter.OrderConfirmViewHolder) this.data;
                if (orderConfirmAdapter.ziJiDeliveryTimeListener != null) {
                    // The owner site id comes from the first item of the shop at position, so that
                    // shop's item list must not be empty. Nothing happens when no listener is set.
                    orderConfirmAdapter.ziJiDeliveryTimeListener.onZiJiDeliveryTimeSelected(orderConfirmAdapter.shopList.get(i3).getItemList().get(0).getOwnerSiteId(), orderConfirmViewHolder.deliveryTimeDescText);
                    return;
                }
                return;
            case 1:
                OrderConfirmActivity orderConfirmActivity = (OrderConfirmActivity) this.owner;
                OrderConfirmBean orderConfirmBean2 = (OrderConfirmBean) this.data;
                int i4 = this.position;
                // Clicking the pay type that is already selected does nothing. Otherwise the
                // channel's select flag flips (0 becomes 1, anything else 0) and the channel list
                // is redrawn.
                if (orderConfirmActivity.payType != orderConfirmBean2.getPayChannelList().get(i4).getPayType()) {
                    if (orderConfirmBean2.getPayChannelList().get(i4).getSelectPay() == 0) {
                        orderConfirmActivity.selectPayChannel(orderConfirmBean2, i4, 1);
                        orderConfirmActivity.renderPayChannels(orderConfirmBean2);
                        return;
                    } else {
                        orderConfirmActivity.selectPayChannel(orderConfirmBean2, i4, 0);
                        orderConfirmActivity.renderPayChannels(orderConfirmBean2);
                        return;
                    }
                }
                return;
            case 2:
                OrderDeliveryDialog orderDeliveryDialog = (OrderDeliveryDialog) this.owner;
                List<OrderConfirmBean.ShopListBean.DeliveryModeListBean> list = (List) this.data;
                int i5 = this.position;
                Objects.requireNonNull(orderDeliveryDialog);
                // At most one delivery mode ends up selected: the one at position gets 1 and the
                // rest 0. A position outside the list clears them all.
                while (i2 < list.size()) {
                    if (i5 == i2) {
                        list.get(i2).setIsSelect(1);
                    } else {
                        list.get(i2).setIsSelect(0);
                    }
                    i2++;
                }
                orderDeliveryDialog.populateItems(list);
                return;
            default:
                // Any type other than 0 to 2 is treated as the deposit-remain screen, with the
                // same toggle as type 1.
                OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity = (OrderDepositRemainConfirmActivity) this.owner;
                OrderConfirmBean orderConfirmBean3 = (OrderConfirmBean) this.data;
                int i7 = this.position;
                if (orderDepositRemainConfirmActivity.payType != orderConfirmBean3.getPayChannelList().get(i7).getPayType()) {
                    if (orderConfirmBean3.getPayChannelList().get(i7).getSelectPay() == 0) {
                        orderDepositRemainConfirmActivity.selectPayChannel(orderConfirmBean3, i7, 1);
                        orderDepositRemainConfirmActivity.renderPayChannels(orderConfirmBean3);
                        return;
                    } else {
                        orderDepositRemainConfirmActivity.selectPayChannel(orderConfirmBean3, i7, 0);
                        orderDepositRemainConfirmActivity.renderPayChannels(orderConfirmBean3);
                        return;
                    }
                }
                return;
        }
    }
}
