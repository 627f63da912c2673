/*
 * Forwards clicks on an APN input screen to its fragment, choosing the close or next handler by a
 * fixed action code.
 */
package com.calverex.smart.activator.device.guide.ui.fragment;

import android.view.View;

public final class ApnInfoInputClickListener implements View.OnClickListener {
    public final int action;
    public final APNInfoInputFragment fragment;

    public ApnInfoInputClickListener(APNInfoInputFragment aPNInfoInputFragment, int i) {
        this.action = i;
        this.fragment = aPNInfoInputFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 means close; any other code is treated as next, so a mistyped code moves forward
        // instead of failing.
        switch (this.action) {
            case 0:
                this.fragment.onCloseClick(view);
                return;
            default:
                this.fragment.onNextClick(view);
                return;
        }
    }
}
