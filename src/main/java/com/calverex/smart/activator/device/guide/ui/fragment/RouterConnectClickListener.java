/*
 * Sends clicks on the router connection screen to its fragment, selecting close, reconnect or next
 * by an action code fixed at construction.
 */
package com.calverex.smart.activator.device.guide.ui.fragment;

import android.view.View;

public final class RouterConnectClickListener implements View.OnClickListener {
    public final int action;
    public final RouterConnectFragment fragment;

    public RouterConnectClickListener(RouterConnectFragment routerConnectFragment, int i) {
        this.action = i;
        this.fragment = routerConnectFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 closes and 1 reconnects; any other value falls through to the next handler.
        switch (this.action) {
            case 0:
                this.fragment.onToolbarCloseClick(view);
                return;
            case 1:
                this.fragment.onReconnectClick(view);
                return;
            default:
                this.fragment.onNextClick(view);
                return;
        }
    }
}
