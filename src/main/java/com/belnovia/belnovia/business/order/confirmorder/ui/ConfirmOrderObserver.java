/*
 * Receives LiveData results for the order-confirmation screens and uses the type given at
 * construction to pick the target. It casts target to one particular dialog, view or activity and
 * updates it from the emitted value. Types 0 and 1 close a card-binding dialog and fire its bind
 * listener; types 2 and 8 fill card-choice dialogs and preselect cards the order already uses;
 * types 3 and 4 build the gift-card summary text; types 5 and 7 finish payment-password flows;
 * type 6 loads invoice text into a web view; any other type refreshes the store list. The type,
 * the target class and the emitted value's class must match, or the casts throw
 * ClassCastException.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.user.service.UserService;
import com.syverio.commonutilslib.StringUtil;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCashGiftListBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderZiJingCardListBean;
import com.belnovia.belnovia.business.order.confirmorder.model.StoreListBean;
import com.belnovia.belnovia.common.textualdescription.model.TextualDescriptionBean;

import java.util.List;

public final class ConfirmOrderObserver implements Observer {
    public final int type;
    /**
     * Held as Object because its real class depends on type; each case casts it before use.
     */
    public final Object target;

    public ConfirmOrderObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0:
                OrderBindGiftCardDialog bindGiftCardDialog = (OrderBindGiftCardDialog) target;
                // The dialog is dismissed before its listener is notified, and the emitted value
                // is not read.
                bindGiftCardDialog.dismiss();
                if (bindGiftCardDialog.bindListener != null) {
                    bindGiftCardDialog.bindListener.onBindClick();
                }
                break;
            case 1:
                OrderBindZiJingCardDialog bindZiJingCardDialog = (OrderBindZiJingCardDialog) target;
                bindZiJingCardDialog.dismiss();
                if (bindZiJingCardDialog.bindListener != null) {
                    bindZiJingCardDialog.bindListener.onBindClick();
                }
                break;
            case 2:
                OrderCashGiftDialog cashGiftDialog = (OrderCashGiftDialog) target;
                OrderCashGiftListBean listBean = (OrderCashGiftListBean) o;
                // A null or empty list switches the dialog to its empty state: the list and both
                // action buttons are hidden, and only the bind-card button shows.
                if (listBean.getList() == null || listBean.getList().size() == 0) {
                    cashGiftDialog.cardsRecyclerView.setVisibility(View.GONE);
                    cashGiftDialog.noDataLayout.setVisibility(View.VISIBLE);
                    cashGiftDialog.bindButton.setVisibility(View.GONE);
                    cashGiftDialog.okButton.setVisibility(View.GONE);
                    cashGiftDialog.bindCardButton.setVisibility(View.VISIBLE);
                } else {
                    cashGiftDialog.cashGiftList = listBean.getList();
                    cashGiftDialog.noDataLayout.setVisibility(View.GONE);
                    cashGiftDialog.bindButton.setVisibility(View.VISIBLE);
                    cashGiftDialog.okButton.setVisibility(View.VISIBLE);
                    cashGiftDialog.bindCardButton.setVisibility(View.GONE);
                    cashGiftDialog.cardsRecyclerView.setVisibility(View.VISIBLE);

                    BaseQuickAdapter adapter = cashGiftDialog.cashGiftAdapter;
                    List<OrderCashGiftListBean.ListBean> data = listBean.getList();

                    // Marks each returned card selected (1) when its cardSeq matches any entry in
                    // giftCardList and otherwise 0, so earlier choices survive a reload. For
                    // example, with giftCardList holding A and C and the server returning A, B, C,
                    // the flags become 1, 0, 1. The cardSeq of each returned card must be
                    // non-null, since equals is called on it.
                    for (OrderCashGiftListBean.ListBean item : data) {
                        String cardSeq = item.getCardSeq();
                        boolean isContain = false;
                        if (cashGiftDialog.giftCardList != null && cashGiftDialog.giftCardList.size() != 0) {
                            for (int i = 0; i < cashGiftDialog.giftCardList.size(); i++) {
                                if (cardSeq.equals(cashGiftDialog.giftCardList.get(i).getCardSeq())) {
                                    isContain = true;
                                    break;
                                }
                            }
                        }
                        if (isContain) {
                            item.setSelected(1);
                        } else {
                            item.setSelected(0);
                        }
                    }
                    adapter.setNewData(data);
                }
                break;
            case 3:
                OrderConfirmOtherView otherView = (OrderConfirmOtherView) target;
                OrderCashGiftListBean cashGifts = (OrderCashGiftListBean) o;
                // An applied discount, or a null list, shows the discount in red as "-￥" followed
                // by StringUtil.centsToYuanSimple of getGiftCardDiscount. A null list with a zero
                // discount therefore also takes this branch.
                if (otherView.orderConfirm.getGiftCardDiscount() != 0 || cashGifts.getList() == null) {
                    otherView.cashGiftDescText.setText("-￥" + StringUtil.centsToYuanSimple(otherView.orderConfirm.getGiftCardDiscount()));
                    otherView.cashGiftDescText.setTextColor(ContextCompat.getColor(otherView.activity, R.color.color_dc0000));
                } else {
                    String giftCard = "无可用";
                    int count = 0;
                    // The text starts as the no-cards label; an empty list, or businessId 2, keeps
                    // that label whatever the cards say.
                    if (cashGifts.getList().size() != 0) {
                        if (otherView.businessId == 2) {
                            giftCard = "无可用";
                        } else {
                            for (OrderCashGiftListBean.ListBean card : cashGifts.getList()) {
                                // In read-only mode, a card whose base id fails isRiceCard
                                // is marked unusable before counting. This changes the list item
                                // itself.
                                if (otherView.readOnly) {
                                    if (!OrderConfirmOtherView.isRiceCard(card.getGiftCardBaseId())) {
                                        card.setIsUsable(0);
                                    }
                                }
                                // Example: usable flags 1, 0, 1 give a count of 2 and the text
                                // "2张可用".
                                if (card.getIsUsable() == 1) {
                                    count++;
                                }
                            }
                            if (count > 0) {
                                giftCard = count + "张可用";
                            }
                        }
                    }
                    otherView.cashGiftDescText.setText(giftCard);
                    // Grey is set first and is replaced by red only when at least one card is
                    // usable.
                    otherView.cashGiftDescText.setTextColor(ContextCompat.getColor(otherView.activity, R.color.color_999999));
                    if (count > 0){
                        otherView.cashGiftDescText.setTextColor(ContextCompat.getColor(otherView.activity, R.color.color_dc0000));
                    }
                }
                break;
            case 4:
                OrderConfirmScoreOtherView scoreOtherView = (OrderConfirmScoreOtherView) target;
                OrderCashGiftListBean scoreCashGifts = (OrderCashGiftListBean) o;
                // Same rules as case 3 but read from orderBean, with no read-only marking, and the
                // summary stays grey even when cards are usable.
                if (scoreOtherView.orderBean.getGiftCardDiscount() != 0 || scoreCashGifts.getList() == null) {
                    scoreOtherView.cashGiftDesc.setText("-￥" + StringUtil.centsToYuanSimple(scoreOtherView.orderBean.getGiftCardDiscount()));
                    scoreOtherView.cashGiftDesc.setTextColor(ContextCompat.getColor(scoreOtherView.activity, R.color.color_dc0000));
                } else {
                    String giftCard = "无可用";
                    int count = 0;
                    if (scoreCashGifts.getList().size() != 0) {
                        if (scoreOtherView.businessId == 2) {
                            giftCard = "无可用";
                        } else {
                            for (OrderCashGiftListBean.ListBean card : scoreCashGifts.getList()) {
                                if (card.getIsUsable() == 1) {
                                    count++;
                                }
                            }
                            if (count > 0) {
                                giftCard = count + "张可用";
                            }
                        }
                    }
                    scoreOtherView.cashGiftDesc.setText(giftCard);
                    scoreOtherView.cashGiftDesc.setTextColor(ContextCompat.getColor(scoreOtherView.activity, R.color.color_999999));
                }
                break;
            case 5:
                OrderInputPasswordDialog inputPasswordDialog = (OrderInputPasswordDialog) target;
                BaseBean passwordResult = (BaseBean) o;
                // The emitted BaseBean is not read. The stored mPassword reaches the listener
                // before the dialog is dismissed.
                inputPasswordDialog.hideLoading();
                if (inputPasswordDialog.mInputSuccessListener != null) {
                    inputPasswordDialog.mInputSuccessListener.onInputSuccess(inputPasswordDialog.mPassword);
                }
                inputPasswordDialog.dismiss();
                break;
            case 6:
                OrderInvoiceWriteDialog invoiceWriteDialog = (OrderInvoiceWriteDialog) target;
                TextualDescriptionBean description = (TextualDescriptionBean) o;
                // The description is loaded as an HTML string with null base and history URLs.
                invoiceWriteDialog.textualWebView.loadDataWithBaseURL(
                        null, description.getDescription(), "text/html", "UTF-8", null
                );
                break;
            case 7:
                OrderSettingPasswordDialog settingPasswordDialog = (OrderSettingPasswordDialog) target;
                BaseBean settingResult = (BaseBean) o;
                settingPasswordDialog.hideLoading();
                settingPasswordDialog.showToastWithDetail("设置成功", settingPasswordDialog.getString(R.string.icon_font_select));
                if (settingPasswordDialog.listener != null) {
                    settingPasswordDialog.listener.onSettingSuccess();
                }
                // Sets isSetPayPassword to 1 on the user info from UserService; this happens after
                // the listener runs and before the dialog closes.
                UserService.getInstance().getUserInfo(settingPasswordDialog.getActivity()).setIsSetPayPassword(1);
                settingPasswordDialog.dismiss();
                break;
            case 8:
                OrderZiJingCardsDialog ziJingCardsDialog = (OrderZiJingCardsDialog) target;
                OrderZiJingCardListBean ziJingCards = (OrderZiJingCardListBean) o;
                // The empty state shows bindButton and hides bindCardButton, which is the reverse
                // of the non-empty layout.
                if (ziJingCards.getList() == null || ziJingCards.getList().size() == 0) {
                    ziJingCardsDialog.noDataLayout.setVisibility(View.VISIBLE);
                    ziJingCardsDialog.cardsRecyclerView.setVisibility(View.GONE);
                    ziJingCardsDialog.useWarnText.setVisibility(View.GONE);
                    ziJingCardsDialog.okButton.setVisibility(View.GONE);
                    ziJingCardsDialog.bindCardButton.setVisibility(View.GONE);
                    ziJingCardsDialog.bindButton.setVisibility(View.VISIBLE);
                } else {
                    ziJingCardsDialog.noDataLayout.setVisibility(View.GONE);
                    ziJingCardsDialog.cardsRecyclerView.setVisibility(View.VISIBLE);
                    ziJingCardsDialog.useWarnText.setVisibility(View.VISIBLE);
                    ziJingCardsDialog.okButton.setVisibility(View.VISIBLE);
                    ziJingCardsDialog.bindCardButton.setVisibility(View.VISIBLE);
                    ziJingCardsDialog.bindButton.setVisibility(View.GONE);

                    OrderZiJingCardsDialog.CardsListAdapter cardsAdapter = ziJingCardsDialog.adapter;
                    List<OrderZiJingCardListBean.ListBean> cards = ziJingCards.getList();
                    List<OrderConfirmBean.CardTicketListBean> list = ziJingCardsDialog.cardTicketList;

                    // For each ticket already on the order, the first card with the same id is set
                    // selected and the search stops. Cards with no match keep whatever select flag
                    // the server sent. Ticket ids must be non-null.
                    if (list != null && list.size() != 0) {
                        for (int i = 0; i < ziJingCardsDialog.cardTicketList.size(); i++) {
                            String cardId = ziJingCardsDialog.cardTicketList.get(i).getId();
                            for (int j = 0; j < cards.size(); j++) {
                                if (cardId.equals(cards.get(j).getId())) {
                                    cards.get(j).setSelect(true);
                                    break;
                                }
                            }
                        }
                    }
                    cardsAdapter.cards = cards;
                    cardsAdapter.notifyDataSetChanged();
                }
                break;
            default:
                StoreListActivity storeListActivity = (StoreListActivity) target;
                StoreListBean storeListBean = (StoreListBean) o;
                // Loading is hidden first, then storeList takes the server list even when that
                // list is null.
                storeListActivity.hideCommonLoading();
                //更新Data数据
                List<StoreListBean.ListBean> stores = storeListBean.getList();
                storeListActivity.storeList = stores;

                if (stores == null || stores.size() == 0) {
                    // No stores clears any previous selection and shows the empty-state layout.
                    storeListActivity.selectedStore = null;
                    ((com.belnovia.belnovia.databinding.AppStoreListActivityBinding) storeListActivity.binding).linearLayout.setVisibility(View.VISIBLE);

                } else {
                    ((com.belnovia.belnovia.databinding.AppStoreListActivityBinding) storeListActivity.binding).linearLayout.setVisibility(View.GONE);
                    //设置选中状态
                    if (storeListActivity.selectedStore != null) {
                        // Marks 1 on the store whose id equals the selected store's id and 0 on
                        // the rest. With no selected store, the server's flags are left as sent.
                        for (int i = 0; i < storeListActivity.storeList.size(); i++) {
                            if (storeListActivity.storeList.get(i).getId() == storeListActivity.selectedStore.getId()) {
                                storeListActivity.storeList.get(i).setSelected(1);
                            } else {
                                storeListActivity.storeList.get(i).setSelected(0);
                            }
                        }
                    }
                    // The adapter is given the list after the flags are set, so it draws the final
                    // selection.
                    storeListActivity.storeListAdapter.setNewData(storeListActivity.storeList);
                }
                break;
        }
    }
}
