/*
 * Pushes the chosen temperature and water volume to the device when the heater switch is released
 * while it is still unchecked. A touch listener runs before the switch's own touch handling, so
 * "unchecked" is the state before this touch toggles it. Returning false lets the switch then
 * toggle as usual.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui;

import android.view.MotionEvent;
import android.view.View;

class WaterHeaterControlActivity$3 implements View.OnTouchListener {
    public final WaterHeaterControlActivity activity;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || this.activity.waterHeaterSwitch.isChecked()) {
            return false;
        }
        WaterHeaterControlActivity current = this.activity;
        // Marks the value as picked with the switch; the plus and minus handlers set this back to
        // false.
        current.userAdjusting = true;
        // Runs only on the release of a touch, so a single press sends once.
        WaterHeaterControlActivity.sendTemperature(current, current.circleTemperatureItems.get(current.circleIndex).getId());
        // lineIndex and circleIndex must be valid positions in the lists built by reloadData, or
        // get throws.
        int volume = current.lineTemperatureItems.get(current.lineIndex).getId();
        current.viewModel.operateVolume(current.deviceId, volume, new WaterHeaterCallback(current, 1));
        return false;
    }

    public WaterHeaterControlActivity$3(WaterHeaterControlActivity activity) {
        this.activity = activity;
    }
}
