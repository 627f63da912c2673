/*
 * Forwards a view click to one of two static retry handlers on FamilyPmsManagerActivity: index 0
 * goes to the error-layout retry, and any other value goes to the init-view retry.
 */
package com.calverex.smart.family.main.view.activity.pms;

import android.view.View;

public final class PmsManagerClickListener implements View.OnClickListener {
    public final int index;
    public final FamilyPmsManagerActivity activity;

    public PmsManagerClickListener(FamilyPmsManagerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                FamilyPmsManagerActivity.onErrorLayoutRetryClick(this.activity, view);
                return;
            default:
                FamilyPmsManagerActivity.onInitViewRetryClick(this.activity, view);
                return;
        }
    }
}
