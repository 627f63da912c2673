/*
 * Routes one View.OnClickListener class to several static handlers on FaceDetailActivity, chosen
 * by the type fixed in the constructor. Each instance holds the activity it calls.
 */
package com.calverex.smart.ipc.recognition.activity;

import android.view.View;

public final class FaceDetailClickListener implements View.OnClickListener {
    public final int type;
    public final FaceDetailActivity activity;

    public FaceDetailClickListener(FaceDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 to 2 pick the matching handler; every other value, including negative ones, goes
        // to lambda$initViewPager$3.
        switch (this.type) {
            case 0:
                FaceDetailActivity.lambda$initToolbar$0(this.activity, view);
                return;
            case 1:
                FaceDetailActivity.lambda$initToolbar$1(this.activity, view);
                return;
            case 2:
                FaceDetailActivity.lambda$initToolbar$2(this.activity, view);
                return;
            default:
                FaceDetailActivity.lambda$initViewPager$3(this.activity, view);
                return;
        }
    }
}
