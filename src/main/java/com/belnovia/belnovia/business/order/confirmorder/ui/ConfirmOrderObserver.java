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

/**
 * One observer shared by several results. Type sets both the target class and the payload class: 0
 * gift card bind dialog, 1 ZiJing bind dialog, 2 cash gift dialog, 3 OrderConfirmOtherView, 4
 * OrderConfirmScoreOtherView, 5 input password dialog, 6 invoice dialog, 7 setting password
 * dialog, 8 ZiJing cards dialog, any other StoreListActivity. A mismatched target or payload
 * throws ClassCastException.
 */
public final class ConfirmOrderObserver implements Observer {
    public final int type;
    public final Object target;

    public ConfirmOrderObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0:
                OrderBindGiftCardDialog dialog0 = (OrderBindGiftCardDialog) target;
                int defaultValue = OrderBindGiftCardDialog.DEFAULT_VALUE;
                dialog0.dismiss();
                if (dialog0.bindListener != null) {
                    dialog0.bindListener.onBindClick();
                }
                break;
            case 1:
                OrderBindZiJingCardDialog dialog1 = (OrderBindZiJingCardDialog) target;
                int noFlag = OrderBindZiJingCardDialog.NO_FLAG;
                dialog1.dismiss();
                // When opened from ZiJingCardsClickListener, this listener is a
                // ZiJingCardsBindCallback, which reloads the cards list so the newly bound card
                // appears.
                if (dialog1.bindListener != null) {
                    dialog1.bindListener.onBindClick();
                }
                break;
            case 2:
                OrderCashGiftDialog dialog2 = (OrderCashGiftDialog) target;
                OrderCashGiftListBean listBean = (OrderCashGiftListBean) o;
                int noFlag3 = OrderCashGiftDialog.NO_FLAG3;
                // A null or empty list hides the list and the bind and ok buttons, and shows the
                // empty layout and bindCardButton.
                if (listBean.getList() == null || listBean.getList().size() == 0) {
                    dialog2.cardsRecyclerView.setVisibility(View.GONE);
                    dialog2.noDataLayout.setVisibility(View.VISIBLE);
                    dialog2.bindButton.setVisibility(View.GONE);
                    dialog2.okButton.setVisibility(View.GONE);
                    dialog2.bindCardButton.setVisibility(View.VISIBLE);
                } else {
                    dialog2.cashGiftList = listBean.getList();
                    dialog2.noDataLayout.setVisibility(View.GONE);
                    dialog2.bindButton.setVisibility(View.VISIBLE);
                    dialog2.okButton.setVisibility(View.VISIBLE);
                    dialog2.bindCardButton.setVisibility(View.GONE);
                    dialog2.cardsRecyclerView.setVisibility(View.VISIBLE);

                    BaseQuickAdapter adapter = dialog2.cashGiftAdapter;
                    List<OrderCashGiftListBean.ListBean> data = listBean.getList();

                    // An item is marked selected when its cardSeq matches any entry in
                    // giftCardList, the gift cards already chosen. Otherwise it is cleared. An
                    // item with a null cardSeq throws at equals.
                    for (OrderCashGiftListBean.ListBean item : data) {
                        String cardSeq = item.getCardSeq();
                        boolean isContain = false;
                        if (dialog2.giftCardList != null && dialog2.giftCardList.size() != 0) {
                            for (int i = 0; i < dialog2.giftCardList.size(); i++) {
                                if (cardSeq.equals(dialog2.giftCardList.get(i).getCardSeq())) {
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
                OrderConfirmOtherView view3 = (OrderConfirmOtherView) target;
                OrderCashGiftListBean bean = (OrderCashGiftListBean) o;
                // A nonzero applied discount is shown as an amount. A null list takes the same
                // branch, so it shows the zero discount.
                if (view3.orderConfirm.getGiftCardDiscount() != 0 || bean.getList() == null) {
                    view3.cashGiftDescText.setText("-￥" + StringUtil.centsToYuanSimple(view3.orderConfirm.getGiftCardDiscount()));
                    view3.cashGiftDescText.setTextColor(ContextCompat.getColor(view3.activity, R.color.color_dc0000));
                } else {
                    String giftCard = "无可用";
                    int count = 0;
                    if (bean.getList().size() != 0) {
                        // For businessId 2 the text is always the none-usable text, whatever the
                        // list holds.
                        if (view3.businessId == 2) {
                            giftCard = "无可用";
                        } else {
                            for (OrderCashGiftListBean.ListBean listBean1 : bean.getList()) {
                                // In read-only mode, a card whose base id fails isRiceCard
                                // is marked unusable before counting. This changes the list item
                                // itself.
                                if (view3.readOnly) {
                                    if (!OrderConfirmOtherView.isRiceCard(listBean1.getGiftCardBaseId())) {
                                        listBean1.setIsUsable(0);
                                    }
                                }
                                if (listBean1.getIsUsable() == 1) {
                                    count++;
                                }
                            }
                            // For example, 3 usable cards give "3张可用" in red. With 0 usable, the
                            // default text stays in grey.
                            if (count > 0) {
                                giftCard = count + "张可用";
                            }
                        }
                    }
                    view3.cashGiftDescText.setText(giftCard);
                    view3.cashGiftDescText.setTextColor(ContextCompat.getColor(view3.activity, R.color.color_999999));
                    if (count > 0){
                        view3.cashGiftDescText.setTextColor(ContextCompat.getColor(view3.activity, R.color.color_dc0000));
                    }
                }
                break;
            case 4:
                OrderConfirmScoreOtherView view4 = (OrderConfirmScoreOtherView) target;
                OrderCashGiftListBean bean1 = (OrderCashGiftListBean) o;
                // Same rules as type 3, but without the read-only filter, and the text stays grey
                // even when cards are usable.
                if (view4.orderBean.getGiftCardDiscount() != 0 || bean1.getList() == null) {
                    view4.cashGiftDesc.setText("-￥" + StringUtil.centsToYuanSimple(view4.orderBean.getGiftCardDiscount()));
                    view4.cashGiftDesc.setTextColor(ContextCompat.getColor(view4.activity, R.color.color_dc0000));
                } else {
                    String giftCard = "无可用";
                    int count = 0;
                    if (bean1.getList().size() != 0) {
                        if (view4.businessId == 2) {
                            giftCard = "无可用";
                        } else {
                            for (OrderCashGiftListBean.ListBean listBean1 : bean1.getList()) {
                                if (listBean1.getIsUsable() == 1) {
                                    count++;
                                }
                            }
                            if (count > 0) {
                                giftCard = count + "张可用";
                            }
                        }
                    }
                    view4.cashGiftDesc.setText(giftCard);
                    view4.cashGiftDesc.setTextColor(ContextCompat.getColor(view4.activity, R.color.color_999999));
                }
                break;
            case 5:
                OrderInputPasswordDialog dialog5 = (OrderInputPasswordDialog) target;
                BaseBean base5 = (BaseBean) o;
                int initialValue = OrderInputPasswordDialog.INITIAL_VALUE;
                dialog5.hideLoading();
                // The entered password goes to the listener before the dialog closes.
                if (dialog5.mInputSuccessListener != null) {
                    dialog5.mInputSuccessListener.onInputSuccess(dialog5.mPassword);
                }
                dialog5.dismiss();
                break;
            case 6:
                OrderInvoiceWriteDialog dialog6 = (OrderInvoiceWriteDialog) target;
                TextualDescriptionBean bean6 = (TextualDescriptionBean) o;
                // The description is loaded as HTML with no base URL and UTF-8 encoding.
                dialog6.textualWebView.loadDataWithBaseURL(
                        null, bean6.getDescription(), "text/html", "UTF-8", null
                );
                break;
            case 7:
                OrderSettingPasswordDialog dialog7 = (OrderSettingPasswordDialog) target;
                BaseBean base7 = (BaseBean) o;
                int defaultCode = OrderSettingPasswordDialog.DEFAULT_CODE;
                dialog7.hideLoading();
                dialog7.showToastWithDetail("设置成功", dialog7.getString(R.string.icon_font_select));
                if (dialog7.listener != null) {
                    dialog7.listener.onSettingSuccess();
                }
                // This sets the pay-password flag on the user info returned by UserService, so
                // later checks in this session see it set.
                UserService.getInstance().getUserInfo(dialog7.getActivity()).setIsSetPayPassword(1);
                dialog7.dismiss();
                break;
            case 8:
                OrderZiJingCardsDialog dialog8 = (OrderZiJingCardsDialog) target;
                OrderZiJingCardListBean bean8 = (OrderZiJingCardListBean) o;
                int defaultIndex = OrderZiJingCardsDialog.DEFAULT_INDEX;
                // The button roles here are the reverse of type 2: bindButton shows when the list
                // is empty, and bindCardButton when it is not.
                if (bean8.getList() == null || bean8.getList().size() == 0) {
                    dialog8.noDataLayout.setVisibility(View.VISIBLE);
                    dialog8.cardsRecyclerView.setVisibility(View.GONE);
                    dialog8.useWarnText.setVisibility(View.GONE);
                    dialog8.okButton.setVisibility(View.GONE);
                    dialog8.bindCardButton.setVisibility(View.GONE);
                    dialog8.bindButton.setVisibility(View.VISIBLE);
                } else {
                    dialog8.noDataLayout.setVisibility(View.GONE);
                    dialog8.cardsRecyclerView.setVisibility(View.VISIBLE);
                    dialog8.useWarnText.setVisibility(View.VISIBLE);
                    dialog8.okButton.setVisibility(View.VISIBLE);
                    dialog8.bindCardButton.setVisibility(View.VISIBLE);
                    dialog8.bindButton.setVisibility(View.GONE);

                    OrderZiJingCardsDialog.CardsListAdapter adapter8 = dialog8.adapter;
                    List<OrderZiJingCardListBean.ListBean> data8 = bean8.getList();
                    List<OrderConfirmBean.CardTicketListBean> list = dialog8.cardTicketList;

                    // Cards already on the order in cardTicketList are preselected by id. This
                    // step only sets the flag, never clears it, so other cards keep the flag they
                    // arrived with.
                    if (list != null && list.size() != 0) {
                        for (int i = 0; i < dialog8.cardTicketList.size(); i++) {
                            String cardId8 = dialog8.cardTicketList.get(i).getId();
                            for (int j = 0; j < data8.size(); j++) {
                                if (cardId8.equals(data8.get(j).getId())) {
                                    data8.get(j).setSelect(true);
                                    break;
                                }
                            }
                        }
                    }
                    adapter8.cards = data8;
                    adapter8.notifyDataSetChanged();
                }
                break;
            default:
                StoreListActivity activity9 = (StoreListActivity) target;
                StoreListBean bean9 = (StoreListBean) o;
                int defaultFlag = StoreListActivity.DEFAULT_FLAG;
                activity9.hideCommonLoading();
                //更新Data数据
                List<StoreListBean.ListBean> list3 = bean9.getList();
                // storeList is replaced even when the response list is null.
                activity9.storeList = list3;

                if (list3 == null || list3.size() == 0) {
                    // An empty result drops the previous selection.
                    activity9.selectedStore = null;
                    ((com.belnovia.belnovia.databinding.AppStoreListActivityBinding) activity9.binding).linearLayout.setVisibility(View.VISIBLE);

                } else {
                    ((com.belnovia.belnovia.databinding.AppStoreListActivityBinding) activity9.binding).linearLayout.setVisibility(View.GONE);
                    //设置选中状态
                    if (activity9.selectedStore != null) {
                        for (int i = 0; i < activity9.storeList.size(); i++) {
                            if (activity9.storeList.get(i).getId() == activity9.selectedStore.getId()) {
                                activity9.storeList.get(i).setSelected(1);
                            } else {
                                activity9.storeList.get(i).setSelected(0);
                            }
                        }
                    }
                    activity9.storeListAdapter.setNewData(activity9.storeList);
                }
                break;
        }
    }
}
