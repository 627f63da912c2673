/*
 * Closes the measure-result screen after posting a reason on the event bus. Type 0 posts to the
 * finish key. Any other type posts to the re-measure key. Both carry an empty string, so only the
 * key tells observers what happened.
 */
package com.belnovia.belnovia.business.smartscale;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Objects;

public final class MeasureResultClickListener implements View.OnClickListener {

    public final int type;
    public final MeasureResultActivity activity;

    public MeasureResultClickListener(MeasureResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MeasureResultActivity measureResultActivity = this.activity;
                Objects.requireNonNull(measureResultActivity);
                // The post runs before finish(), and the empty payload carries no data.
                LiveEventBus.get("event_key_finish").post("");
                measureResultActivity.finish();
                return;
            default:
                MeasureResultActivity measureResultActivity2 = this.activity;
                Objects.requireNonNull(measureResultActivity2);
                LiveEventBus.get("event_key_re_measure").post("");
                measureResultActivity2.finish();
                return;
        }
    }
}
