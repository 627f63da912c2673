/*
 * Lowers the target temperature one step when the minus control is tapped, then sends it to the
 * device. Above 50 it drops by 5 (60→55, 55→50), 50 and 37 drop by 2 (50→48, 37→35), and any other
 * value drops by 1. Values on the activity's temperature list therefore stay on that list. Taps
 * are ignored while deviceOn is false or when the temperature is 35 or below.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui;

import android.view.View;

class WaterHeaterControlActivity$2 implements View.OnClickListener {
    public final WaterHeaterControlActivity activity;

    @Override
    public final void onClick(View view) {
        if (!this.activity.deviceOn) return;
        if (this.activity.currentTemperature > 35) {
            if (this.activity.currentTemperature > 50) {
                this.activity.currentTemperature = this.activity.currentTemperature - 5;
            } else if (this.activity.currentTemperature == 50 || this.activity.currentTemperature == 37) {
                this.activity.currentTemperature = this.activity.currentTemperature - 2;
            } else {
                this.activity.currentTemperature = this.activity.currentTemperature - 1;
            }
            if (this.activity.currentTemperature < 0) {
                this.activity.currentTemperature = 0;
            }

            this.activity.userAdjusting = false;
            WaterHeaterControlActivity.sendTemperature(this.activity, this.activity.currentTemperature);
        }
    }

    public WaterHeaterControlActivity$2(WaterHeaterControlActivity activity) {
        this.activity = activity;
    }
}
