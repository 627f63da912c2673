package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.aldetec.hanwei.common.user.service.UserService;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderZiJingCardListForm;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;

import java.util.ArrayList;
import java.util.Objects;

/**
 * type selects which control of the other view was clicked.
 */
public final class OrderConfirmOtherClickListener implements View.OnClickListener {

    public final int type;
    public final OrderConfirmOtherView view;

    public OrderConfirmOtherClickListener(OrderConfirmOtherView orderConfirmOtherView, int type) {
        this.type = type;
        this.view = orderConfirmOtherView;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (this.type) {
            case 0:
                OrderConfirmOtherView orderConfirmOtherView = this.view;
                if (orderConfirmOtherView.timeListener != null) {
                    // The owner site id comes from the first item of the first shop, so the shop
                    // list and that shop's item list must not be empty. Nothing happens without a
                    // listener.
                    orderConfirmOtherView.timeListener.onTimeSelected(orderConfirmOtherView.orderConfirm.getShopList().get(0).getItemList().get(0).getOwnerSiteId());
                    return;
                }
                return;
            case 1:
                OrderConfirmOtherView orderConfirmOtherView2 = this.view;
                Objects.requireNonNull(orderConfirmOtherView2);
                OrderInputRecommendDialog orderInputRecommendDialog = new OrderInputRecommendDialog();
                Bundle bundle = new Bundle();
                // The dialog receives the current recommend number under current_number_key. Cases
                // 1 and 5 differ only in callback type (1 or 4) and dialog tag.
                bundle.putString("current_number_key", orderConfirmOtherView2.remark);
                orderInputRecommendDialog.setArguments(bundle);
                orderInputRecommendDialog.confirmListener = new OrderConfirmOtherCallbacks(orderConfirmOtherView2, 1);
                orderInputRecommendDialog.show(orderConfirmOtherView2.activity.getSupportFragmentManager(), "zijing_recommend_dialog");
                return;
            case 2:
                OrderConfirmOtherView orderConfirmOtherView3 = this.view;
                // When the real price does not exceed the freight and there are no card tickets,
                // only a tip is shown instead of the card dialog. Example: price 10, freight 10
                // and no tickets shows the tip.
                if (orderConfirmOtherView3.orderConfirm.getTotalRealPrice() <= orderConfirmOtherView3.orderConfirm.getFreight()
                        && (orderConfirmOtherView3.orderConfirm.getCardTicketList() == null || orderConfirmOtherView3.orderConfirm.getCardTicketList().size() <= 0)) {
                    orderConfirmOtherView3.showConfirmDialog(orderConfirmOtherView3.activity.getString(R.string.confirm_order_zi_jing_card_tips));
                    return;
                }
                OrderZiJingCardsDialog orderZiJingCardsDialog = new OrderZiJingCardsDialog();
                OrderConfirmBean orderConfirmBean = orderConfirmOtherView3.orderConfirm;
                ArrayList<OrderZiJingCardListForm.GoodsListBean> arrayList = null;
                // goodsList stays null when the bean or its shop list is null. Otherwise there is
                // one entry per item, and every entry carries the view's businessId.
                if (orderConfirmBean != null && orderConfirmBean.getShopList() != null) {
                    arrayList = new ArrayList<>();
                    int i = 0;
                    while (i < orderConfirmBean.getShopList().size()) {
                        if (orderConfirmBean.getShopList().get(i).getItemList() != null) {
                            int i2 = 0;
                            while (i2 < orderConfirmBean.getShopList().get(i).getItemList().size()) {
                                OrderZiJingCardListForm.GoodsListBean goodsListBean = new OrderZiJingCardListForm.GoodsListBean();
                                goodsListBean.setSpuId(orderConfirmBean.getShopList().get(i).getItemList().get(i2).getSpuId());
                                goodsListBean.setShopId(orderConfirmBean.getShopList().get(i).getShopId());
                                goodsListBean.setBusinessId(orderConfirmOtherView3.businessId);
                                goodsListBean.setSubOrgId(orderConfirmBean.getShopList().get(i).getItemList().get(i2).getSubOrgId());
                                arrayList.add(goodsListBean);
                                i2++;
                            }
                        }
                        i++;
                    }
                }
                orderZiJingCardsDialog.goodsList = arrayList;
                orderZiJingCardsDialog.cardTicketList = orderConfirmOtherView3.orderConfirm.getCardTicketList();
                orderZiJingCardsDialog.onClickOkListener = new OrderConfirmOtherCallbacks(orderConfirmOtherView3, 2);
                orderZiJingCardsDialog.show(orderConfirmOtherView3.activity.getSupportFragmentManager(), "card_dialog");
                return;
            case 3:
                OrderConfirmOtherView orderConfirmOtherView4 = this.view;
                boolean noGiftCard = orderConfirmOtherView4.orderConfirm.getGiftCardList() == null
                        || orderConfirmOtherView4.orderConfirm.getGiftCardList().size() == 0;
                // The tip is shown only when the real price is 0 and there is no gift card. The
                // default case applies the same rule.
                if (orderConfirmOtherView4.orderConfirm.getTotalRealPrice() != 0 || !noGiftCard) {
                    orderConfirmOtherView4.showCashGiftDialog();
                    return;
                } else {
                    orderConfirmOtherView4.showConfirmDialog(orderConfirmOtherView4.activity.getString(R.string.confirm_order_cash_gift_card_tips));
                    return;
                }
            case 4:
                OrderConfirmOtherView orderConfirmOtherView5 = this.view;
                Objects.requireNonNull(orderConfirmOtherView5);
                OrderConfirmInvoiceDialog orderConfirmInvoiceDialog = new OrderConfirmInvoiceDialog();
                orderConfirmInvoiceDialog.invoiceBean = orderConfirmOtherView5.orderInvoice;
                // Without a consignee, the invoice address carries only the current user's phone.
                if (orderConfirmOtherView5.readOnly) {
                    OrderConfirmBean.AddressBean addressBean = new OrderConfirmBean.AddressBean();
                    addressBean.setMobile(UserService.getInstance().getUserInfo(orderConfirmOtherView5.activity).getPhone());
                    orderConfirmInvoiceDialog.addressBean = addressBean;
                } else {
                    orderConfirmInvoiceDialog.addressBean = orderConfirmOtherView5.orderConfirm.getConsignee();
                }
                orderConfirmInvoiceDialog.invoiceTypes = orderConfirmOtherView5.orderConfirm.getInvoiceTypeList();
                orderConfirmInvoiceDialog.listener = new OrderConfirmOtherCallbacks(orderConfirmOtherView5, 5);
                // The invoice dialog is shown first, so the shop notice below opens on top of it.
                orderConfirmInvoiceDialog.show(orderConfirmOtherView5.activity.getSupportFragmentManager(), "invoice_dialog");
                // collect the names of shops that cannot issue invoices online
                StringBuilder sb = new StringBuilder();
                for (int i3 = 0; i3 < orderConfirmOtherView5.orderConfirm.getShopList().size(); i3++) {
                    // Shops with shopCanInvoice 0 are listed, each followed by a comma.
                    if (orderConfirmOtherView5.orderConfirm.getShopList().get(i3).getShopCanInvoice() == 0) {
                        sb.append(orderConfirmOtherView5.orderConfirm.getShopList().get(i3).getShopName());
                        sb.append(",");
                    }
                }
                String sb2 = sb.toString();
                String shopNames;
                if (TextUtils.isEmpty(sb2)) {
                    shopNames = "";
                } else {
                    // The text is cut at the last comma to drop the trailing one, so "A,B,"
                    // becomes "A,B".
                    shopNames = sb2.substring(0, sb2.lastIndexOf(","));
                }
                // The notice appears only when at least one shop cannot invoice.
                if (!TextUtils.isEmpty(shopNames)) {
                    ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                    builder.type = 1;
                    builder.content = "以下店铺暂不支持线上申请开票，如需发票，请下单后联系平台客服。（" + shopNames + "）";
                    builder.singleButton = true;
                    // The notice cannot be dismissed by tapping outside; it needs its button.
                    builder.canceledOutside = false;
                    builder.confirmMsg = orderConfirmOtherView5.activity.getString(R.string.income_message_validate_i_know);
                    builder.setListener(new ConfirmDialogListener());
                    builder.show(orderConfirmOtherView5.activity.getSupportFragmentManager());
                    return;
                }
                return;
            case 5:
                OrderConfirmOtherView orderConfirmOtherView6 = this.view;
                Objects.requireNonNull(orderConfirmOtherView6);
                OrderInputRecommendDialog orderInputRecommendDialog2 = new OrderInputRecommendDialog();
                Bundle bundle2 = new Bundle();
                bundle2.putString("current_number_key", orderConfirmOtherView6.remark);
                orderInputRecommendDialog2.setArguments(bundle2);
                orderInputRecommendDialog2.confirmListener = new OrderConfirmOtherCallbacks(orderConfirmOtherView6, 4);
                orderInputRecommendDialog2.show(orderConfirmOtherView6.activity.getSupportFragmentManager(), "recommend_dialog");
                return;
            default:
                OrderConfirmOtherView orderConfirmOtherView7 = this.view;
                boolean hasGiftCard = orderConfirmOtherView7.orderConfirm.getGiftCardList() != null
                        && orderConfirmOtherView7.orderConfirm.getGiftCardList().size() != 0;
                if (orderConfirmOtherView7.orderConfirm.getTotalRealPrice() != 0 || hasGiftCard) {
                    orderConfirmOtherView7.showCashGiftDialog();
                    return;
                } else {
                    orderConfirmOtherView7.showConfirmDialog(orderConfirmOtherView7.activity.getString(R.string.confirm_order_cash_gift_card_tips));
                    return;
                }
        }
    }
}
