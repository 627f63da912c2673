/*
 * Maps one index to each of six static click handlers on FamilyPmsSetDevOrSceneActivity: 0
 * empty-filter, 1 complete, 2 select, 3 filter, 4 toolbar back, and any other value error retry. A
 * new action needs its own case added before default, because every unmatched index lands on the
 * retry handler.
 */
package com.calverex.smart.family.main.view.activity.pms;

import android.view.View;

public final class PmsSetDevOrSceneClickListener implements View.OnClickListener {
    public final int index;
    public final FamilyPmsSetDevOrSceneActivity activity;

    public PmsSetDevOrSceneClickListener(FamilyPmsSetDevOrSceneActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                FamilyPmsSetDevOrSceneActivity.onEmptyFilterClicked(this.activity, view);
                return;
            case 1:
                FamilyPmsSetDevOrSceneActivity.onCompleteButtonClicked(this.activity, view);
                return;
            case 2:
                FamilyPmsSetDevOrSceneActivity.onSelectButtonClicked(this.activity, view);
                return;
            case 3:
                FamilyPmsSetDevOrSceneActivity.onFilterButtonClicked(this.activity, view);
                return;
            case 4:
                FamilyPmsSetDevOrSceneActivity.onToolbarBackClicked(this.activity, view);
                return;
            default:
                FamilyPmsSetDevOrSceneActivity.onErrorRetryClicked(this.activity, view);
                return;
        }
    }
}
