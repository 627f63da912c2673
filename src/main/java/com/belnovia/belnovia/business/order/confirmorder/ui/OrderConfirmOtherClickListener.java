/*
 * Handles clicks on the rows of OrderConfirmOtherView, where type chooses the action: asking for
 * delivery times, entering a recommender, or choosing cards, cash gift cards or an invoice. Each
 * dialog it opens is filled from the view's orderConfirm data and given an
 * OrderConfirmOtherCallbacks built on the view with its own type number. The view's activity
 * provides the fragment manager and strings. Several branches first check orderConfirm's prices
 * and lists, and show a tip dialog instead of the picker when there is nothing to apply.
 */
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

public final class OrderConfirmOtherClickListener implements View.OnClickListener {

    /**
     * 0 is time, 1 and 5 are recommender dialogs with different callback types, 2 is cards, 4 is
     * invoice, and 3 and every other value are cash gift cards.
     */
    public final int type;
    public final OrderConfirmOtherView view;

    public OrderConfirmOtherClickListener(OrderConfirmOtherView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (this.type) {
            case 0:
                // Does nothing without a timeListener; the id sent is the ownerSiteId of the first
                // item of the first shop.
                if (view.timeListener != null) {
                    view.timeListener.onTimeSelected(view.orderConfirm.getShopList().get(0).getItemList().get(0).getOwnerSiteId());
                    return;
                }
                return;
            case 1:
                Objects.requireNonNull(view);
                OrderInputRecommendDialog orderInputRecommendDialog = new OrderInputRecommendDialog();
                Bundle bundle = new Bundle();
                // The current remark prefills the dialog under the key current_number_key; case 5
                // repeats this with callback type 4 and the tag recommend_dialog.
                bundle.putString("current_number_key", view.remark);
                orderInputRecommendDialog.setArguments(bundle);
                orderInputRecommendDialog.confirmListener = new OrderConfirmOtherCallbacks(view, 1);
                orderInputRecommendDialog.show(view.activity.getSupportFragmentManager(), "zijing_recommend_dialog");
                return;
            case 2:
                // The card picker is refused with a tip when the real total does not exceed the
                // freight and no card ticket is chosen yet, e.g. total 10 with freight 10 and no
                // tickets. Once any ticket is on the order, it opens even at that price.
                if (view.orderConfirm.getTotalRealPrice() <= view.orderConfirm.getFreight()
                        && (view.orderConfirm.getCardTicketList() == null || view.orderConfirm.getCardTicketList().size() <= 0)) {
                    view.showConfirmDialog(view.activity.getString(R.string.confirm_order_zi_jing_card_tips));
                    return;
                }
                OrderZiJingCardsDialog orderZiJingCardsDialog = new OrderZiJingCardsDialog();
                OrderConfirmBean orderConfirmBean = view.orderConfirm;
                // goodsList stays null when orderConfirm or its shop list is null. Otherwise it
                // has one entry per item across all shops, each with its shop's id, the view's
                // businessId and the item's spu and sub-org ids.
                ArrayList<OrderZiJingCardListForm.GoodsListBean> goodsList = null;
                if (orderConfirmBean != null && orderConfirmBean.getShopList() != null) {
                    goodsList = new ArrayList<>();
                    int i = 0;
                    while (i < orderConfirmBean.getShopList().size()) {
                        if (orderConfirmBean.getShopList().get(i).getItemList() != null) {
                            int j = 0;
                            while (j < orderConfirmBean.getShopList().get(i).getItemList().size()) {
                                OrderZiJingCardListForm.GoodsListBean goodsListBean = new OrderZiJingCardListForm.GoodsListBean();
                                goodsListBean.setSpuId(orderConfirmBean.getShopList().get(i).getItemList().get(j).getSpuId());
                                goodsListBean.setShopId(orderConfirmBean.getShopList().get(i).getShopId());
                                goodsListBean.setBusinessId(view.businessId);
                                goodsListBean.setSubOrgId(orderConfirmBean.getShopList().get(i).getItemList().get(j).getSubOrgId());
                                goodsList.add(goodsListBean);
                                j++;
                            }
                        }
                        i++;
                    }
                }
                orderZiJingCardsDialog.goodsList = goodsList;
                // The order's current card tickets are passed along with the goods.
                orderZiJingCardsDialog.cardTicketList = view.orderConfirm.getCardTicketList();
                orderZiJingCardsDialog.onClickOkListener = new OrderConfirmOtherCallbacks(view, 2);
                orderZiJingCardsDialog.show(view.activity.getSupportFragmentManager(), "card_dialog");
                return;
            case 3:
                // Case 3 and the default apply the same rule: the cash gift dialog opens unless
                // the real total is 0 and no gift card is listed. For example, total 0 with an
                // empty or null list gives the tip, while total 0 with one gift card opens the
                // dialog.
                boolean noGiftCard = view.orderConfirm.getGiftCardList() == null
                        || view.orderConfirm.getGiftCardList().size() == 0;
                if (view.orderConfirm.getTotalRealPrice() != 0 || !noGiftCard) {
                    view.showCashGiftDialog();
                    return;
                } else {
                    view.showConfirmDialog(view.activity.getString(R.string.confirm_order_cash_gift_card_tips));
                    return;
                }
            case 4:
                Objects.requireNonNull(view);
                OrderConfirmInvoiceDialog orderConfirmInvoiceDialog = new OrderConfirmInvoiceDialog();
                orderConfirmInvoiceDialog.invoiceBean = view.orderInvoice;
                // In read-only mode the dialog gets a new address holding only the user's phone
                // from UserService; otherwise it gets the order's consignee.
                if (view.readOnly) {
                    OrderConfirmBean.AddressBean addressBean = new OrderConfirmBean.AddressBean();
                    addressBean.setMobile(UserService.getInstance().getUserInfo(view.activity).getPhone());
                    orderConfirmInvoiceDialog.addressBean = addressBean;
                } else {
                    orderConfirmInvoiceDialog.addressBean = view.orderConfirm.getConsignee();
                }
                orderConfirmInvoiceDialog.invoiceTypes = view.orderConfirm.getInvoiceTypeList();
                orderConfirmInvoiceDialog.listener = new OrderConfirmOtherCallbacks(view, 5);
                // show is called on the invoice dialog before the shop check, so the notice below
                // is shown after it whenever some shop cannot invoice.
                orderConfirmInvoiceDialog.show(view.activity.getSupportFragmentManager(), "invoice_dialog");
                // collect the names of shops that cannot issue invoices online
                StringBuilder shopNameList = new StringBuilder();
                for (int i = 0; i < view.orderConfirm.getShopList().size(); i++) {
                    if (view.orderConfirm.getShopList().get(i).getShopCanInvoice() == 0) {
                        shopNameList.append(view.orderConfirm.getShopList().get(i).getShopName());
                        shopNameList.append(",");
                    }
                }
                String shopNameText = shopNameList.toString();
                String shopNames;
                // Empty when no shop has shopCanInvoice 0; otherwise the last comma is cut, e.g.
                // A,B, becomes A,B.
                if (TextUtils.isEmpty(shopNameText)) {
                    shopNames = "";
                } else {
                    shopNames = shopNameText.substring(0, shopNameText.lastIndexOf(","));
                }
                if (!TextUtils.isEmpty(shopNames)) {
                    ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                    builder.type = 1;
                    builder.content = "以下店铺暂不支持线上申请开票，如需发票，请下单后联系平台客服。（" + shopNames + "）";
                    builder.singleButton = true;
                    // The notice has one button, cannot be dismissed by touching outside, and uses
                    // a plain ConfirmDialogListener.
                    builder.canceledOutside = false;
                    builder.confirmMsg = view.activity.getString(R.string.income_message_validate_i_know);
                    builder.setListener(new ConfirmDialogListener());
                    builder.show(view.activity.getSupportFragmentManager());
                    return;
                }
                return;
            case 5:
                Objects.requireNonNull(view);
                OrderInputRecommendDialog orderInputRecommendDialog2 = new OrderInputRecommendDialog();
                Bundle bundle2 = new Bundle();
                bundle2.putString("current_number_key", view.remark);
                orderInputRecommendDialog2.setArguments(bundle2);
                orderInputRecommendDialog2.confirmListener = new OrderConfirmOtherCallbacks(view, 4);
                orderInputRecommendDialog2.show(view.activity.getSupportFragmentManager(), "recommend_dialog");
                return;
            default:
                boolean hasGiftCard = view.orderConfirm.getGiftCardList() != null
                        && view.orderConfirm.getGiftCardList().size() != 0;
                if (view.orderConfirm.getTotalRealPrice() != 0 || hasGiftCard) {
                    view.showCashGiftDialog();
                    return;
                } else {
                    view.showConfirmDialog(view.activity.getString(R.string.confirm_order_cash_gift_card_tips));
                    return;
                }
        }
    }
}
