package com.belnovia.belnovia.business.platformhome;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.platformhome.model.DietRecordFoodBean;

/**
 * Registered by the fragment for the diet-record food data. Its handler ignores every emission.
 */
class OldPlatformHomeFragment$13 implements Observer<DietRecordFoodBean> {
    public OldPlatformHomeFragment$13() {
    }

    @Override
    public final void onChanged(DietRecordFoodBean data) {
    }
}
