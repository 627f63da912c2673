package com.belnovia.belnovia.business.usercenter.point.givepoint.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.R;

/**
 * Kind 0 only hides loading. Any other kind shows the success toast and closes
 * GiveOrientationPointActivity.
 */
public final class PointResultObserver implements Observer {
    public final int kind;
    public final GiveOrientationPointActivity activity;

    public PointResultObserver(GiveOrientationPointActivity activity,int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                this.activity.hideCommonLoading();
                return;
            default:
                this.activity.showToast(this.activity.getResources().getString(R.string.point_send_point_success_tips));
                this.activity.finish();
        }
    }
}
