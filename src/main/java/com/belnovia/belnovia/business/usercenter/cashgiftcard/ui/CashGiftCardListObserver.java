/*
 * Handles LiveData updates for the cash gift card list screen. Type 0 receives the card list and
 * sorts its usable and overdue cards into six lists owned by the fragment. It then shows either
 * the list or the no-data layout for the current status and filter, and for the all-cards filter
 * it updates the activity's tab title count. Any other type receives a card detail and opens a
 * detail dialog. The fragment's tabIndex, selectedTab and selectedAction are read, not passed in,
 * so they must already be set when a value arrives.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.JsonUtil;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardDetailBean;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardListBean;

public final class CashGiftCardListObserver implements Observer {
    /**
     * 0 selects the card list branch of onChanged and every other value selects the detail branch,
     * so the LiveData being observed must carry the matching payload.
     */
    public final int callbackType;

    public final CashGiftCardListFragment fragment;

    public CashGiftCardListObserver(CashGiftCardListFragment fragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.callbackType) {
            case 0:
                // The cast assumes this observer is attached to a list LiveData; any other payload
                // throws ClassCastException here.
                CashGiftCardListBean cashGiftCardListBean = (CashGiftCardListBean) value;
                fragment.hideLoading();
                // All six lists are cleared before the null check, so a null bean leaves them
                // empty and the code below falls through to the no-data layout.
                fragment.overdueCards.clear();
                fragment.overdueTypeOneCards.clear();
                fragment.overdueTypeThreeCards.clear();
                fragment.usableTypeOneCards.clear();
                fragment.usableTypeThreeCards.clear();
                fragment.usableCards.clear();
                if (cashGiftCardListBean != null) {
                    // A missing usable group, or a null card list inside it, is skipped rather
                    // than treated as an error.
                    if (!(cashGiftCardListBean.getUsable() == null || cashGiftCardListBean.getUsable().getList() == null)) {
                        for (CashGiftCardListBean.CashGiftCardBean usableCard : cashGiftCardListBean.getUsable().getList()) {
                            // Type 1 and type 3 cards also go into their filter lists, while every
                            // card of any type goes into the all list. For example, usable types
                            // [1, 3, 2] give 3 cards in the all list, 1 in type-one and 1 in
                            // type-three.
                            if (usableCard.getCardType() == 1) {
                                fragment.usableTypeOneCards.add(usableCard);
                            }
                            if (usableCard.getCardType() == 3) {
                                fragment.usableTypeThreeCards.add(usableCard);
                            }
                            fragment.usableCards.add(usableCard);
                        }
                    }
                    // Overdue cards are sorted the same way into the three overdue lists.
                    if (!(cashGiftCardListBean.getOverdue() == null || cashGiftCardListBean.getOverdue().getList() == null)) {
                        for (CashGiftCardListBean.CashGiftCardBean overdueCard : cashGiftCardListBean.getOverdue().getList()) {
                            if (overdueCard.getCardType() == 1) {
                                fragment.overdueTypeOneCards.add(overdueCard);
                            }
                            if (overdueCard.getCardType() == 3) {
                                fragment.overdueTypeThreeCards.add(overdueCard);
                            }
                            fragment.overdueCards.add(overdueCard);
                        }
                    }
                }
                // status 1 shows the usable cards, any other status the overdue cards;
                // the filter picks all cards (0), card type 1 (1) or card type 3 (2)
                if (fragment.tabIndex == 1) {
                    int selectedTab = fragment.selectedTab;
                    // Only the all-cards filter updates the tab title, using the full usable count
                    // or 0; the type filters leave the title as it was.
                    if (selectedTab == 0) {
                        if (fragment.usableCards.size() > 0) {
                            // The list and the no-data layout are always switched as a pair, one
                            // shown and one hidden.
                            fragment.refreshLayout.setVisibility(View.VISIBLE);
                            fragment.noDataLayout.setVisibility(View.GONE);
                            fragment.listHelper.setData(fragment.usableCards, fragment.usableCards.size());
                            ((CashGiftCardActivity) fragment.getActivity()).updateTabTitles(fragment.tabIndex, fragment.usableCards.size());
                            return;
                        }
                        fragment.refreshLayout.setVisibility(View.GONE);
                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                        ((CashGiftCardActivity) fragment.getActivity()).updateTabTitles(fragment.tabIndex, 0);
                    } else if (selectedTab == 1) {
                        // An empty type filter only swaps visibility to the no-data layout and
                        // does not call setData.
                        if (fragment.usableTypeOneCards.size() > 0) {
                            fragment.refreshLayout.setVisibility(View.VISIBLE);
                            fragment.noDataLayout.setVisibility(View.GONE);
                            fragment.listHelper.setData(fragment.usableTypeOneCards, fragment.usableTypeOneCards.size());
                        } else {
                            fragment.refreshLayout.setVisibility(View.GONE);
                            fragment.noDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (selectedTab == 2) {
                        if (fragment.usableTypeThreeCards.size() > 0) {
                            fragment.refreshLayout.setVisibility(View.VISIBLE);
                            fragment.noDataLayout.setVisibility(View.GONE);
                            fragment.listHelper.setData(fragment.usableTypeThreeCards, fragment.usableTypeThreeCards.size());
                        } else {
                            fragment.refreshLayout.setVisibility(View.GONE);
                            fragment.noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (fragment.selectedTab == 0) {
                    // Any status other than 1 ends up here and shows overdue cards, using the same
                    // filter values as the usable branch.
                    if (fragment.overdueCards.size() > 0) {
                        fragment.refreshLayout.setVisibility(View.VISIBLE);
                        fragment.noDataLayout.setVisibility(View.GONE);
                        fragment.listHelper.setData(fragment.overdueCards, fragment.overdueCards.size());
                        ((CashGiftCardActivity) fragment.getActivity()).updateTabTitles(fragment.tabIndex, fragment.overdueCards.size());
                        return;
                    }
                    fragment.refreshLayout.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                    ((CashGiftCardActivity) fragment.getActivity()).updateTabTitles(fragment.tabIndex, 0);
                } else if (fragment.selectedTab == 1) {
                    if (fragment.overdueTypeOneCards.size() > 0) {
                        fragment.refreshLayout.setVisibility(View.VISIBLE);
                        fragment.noDataLayout.setVisibility(View.GONE);
                        fragment.listHelper.setData(fragment.overdueTypeOneCards, fragment.overdueTypeOneCards.size());
                        return;
                    }
                    fragment.refreshLayout.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                } else if (fragment.selectedTab == 2) {
                    if (fragment.overdueTypeThreeCards.size() > 0) {
                        fragment.refreshLayout.setVisibility(View.VISIBLE);
                        fragment.noDataLayout.setVisibility(View.GONE);
                        fragment.listHelper.setData(fragment.overdueTypeThreeCards, fragment.overdueTypeThreeCards.size());
                        return;
                    }
                    fragment.refreshLayout.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                }
                // A selectedTab outside 0 to 2 matches no branch and leaves visibility and list
                // data as they were.
                return;
            // In the detail branch, the detail goes to the dialog as JSON along with the detail
            // mode already held by the fragment. That field must be set before the detail
            // request returns.
            default:
                // The cast assumes the payload comes from a detail LiveData.
                CashGiftCardDetailBean cashGiftCardDetailBean = (CashGiftCardDetailBean) value;
                fragment.hideLoading();
                CashGiftCardListDialogFragment cashGiftCardListDialogFragment = new CashGiftCardListDialogFragment();
                // The dialog receives the detail as JsonUtil output, not as the bean object.
                cashGiftCardListDialogFragment.detailJson = JsonUtil.toJson(cashGiftCardDetailBean);
                cashGiftCardListDialogFragment.adapterMode = fragment.selectedAction;
                // The dialog is shown on the activity's fragment manager under the tag
                // gift_card_detail_dialog, so getActivity must not be null when the detail
                // arrives.
                cashGiftCardListDialogFragment.show(fragment.getActivity().getSupportFragmentManager(), "gift_card_detail_dialog");
                return;
        }
    }
}
