package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.JsonUtil;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardDetailBean;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardListBean;

/**
 * One Observer class serves two streams. callbackType 0 treats the value as a card list and any
 * other value as a card detail, so the cast in each branch must match the LiveData this instance
 * observes.
 */
public final class CashGiftCardListObserver implements Observer {
    public final int callbackType;

    public final CashGiftCardListFragment fragment;

    public CashGiftCardListObserver(CashGiftCardListFragment fragment, int i) {
        this.callbackType = i;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.callbackType) {
            case 0:
                CashGiftCardListFragment cashGiftCardListFragment = this.fragment;
                CashGiftCardListBean cashGiftCardListBean = (CashGiftCardListBean) obj;
                int i = CashGiftCardListFragment.DEFAULT_TAB;
                cashGiftCardListFragment.hideLoading();
                // All six lists are emptied before refilling, so a reload replaces the previous
                // result instead of appending to it. With a null bean or missing lists they stay
                // empty and the no-data layout is shown.
                cashGiftCardListFragment.overdueCards.clear();
                cashGiftCardListFragment.overdueTypeOneCards.clear();
                cashGiftCardListFragment.overdueTypeThreeCards.clear();
                cashGiftCardListFragment.usableTypeOneCards.clear();
                cashGiftCardListFragment.usableTypeThreeCards.clear();
                cashGiftCardListFragment.usableCards.clear();
                if (cashGiftCardListBean != null) {
                    if (!(cashGiftCardListBean.getUsable() == null || cashGiftCardListBean.getUsable().getList() == null)) {
                        for (CashGiftCardListBean.CashGiftCardBean cashGiftCardBean : cashGiftCardListBean.getUsable().getList()) {
                            // Each card goes into the combined list and into at most one type
                            // list. A card type other than 1 or 3 shows only under filter 0; for
                            // example, types 1, 3 and 5 give three usable cards, one type-one and
                            // one type-three.
                            if (cashGiftCardBean.getCardType() == 1) {
                                cashGiftCardListFragment.usableTypeOneCards.add(cashGiftCardBean);
                            }
                            if (cashGiftCardBean.getCardType() == 3) {
                                cashGiftCardListFragment.usableTypeThreeCards.add(cashGiftCardBean);
                            }
                            cashGiftCardListFragment.usableCards.add(cashGiftCardBean);
                        }
                    }
                    if (!(cashGiftCardListBean.getOverdue() == null || cashGiftCardListBean.getOverdue().getList() == null)) {
                        for (CashGiftCardListBean.CashGiftCardBean cashGiftCardBean2 : cashGiftCardListBean.getOverdue().getList()) {
                            if (cashGiftCardBean2.getCardType() == 1) {
                                cashGiftCardListFragment.overdueTypeOneCards.add(cashGiftCardBean2);
                            }
                            if (cashGiftCardBean2.getCardType() == 3) {
                                cashGiftCardListFragment.overdueTypeThreeCards.add(cashGiftCardBean2);
                            }
                            cashGiftCardListFragment.overdueCards.add(cashGiftCardBean2);
                        }
                    }
                }
                // status 1 shows the usable cards, any other status the overdue cards;
                // the filter picks all cards (0), card type 1 (1) or card type 3 (2)
                if (cashGiftCardListFragment.tabIndex == 1) {
                    // A cardTypeFilter outside 0 to 2 leaves both layouts as they were, for either
                    // status.
                    int i2 = cashGiftCardListFragment.selectedTab;
                    if (i2 == 0) {
                        if (cashGiftCardListFragment.usableCards.size() > 0) {
                            // 0 is View.VISIBLE and 8 is View.GONE. The list and the no-data
                            // layout are always switched as a pair, one shown and one hidden.
                            cashGiftCardListFragment.refreshLayout.setVisibility(0);
                            cashGiftCardListFragment.noDataLayout.setVisibility(8);
                            cashGiftCardListFragment.listHelper.setData(cashGiftCardListFragment.usableCards, cashGiftCardListFragment.usableCards.size());
                            ((CashGiftCardActivity) cashGiftCardListFragment.getActivity()).updateTabTitles(cashGiftCardListFragment.tabIndex, cashGiftCardListFragment.usableCards.size());
                            return;
                        }
                        cashGiftCardListFragment.refreshLayout.setVisibility(8);
                        cashGiftCardListFragment.noDataLayout.setVisibility(0);
                        ((CashGiftCardActivity) cashGiftCardListFragment.getActivity()).updateTabTitles(cashGiftCardListFragment.tabIndex, 0);
                    } else if (i2 == 1) {
                        if (cashGiftCardListFragment.usableTypeOneCards.size() > 0) {
                            cashGiftCardListFragment.refreshLayout.setVisibility(0);
                            cashGiftCardListFragment.noDataLayout.setVisibility(8);
                            cashGiftCardListFragment.listHelper.setData(cashGiftCardListFragment.usableTypeOneCards, cashGiftCardListFragment.usableTypeOneCards.size());
                        } else {
                            cashGiftCardListFragment.refreshLayout.setVisibility(8);
                            cashGiftCardListFragment.noDataLayout.setVisibility(0);
                        }
                    } else if (i2 == 2) {
                        if (cashGiftCardListFragment.usableTypeThreeCards.size() > 0) {
                            cashGiftCardListFragment.refreshLayout.setVisibility(0);
                            cashGiftCardListFragment.noDataLayout.setVisibility(8);
                            cashGiftCardListFragment.listHelper.setData(cashGiftCardListFragment.usableTypeThreeCards, cashGiftCardListFragment.usableTypeThreeCards.size());
                        } else {
                            cashGiftCardListFragment.refreshLayout.setVisibility(8);
                            cashGiftCardListFragment.noDataLayout.setVisibility(0);
                        }
                    }
                } else if (cashGiftCardListFragment.selectedTab == 0) {
                    if (cashGiftCardListFragment.overdueCards.size() > 0) {
                        cashGiftCardListFragment.refreshLayout.setVisibility(0);
                        cashGiftCardListFragment.noDataLayout.setVisibility(8);
                        cashGiftCardListFragment.listHelper.setData(cashGiftCardListFragment.overdueCards, cashGiftCardListFragment.overdueCards.size());
                        ((CashGiftCardActivity) cashGiftCardListFragment.getActivity()).updateTabTitles(cashGiftCardListFragment.tabIndex, cashGiftCardListFragment.overdueCards.size());
                        return;
                    }
                    cashGiftCardListFragment.refreshLayout.setVisibility(8);
                    cashGiftCardListFragment.noDataLayout.setVisibility(0);
                    ((CashGiftCardActivity) cashGiftCardListFragment.getActivity()).updateTabTitles(cashGiftCardListFragment.tabIndex, 0);
                } else if (cashGiftCardListFragment.selectedTab == 1) {
                    if (cashGiftCardListFragment.overdueTypeOneCards.size() > 0) {
                        cashGiftCardListFragment.refreshLayout.setVisibility(0);
                        cashGiftCardListFragment.noDataLayout.setVisibility(8);
                        cashGiftCardListFragment.listHelper.setData(cashGiftCardListFragment.overdueTypeOneCards, cashGiftCardListFragment.overdueTypeOneCards.size());
                        return;
                    }
                    cashGiftCardListFragment.refreshLayout.setVisibility(8);
                    cashGiftCardListFragment.noDataLayout.setVisibility(0);
                } else if (cashGiftCardListFragment.selectedTab == 2) {
                    if (cashGiftCardListFragment.overdueTypeThreeCards.size() > 0) {
                        cashGiftCardListFragment.refreshLayout.setVisibility(0);
                        cashGiftCardListFragment.noDataLayout.setVisibility(8);
                        cashGiftCardListFragment.listHelper.setData(cashGiftCardListFragment.overdueTypeThreeCards, cashGiftCardListFragment.overdueTypeThreeCards.size());
                        return;
                    }
                    cashGiftCardListFragment.refreshLayout.setVisibility(8);
                    cashGiftCardListFragment.noDataLayout.setVisibility(0);
                }
                return;
            // In the detail branch, the detail goes to the dialog as JSON along with the detail
            // mode already held by the fragment. That field must be set before the detail
            // request returns.
            default:
                CashGiftCardListFragment cashGiftCardListFragment2 = this.fragment;
                CashGiftCardDetailBean cashGiftCardDetailBean = (CashGiftCardDetailBean) obj;
                int i3 = CashGiftCardListFragment.DEFAULT_TAB;
                cashGiftCardListFragment2.hideLoading();
                CashGiftCardListDialogFragment cashGiftCardListDialogFragment = new CashGiftCardListDialogFragment();
                cashGiftCardListDialogFragment.detailJson = JsonUtil.toJson(cashGiftCardDetailBean);
                cashGiftCardListDialogFragment.adapterMode = cashGiftCardListFragment2.selectedAction;
                // getActivity() must be non-null when the detail arrives. The dialog is added
                // under the tag "gift_card_detail_dialog".
                cashGiftCardListDialogFragment.show(cashGiftCardListFragment2.getActivity().getSupportFragmentManager(), "gift_card_detail_dialog");
                return;
        }
    }
}
