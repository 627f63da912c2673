package com.belnovia.belnovia.business.smartscale;

import androidx.lifecycle.Observer;

/**
 * Type 0 resets measurement state and reconnects. Every other type finishes the activity. The
 * payload is cast to String, so a post of any other type throws ClassCastException.
 */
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
                SmartScaleActivity smartScaleActivity = this.activity;
                String str = (String) obj;
                // All per-measurement state is cleared before connectScale, so the new connection
                // does not start from the previous reading.
                smartScaleActivity.disconnectCount = 0;
                smartScaleActivity.weightText.setText("0.0");
                smartScaleActivity.scaleData = null;
                smartScaleActivity.weight = 0;
                smartScaleActivity.measureTime = null;
                smartScaleActivity.connectScale();
                return;
            default:
                SmartScaleActivity smartScaleActivity2 = this.activity;
                String str2 = (String) obj;
                smartScaleActivity2.finish();
                return;
        }
    }
}
