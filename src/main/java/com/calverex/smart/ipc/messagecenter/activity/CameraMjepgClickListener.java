/*
 * Routes a view click to a CameraMJEPGActivity handler chosen by the action code given at
 * construction. One class serves back (0), content (1), delete (2), download (3) and share.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import android.view.View;

public final class CameraMjepgClickListener implements View.OnClickListener {
    public final int action;
    public final CameraMJEPGActivity activity;

    public CameraMjepgClickListener(CameraMJEPGActivity cameraMJEPGActivity, int i) {
        this.action = i;
        this.activity = cameraMJEPGActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.backOnClick();
                return;
            case 1:
                this.activity.contentOnClick();
                return;
            case 2:
                this.activity.deleteOnClick();
                return;
            case 3:
                this.activity.downloadOnClick();
                return;
            // Every code other than 0 to 3, negative codes included, ends up in share.
            default:
                this.activity.shareOnClick();
                return;
        }
    }
}
