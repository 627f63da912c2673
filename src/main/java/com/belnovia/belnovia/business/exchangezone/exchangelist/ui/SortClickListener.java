/*
 * Handles taps on the three sort controls of the exchange list. Each instance is bound to one
 * sortAction; a tap recolors the controls, sets the activity's rank and calls reload(). All
 * listeners built with the same ExchangeListActivity share state through its public fields, above
 * all nextPriceAsc, which decides the direction of the next price tap.
 */
package com.belnovia.belnovia.business.exchangezone.exchangelist.ui;

import android.view.View;

import com.belnovia.belnovia.R;

/**
 * INSTRUCTIONS：自定义排序点击监听类
 */
public final class SortClickListener implements View.OnClickListener {
    /**
     * 综合排序
     * 价格升降序切换
     * 热兑商品
     */
    public final int sortAction;
    /**
     * Views and fields of this activity are written directly, so each listener sees the changes
     * made by the others.
     */
    public final ExchangeListActivity activity;

    public SortClickListener(ExchangeListActivity activity, int sortAction) {
        this.sortAction = sortAction;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any sortAction other than 0 or 1 falls to default and acts as the hot sort.
        switch (sortAction) {
            case 0:
                // Reset so that the next price tap starts with ascending rank 1.
                activity.nextPriceAsc = true;
                activity.synthesizeView.setTextColor(activity.getResources().getColor(R.color.common_color_e74d4d));
                activity.salesPriceView.setTextColor(activity.getResources().getColor(R.color.color_333333));
                activity.priceArrowView.setImageResource(R.drawable.ic_good_price_default);
                activity.hotFilterView.setTextColor(activity.getResources().getColor(R.color.color_333333));
                // Rank 0 is the combined sort.
                activity.rank = 0;
                activity.reload();
                break;
            case 1:
                activity.synthesizeView.setTextColor(activity.getResources().getColor(R.color.color_333333));
                activity.salesPriceView.setTextColor(activity.getResources().getColor(R.color.common_color_e74d4d));
                activity.hotFilterView.setTextColor(activity.getResources().getColor(R.color.color_333333));
                // 价格排序在升序和降序之间切换
                if (activity.nextPriceAsc) {
                    // Rank 1 goes with the up arrow and rank 2 with the down arrow.
                    activity.rank = 1;
                    activity.priceArrowView.setImageResource(R.drawable.ic_good_price_up);
                } else {
                    activity.rank = 2;
                    activity.priceArrowView.setImageResource(R.drawable.ic_good_price_down);
                }
                // Flip the flag after it is used. For example, true gives rank 1 and leaves false,
                // so the next tap gives rank 2, then rank 1 again.
                activity.nextPriceAsc ^= true;
                activity.reload();
                break;
            default:
                // Leaving the price sort for the hot sort also resets the price direction to
                // ascending.
                activity.nextPriceAsc = true;
                activity.synthesizeView.setTextColor(activity.getResources().getColor(R.color.color_333333));
                activity.salesPriceView.setTextColor(activity.getResources().getColor(R.color.color_333333));
                activity.priceArrowView.setImageResource(R.drawable.ic_good_price_default);
                activity.hotFilterView.setTextColor(activity.getResources().getColor(R.color.common_color_e74d4d));
                activity.rank = 3;
                activity.reload();
        }
    }
}
