/*
 * Handles the list fragment's add button and its two filter buttons, with type choosing which.
 * Type 0 shows the add dialog, creating it on first use. Type 1 and any other value each toggle a
 * filter in the fragment's selectedTab, redraw the buttons and reset listHelper to page 1. They
 * then show one of six lists the fragment already holds, chosen by tabIndex (usable when 1,
 * overdue otherwise) and selectedTab (all cards when 0, else the type-one or type-three subset).
 * No request is made; switching filters only swaps in data the fragment already has.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import android.view.View;

public final class CashGiftCardListTabClickListener implements View.OnClickListener {
    /**
     * 0 for the add button, 1 for the type-one filter, any other value for the type-three filter.
     */
    public final int type;
    public final CashGiftCardListFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The dialog is kept on the fragment and reused, so bindCardCallback is attached
                // only once, when the dialog is first built.
                if (fragment.addDialog == null) {
                    fragment.addDialog = new CashGiftCardAddDialogFragment();
                    fragment.addDialog.bindCardCallback = new CashGiftCardListFailureObserver(fragment, 2);
                }
                // The dialog is shown through the host activity's fragment manager, so the
                // fragment must be attached to an activity when clicked.
                fragment.addDialog.show(fragment.getActivity().getSupportFragmentManager(), "bind_card_dialog");
                break;
            case 1:
                //再次点击已选中的筛选时取消筛选
                if (fragment.selectedTab != 1){
                    // The two filters exclude each other: from 0 or 2 a click selects 1, and a
                    // second click on 1 returns to 0 and shows all cards again.
                    fragment.selectedTab = 1;
                } else {
                    fragment.selectedTab = 0;
                }

                // Buttons are redrawn only after selectedTab has its new value, so they show the
                // new choice.
                fragment.updateTabButtons();
                // The page counter restarts at 1 because the shown list is replaced from the start
                // below.
                fragment.listHelper.currentPage = 1;
                // tabIndex 1 means the usable cards are shown; any other value means the overdue
                // ones.
                if (fragment.tabIndex == 1) {
                    if (fragment.selectedTab == 0) {
                        if (fragment.usableCards.size() > 0) {
                            fragment.refreshLayout.setVisibility(View.VISIBLE);
                            fragment.noDataLayout.setVisibility(View.GONE);
                            fragment.listHelper.setData(fragment.usableCards, fragment.usableCards.size());
                        } else {
                            // On an empty list listHelper gets no new data and keeps its previous
                            // rows; they are only hidden behind noDataLayout.
                            fragment.refreshLayout.setVisibility(View.GONE);
                            fragment.noDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (fragment.usableTypeOneCards.size() > 0) {
                        fragment.refreshLayout.setVisibility(View.VISIBLE);
                        fragment.noDataLayout.setVisibility(View.GONE);
                        fragment.listHelper.setData(fragment.usableTypeOneCards, fragment.usableTypeOneCards.size());
                    } else {
                        fragment.refreshLayout.setVisibility(View.GONE);
                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else if (fragment.selectedTab == 0) {
                    if (fragment.overdueCards.size() > 0) {
                        fragment.refreshLayout.setVisibility(View.VISIBLE);
                        fragment.noDataLayout.setVisibility(View.GONE);
                        fragment.listHelper.setData(fragment.overdueCards, fragment.overdueCards.size());
                    } else {
                        fragment.refreshLayout.setVisibility(View.GONE);
                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else if (fragment.overdueTypeOneCards.size() > 0) {
                    fragment.refreshLayout.setVisibility(View.VISIBLE);
                    fragment.noDataLayout.setVisibility(View.GONE);
                    fragment.listHelper.setData(fragment.overdueTypeOneCards, fragment.overdueTypeOneCards.size());
                } else {
                    fragment.refreshLayout.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Any type other than 0 and 1 lands here and repeats the type-1 logic, with
            // selectedTab 2 and the type-three lists in place of the type-one ones.
            default:
                //再次点击已选中的筛选时取消筛选
                if (fragment.selectedTab != 2){
                    // E.g. from 1 a click here selects 2 directly; clicking 2 again clears the
                    // filter to 0.
                    fragment.selectedTab = 2;
                } else {
                    fragment.selectedTab = 0;
                }

                fragment.updateTabButtons();
                fragment.listHelper.currentPage = 1;
                if (fragment.tabIndex == 1) {
                    if (fragment.selectedTab == 0) {
                        if (fragment.usableCards.size() > 0) {
                            fragment.refreshLayout.setVisibility(View.VISIBLE);
                            fragment.noDataLayout.setVisibility(View.GONE);
                            fragment.listHelper.setData(fragment.usableCards, fragment.usableCards.size());
                        } else {
                            fragment.refreshLayout.setVisibility(View.GONE);
                            fragment.noDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (fragment.usableTypeThreeCards.size() > 0) {
                        fragment.refreshLayout.setVisibility(View.VISIBLE);
                        fragment.noDataLayout.setVisibility(View.GONE);
                        fragment.listHelper.setData(fragment.usableTypeThreeCards, fragment.usableTypeThreeCards.size());
                    } else {
                        fragment.refreshLayout.setVisibility(View.GONE);
                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else if (fragment.selectedTab == 0) {
                    if (fragment.overdueCards.size() > 0) {
                        fragment.refreshLayout.setVisibility(View.VISIBLE);
                        fragment.noDataLayout.setVisibility(View.GONE);
                        fragment.listHelper.setData(fragment.overdueCards, fragment.overdueCards.size());
                    } else {
                        fragment.refreshLayout.setVisibility(View.GONE);
                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else if (fragment.overdueTypeThreeCards.size() > 0) {
                    // Reached only with tabIndex not 1 and selectedTab 2, so the overdue
                    // type-three subset is shown.
                    fragment.refreshLayout.setVisibility(View.VISIBLE);
                    fragment.noDataLayout.setVisibility(View.GONE);
                    fragment.listHelper.setData(fragment.overdueTypeThreeCards, fragment.overdueTypeThreeCards.size());
                } else {
                    fragment.refreshLayout.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public CashGiftCardListTabClickListener(final CashGiftCardListFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
