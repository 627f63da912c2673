/*
 * Observes two LiveData streams for OrderDepositRemainConfirmActivity, chosen by the type given at
 * construction. Type 0 receives an OrderConfirmBean and renders the whole confirmation page from
 * it: consignee, read-only goods, the shared other-info view, pay channels, price breakdown,
 * bottom hints and totals. Any other type receives an OrderCreatBean after an order is created. It
 * then re-enables submission, posts a refresh event, and either goes to the pay-finish screen or
 * starts payment through PayManager. The businessId stored while rendering later steers the
 * other-info binding and the cash-gift listener.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.commonutilslib.StringUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;
import com.belnovia.belnovia.business.order.orderlist.model.OrderRefreshEventBean;
import com.belnovia.belnovia.pay.PayManager;

import java.util.List;

public final class OrderDepositRemainObserver implements Observer {

    /**
     * Only 0 is handled apart, and every other value casts the payload to OrderCreatBean, so a
     * type that does not match its LiveData throws ClassCastException at the cast.
     */
    public final int type;
    public final OrderDepositRemainConfirmActivity activity;

    public OrderDepositRemainObserver(OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity, int type) {
        this.type = type;
        this.activity = orderDepositRemainConfirmActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity = this.activity;
                OrderConfirmBean orderConfirmBean = (OrderConfirmBean) obj;
                orderDepositRemainConfirmActivity.confirmBean = orderConfirmBean;
                orderDepositRemainConfirmActivity.validator = orderConfirmBean.getValidator();
                orderDepositRemainConfirmActivity.hideCommonLoading();
                orderDepositRemainConfirmActivity.confirmOrderLayout.setVisibility(View.VISIBLE);
                orderDepositRemainConfirmActivity.bottomLayout.setVisibility(View.VISIBLE);
                // With a null or empty shop list, businessId keeps the value it already had.
                if (orderConfirmBean.getShopList() != null && !orderConfirmBean.getShopList().isEmpty()) {
                    // businessId takes the first shop's business id. Further down it chooses
                    // between bindGangHuaView and bindZiJingView, and it decides whether the
                    // cash-gift listener is attached.
                    orderDepositRemainConfirmActivity.businessId = orderConfirmBean.getShopList().get(0).getBusinessId();
                }
                orderDepositRemainConfirmActivity.passwordHint = orderConfirmBean.getSetPasswordHint();
                OrderConfirmBean.AddressBean consignee = orderConfirmBean.getConsignee();
                // Without a consignee, the address layouts and texts keep whatever they showed
                // before.
                if (consignee != null) {
                    orderDepositRemainConfirmActivity.addressLayout.setVisibility(View.VISIBLE);
                    orderDepositRemainConfirmActivity.addressRootLayout.setVisibility(View.VISIBLE);
                    orderDepositRemainConfirmActivity.consigneeName = consignee.getName();
                    orderDepositRemainConfirmActivity.consigneeMobile = consignee.getMobile();
                    consignee.getAddressId();
                    orderDepositRemainConfirmActivity.userNameText.setText(orderDepositRemainConfirmActivity.consigneeName);
                    orderDepositRemainConfirmActivity.userPhoneText.setText(orderDepositRemainConfirmActivity.consigneeMobile);
                    // The parts are joined with no separator, so province, city, district, street
                    // and detail run together in one string.
                    orderDepositRemainConfirmActivity.addressText.setText(consignee.getProvinceName() + consignee.getCityName() + consignee.getDistricName() + consignee.getStreetName() + consignee.getAddress());
                }
                List<OrderConfirmBean.ShopListBean> shopList = orderConfirmBean.getShopList();
                if (shopList != null && shopList.size() != 0) {
                    // A new adapter is built on every update and replaces the old one on the
                    // RecyclerView; 12 is the same value passed to OrderConfirmOtherView below.
                    orderDepositRemainConfirmActivity.goodsAdapter = new OrderConfirmAdapter(orderDepositRemainConfirmActivity, 12);
                    orderDepositRemainConfirmActivity.goodsRecyclerView.setAdapter(orderDepositRemainConfirmActivity.goodsAdapter);
                    OrderConfirmAdapter orderConfirmAdapter = orderDepositRemainConfirmActivity.goodsAdapter;
                    orderConfirmAdapter.shopList = shopList;
                    orderConfirmAdapter.readOnly = true;
                    orderConfirmAdapter.orderPlans = null;
                    orderConfirmAdapter.notifyDataSetChanged();
                }
                OrderConfirmOtherView orderConfirmOtherView = orderDepositRemainConfirmActivity.otherView;
                // The other-info view is built once, on the first update. Later updates reuse it,
                // replace its bean and business id, and rebind: bindGangHuaView when businessId is
                // 1, bindZiJingView otherwise.
                if (orderConfirmOtherView == null) {
                    orderDepositRemainConfirmActivity.otherView = new OrderConfirmOtherView(orderDepositRemainConfirmActivity.otherLayout, orderDepositRemainConfirmActivity, orderConfirmBean, orderDepositRemainConfirmActivity.businessId, 12, false);
                } else {
                    long businessId = orderDepositRemainConfirmActivity.businessId;
                    orderConfirmOtherView.orderConfirm = orderConfirmBean;
                    orderConfirmOtherView.businessId = businessId;
                    if (businessId == 1) {
                        orderConfirmOtherView.bindGangHuaView();
                    } else {
                        orderConfirmOtherView.bindZiJingView();
                    }
                }
                OrderConfirmOtherView otherView = orderDepositRemainConfirmActivity.otherView;
                // submitting is cleared on every update, whether the view is new or reused.
                otherView.submitting = false;
                if (orderDepositRemainConfirmActivity.businessId == 1) {
                    // When businessId is not 1, the listener is left untouched, so one set by an
                    // earlier update stays attached.
                    otherView.cashGiftConfirmListener = new DepositPasswordCallback(orderDepositRemainConfirmActivity);
                }
                orderDepositRemainConfirmActivity.payButton.setVisibility(View.VISIBLE);
                if (orderConfirmBean.getPayChannelList() != null && orderConfirmBean.getPayChannelList().size() > 0) {
                    // When a channel's pay type equals the activity's payType, only that channel is
                    // marked selected before rendering. Otherwise the flags stay as they arrived.
                    boolean hasPayType = false;
                    // Example: with payType 2 and channels of types 1, 2 and 3, the flags become
                    // 0, 1, 0; with payType 4 nothing matches and the flags from the server are
                    // kept.
                    for (int i = 0; i < orderConfirmBean.getPayChannelList().size(); i++) {
                        if (orderConfirmBean.getPayChannelList().get(i).getPayType() == orderDepositRemainConfirmActivity.payType) {
                            hasPayType = true;
                        }
                    }
                    if (hasPayType) {
                        for (int i = 0; i < orderConfirmBean.getPayChannelList().size(); i++) {
                            orderConfirmBean.getPayChannelList().get(i).setSelectPay(orderConfirmBean.getPayChannelList().get(i).getPayType() == orderDepositRemainConfirmActivity.payType ? 1 : 0);
                        }
                    }
                }
                // Runs even when the channel list is null or empty.
                orderDepositRemainConfirmActivity.renderPayChannels(orderConfirmBean);
                OrderConfirmPriceAdapter orderConfirmPriceAdapter = orderDepositRemainConfirmActivity.priceAdapter;
                // Replaces the price groups with the bean's pay detail list and redraws them.
                orderConfirmPriceAdapter.costGroupList = orderConfirmBean.getPayDetailList();
                orderConfirmPriceAdapter.notifyDataSetChanged();
                // On this page the invoice description is always hidden and the service layout
                // always shown.
                orderDepositRemainConfirmActivity.invoiceDescText.setVisibility(View.GONE);
                orderDepositRemainConfirmActivity.serverLayout.setVisibility(View.VISIBLE);
                if (orderConfirmBean.getBottomHints() != null) {
                    orderDepositRemainConfirmActivity.bottomDecText.setText(orderConfirmBean.getBottomHints().getTitle());
                    orderDepositRemainConfirmActivity.bottomPhoneText.setText(orderConfirmBean.getBottomHints().getTelPhone() + orderConfirmBean.getBottomHints().getWorkDate());
                }
                String totalPrice = StringUtil.centsToYuanSimple(orderConfirmBean.getTotalRealPrice());
                // A positive score total switches the bottom bar to the score wording and hides
                // the item count. Zero or a negative total shows the quantity and the plain price.
                if (orderConfirmBean.getTotalScore() > 0) {
                    orderDepositRemainConfirmActivity.allGoodsText.setVisibility(View.GONE);
                    String totalScore = String.valueOf(orderConfirmBean.getTotalScore());
                    orderDepositRemainConfirmActivity.bottomPriceDescText.setText(orderDepositRemainConfirmActivity.getString(R.string.confirm_order_bottom_all_score));
                    orderDepositRemainConfirmActivity.priceText.setText(orderDepositRemainConfirmActivity.getString(R.string.confirm_order_exchange_total_price, totalScore, totalPrice));
                } else {
                    orderDepositRemainConfirmActivity.allGoodsText.setText(orderDepositRemainConfirmActivity.getString(R.string.confirm_order_bottom_all, orderConfirmBean.getTotalQty()));
                    orderDepositRemainConfirmActivity.bottomPriceDescText.setText(orderDepositRemainConfirmActivity.getString(R.string.confirm_order_bottom_all_price));
                    orderDepositRemainConfirmActivity.priceText.setText(orderDepositRemainConfirmActivity.getString(R.string.order_detail_total_pay_text, totalPrice));
                }
                orderDepositRemainConfirmActivity.depositRuleTipsLayout.setVisibility(View.VISIBLE);
                // The policy entry gets a DepositRemainClickListener with type 1, set again on
                // every update.
                orderDepositRemainConfirmActivity.policyEntryText.setOnClickListener(new DepositRemainClickListener(orderDepositRemainConfirmActivity, 1));
                return;
            default:
                // Result of order creation: loading is hidden and canSubmit restored before
                // anything else, so both paths below leave submission enabled.
                OrderCreatBean orderCreatBean = (OrderCreatBean) obj;
                activity.hideCommonLoading();
                activity.canSubmit = true;
                OrderRefreshEventBean orderRefreshEventBean = new OrderRefreshEventBean();
                // The refresh event with disburse type 1 is posted before either path, so
                // listeners get it whether or not payment follows.
                orderRefreshEventBean.setDisburseType(1);
                LiveEventBus.get("edit_disburse_type").post(orderRefreshEventBean);
                // Any prepaySuccess other than 1 goes to the pay-finish route with payStatus 1 and
                // closes this page; only 1 starts payment.
                if (orderCreatBean.getPrepaySuccess() != 1) {
                    ARouter.getInstance().build("/view/payFinish").withString("ono", orderCreatBean.getOno()).withBoolean("is_lottery", false).withInt("payStatus", 1).navigation();
                    activity.finish();
                    return;
                }
                // Payment starts from the bean's prepay info and order number, with a
                // MultiTypeCallback of type 10 that holds the activity and bean. This path does
                // not finish the activity, and an empty string is then posted on
                // after_market_event_bus_key.
                PayManager.payAndNavigate(activity, orderCreatBean.getPrepayInfo(), orderCreatBean.getOno(), false, false, true, new MultiTypeCallback(activity, orderCreatBean, 10));
                LiveEventBus.get("after_market_event_bus_key").post("");
                return;
        }
    }
}
