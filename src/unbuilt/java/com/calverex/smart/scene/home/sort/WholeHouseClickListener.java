/*
 * Click handler tying the sort screen to a whole-house service, routing taps either to modifying
 * rooms or to cancelling.
 */
package com.calverex.smart.scene.home.sort;

import android.view.View;

import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;

public final class WholeHouseClickListener implements View.OnClickListener {

    public final int action;
    public final AbsWholeHouseService wholeHouseService;
    public final SceneSortActivity activity;

    /**
     * Activity-first argument order selects action 0, the room-modify click.
     */
    public WholeHouseClickListener(SceneSortActivity sceneSortActivity, AbsWholeHouseService absWholeHouseService) {
        this.action = 0;
        this.activity = sceneSortActivity;
        this.wholeHouseService = absWholeHouseService;
    }

    /**
     * Service-first order selects action 1; the constructors differ only in parameter order, so
     * swapping the arguments changes which handler runs.
     */
    public WholeHouseClickListener(AbsWholeHouseService absWholeHouseService, SceneSortActivity sceneSortActivity) {
        this.action = 1;
        this.wholeHouseService = absWholeHouseService;
        this.activity = sceneSortActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SceneSortActivity.onModifyRoomClick(activity, wholeHouseService, view);
                return;
            default:
                SceneSortActivity.onCancelClick(wholeHouseService, activity, view);
                return;
        }
    }
}
