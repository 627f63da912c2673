/*
 * Handles taps on the points-exchange fragment, with the constructor type choosing the action.
 * Type 0 closes the host activity, type 1 selects the recommended order, type 2 steps through
 * points sorting, and any other type records a sign-in click event and posts to the task event
 * bus. Both sort actions update the tab colours and arrow icon and rewrite the fragment's shared
 * request form. They then reset paging to page 1, show loading and request the goods list, so each
 * sort change starts the list over.
 */
package com.belnovia.belnovia.business.usercenter.task;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.databinding.FragmentTaskIntegralBinding;

public final class TaskIntegralClickListener implements View.OnClickListener {

    // selects which action this shared listener performs
    public final int type;
    public final TaskIntegralFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                fragment.activity.finish();
                return;
            case 1:
                // Tapping the recommended tab while it is already selected (filterIndex 0) changes
                // nothing and sends no request.
                if (fragment.filterIndex != 0) {
                    fragment.filterIndex = 0;
                    ((FragmentTaskIntegralBinding) fragment.binding).tvRecommendTab.setTextColor(fragment.getResources().getColor(R.color.color_ffa813));
                    ((FragmentTaskIntegralBinding) fragment.binding).tvPointSortTab.setTextColor(fragment.getResources().getColor(R.color.color_333333));
                    ((FragmentTaskIntegralBinding) fragment.binding).ivAppGoodsListSalesPriceArr.setImageResource(R.drawable.ic_good_price_default);
                    fragment.requestForm.setSpuSaleNumber(2);
                    fragment.requestForm.setSortByExchangeScore(0);
                    // The page is reset to 1 before it is copied into the form, so the goods
                    // observer treats the response as a first page and replaces the old items
                    // instead of appending to them.
                    fragment.page = 1;
                    fragment.requestForm.setPage(fragment.page);
                    fragment.showLoading();
                    fragment.requestGoodsList();
                    return;
                }
                return;
            case 2:
                // 0: sorted by sales, 1: points ascending, 2: points descending
                int currentFilter = fragment.filterIndex;
                // Trace: from 0 the tap moves to 1 (ascending, and the tab colours swap); from 1
                // it moves to 2 (descending); from 2 it goes back to 1. Any other filterIndex
                // stays as it is but still reloads page 1 below.
                if (currentFilter != 0) {
                    if (currentFilter != 1) {
                        if (currentFilter == 2) {
                            fragment.filterIndex = 1;
                            ((FragmentTaskIntegralBinding) fragment.binding).ivAppGoodsListSalesPriceArr.setImageResource(R.drawable.ic_good_price_up);
                            fragment.requestForm.setSpuSaleNumber(0);
                            fragment.requestForm.setSortByExchangeScore(1);
                        }
                    } else {
                        fragment.filterIndex = 2;
                        ((FragmentTaskIntegralBinding) fragment.binding).ivAppGoodsListSalesPriceArr.setImageResource(R.drawable.ic_good_price_down);
                        fragment.requestForm.setSpuSaleNumber(0);
                        fragment.requestForm.setSortByExchangeScore(2);
                    }
                } else {
                    fragment.filterIndex = 1;
                    ((FragmentTaskIntegralBinding) fragment.binding).tvRecommendTab.setTextColor(fragment.getResources().getColor(R.color.color_333333));
                    ((FragmentTaskIntegralBinding) fragment.binding).tvPointSortTab.setTextColor(fragment.getResources().getColor(R.color.color_ffa813));
                    ((FragmentTaskIntegralBinding) fragment.binding).ivAppGoodsListSalesPriceArr.setImageResource(R.drawable.ic_good_price_up);
                    fragment.requestForm.setSpuSaleNumber(0);
                    fragment.requestForm.setSortByExchangeScore(1);
                }
                // Every branch of the points tab ends here, so even an unchanged filter restarts
                // paging and reloads.
                fragment.page = 1;
                fragment.requestForm.setPage(fragment.page);
                fragment.showLoading();
                fragment.requestGoodsList();
                return;
            default:
                // The event carries the localized page title. The post on the task key notifies
                // whatever observes that key.
                SensorsHelper helper = new SensorsHelper();
                helper.add("page_title", fragment.getString(R.string.sign_in_click_point));
                helper.track2("SignInClick");
                LiveEventBus.get("event_bus_key_task").post("");
                return;
        }
    }

    public TaskIntegralClickListener(TaskIntegralFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
