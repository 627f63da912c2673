/*
 * Raises the target temperature one step when the plus control is tapped, then sends it to the
 * device. The steps are: 35→37, 48→50, 50-54→55, 55-59→60, and any other value goes up by 1.
 * Starting from a value in the activity's temperature list, a tap therefore always lands on the
 * next listed value. Taps are ignored while deviceOn is false or when the temperature is 60 or
 * above.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui;

import android.view.View;

class WaterHeaterControlActivity$1 implements View.OnClickListener {
    public final WaterHeaterControlActivity activity;

    @Override
    public final void onClick(View view) {
        if (!this.activity.deviceOn) return;
        if (this.activity.currentTemperature < 60) {
            if (this.activity.currentTemperature >= 50 && this.activity.currentTemperature < 55) {
                this.activity.currentTemperature = 55;
            } else if (this.activity.currentTemperature >= 55) {
                this.activity.currentTemperature = 60;
            } else if (this.activity.currentTemperature == 35 || this.activity.currentTemperature == 48) {
                this.activity.currentTemperature = this.activity.currentTemperature + 2;
            } else {
                this.activity.currentTemperature = this.activity.currentTemperature + 1;
            }
            this.activity.userAdjusting = false;
            WaterHeaterControlActivity.sendTemperature(this.activity, this.activity.currentTemperature);
        }
    }

    public WaterHeaterControlActivity$1(WaterHeaterControlActivity activity) {
        this.activity = activity;
    }
}
