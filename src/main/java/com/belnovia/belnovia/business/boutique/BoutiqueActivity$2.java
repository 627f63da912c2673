/*
 * Replaces the marketing list adapter's data with each list the marketing LiveData emits, passing
 * the raw List through without checking its element type.
 */
package com.belnovia.belnovia.business.boutique;

import androidx.lifecycle.Observer;

import java.util.List;

class BoutiqueActivity$2 implements Observer<List> {

    @Override
    public void onChanged(List adDataBeanList) {
        activity.marketingAdapter.setNewData(adDataBeanList);
    }

    public final BoutiqueActivity activity;

    public BoutiqueActivity$2(BoutiqueActivity activity) {
        this.activity = activity;
    }
}
