/*
 * Sends clicks on the hotspot connection screen to its fragment, choosing close, ignore or
 * go-connect by an action code set once at construction.
 */
package com.calverex.smart.activator.device.guide.ui.fragment;

import android.view.View;

public final class HotspotConnectClickListener implements View.OnClickListener {
    public final int action;
    public final HotspotConnectFragment fragment;

    public HotspotConnectClickListener(HotspotConnectFragment hotspotConnectFragment, int i) {
        this.action = i;
        this.fragment = hotspotConnectFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched exactly; every other code reaches the go-connect handler.
        switch (this.action) {
            case 0:
                this.fragment.onToolbarCloseClick(view);
                return;
            case 1:
                this.fragment.onIgnoreClick(view);
                return;
            default:
                this.fragment.onGoConnectClick(view);
                return;
        }
    }
}
