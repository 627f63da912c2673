/*
 * Reacts to bus events for SmartScaleActivity. Type 0 clears the current reading and reconnects to
 * the scale; any other type closes the screen.
 */
package com.belnovia.belnovia.business.smartscale;

import androidx.lifecycle.Observer;

public final class SmartScaleObserver implements Observer {

    public final int type;
    public final SmartScaleActivity activity;

    public SmartScaleObserver(SmartScaleActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                // Posted values must be Strings or the cast throws. The reset runs before
                // connectScale, so the new session starts with no data, zero weight and a zero
                // disconnect count.
                String str = (String) obj;
                activity.disconnectCount = 0;
                activity.weightText.setText("0.0");
                activity.scaleData = null;
                activity.weight = 0;
                activity.measureTime = null;
                activity.connectScale();
                return;
            default:
                String str2 = (String) obj;
                activity.finish();
                return;
        }
    }
}
