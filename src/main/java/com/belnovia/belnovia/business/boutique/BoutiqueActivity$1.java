/*
 * Advances the goods pager when an event-bus message carries a page index greater than the current
 * position; null indices and indices at or below the current page are ignored.
 */
package com.belnovia.belnovia.business.boutique;

import androidx.lifecycle.Observer;

class BoutiqueActivity$1 implements Observer<Integer> {

    @Override
    public void onChanged(Integer pageIndex) {
        if (pageIndex != null && pageIndex > activity.currentPosition) {
            // 切换到下一个page
            activity.goodsViewPager.setCurrentItem(pageIndex, true);
        }
    }

    public final BoutiqueActivity activity;

    public BoutiqueActivity$1(BoutiqueActivity activity) {
        this.activity = activity;
    }
}
