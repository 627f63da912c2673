/*
 * When the diet record arrives, this observer writes the recommended and consumed calorie totals
 * onto the two energy buttons, each followed by the kilocalorie unit.
 */
package com.belnovia.belnovia.business.platformhome;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.platformhome.model.DietRecordFoodBean;

class HealthHomeFragment$3 implements Observer<DietRecordFoodBean> {
    public HealthHomeFragment fragment;

    @Override
    public final void onChanged(DietRecordFoodBean data) {
        final HealthHomeFragment healthHomeFragment = this.fragment;
        DietRecordFoodBean it = data;
        // Values of zero or less count as missing and show "--". For example, 0 consumed calories
        // reads "--" rather than "0 千卡", while 1800 reads "1800 千卡".
        if (it.getRecommendedCalories() > 0) {
            healthHomeFragment.suggestEnergyButton.setText(it.getRecommendedCalories() + " 千卡");
        } else {
            healthHomeFragment.suggestEnergyButton.setText("--");
        }
        if (it.getCaloriesConsumed() > 0) {
            healthHomeFragment.actualEnergyButton.setText(it.getCaloriesConsumed() + " 千卡");
        } else {
            healthHomeFragment.actualEnergyButton.setText("--");
        }
    }
}
