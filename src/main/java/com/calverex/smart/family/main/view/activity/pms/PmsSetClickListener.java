/*
 * Forwards view clicks to FamilyPmsSetActivity: index 0 runs the back handler and any other value
 * runs the save handler.
 */
package com.calverex.smart.family.main.view.activity.pms;

import android.view.View;

public final class PmsSetClickListener implements View.OnClickListener {
    public final int index;
    public final FamilyPmsSetActivity activity;

    public PmsSetClickListener(FamilyPmsSetActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                FamilyPmsSetActivity.onBackClick(this.activity, view);
                return;
            default:
                FamilyPmsSetActivity.onSaveClick(this.activity, view);
                return;
        }
    }
}
