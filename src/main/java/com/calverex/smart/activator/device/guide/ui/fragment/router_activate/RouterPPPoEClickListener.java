/*
 * Turns a click on a PPPoE info view into one of two static handlers on RouterPPPoEInfoFragment,
 * passing both the fragment and the clicked view. A clickType of 0 picks handleFirstClick, and any
 * other value picks handleSecondClick.
 */
package com.calverex.smart.activator.device.guide.ui.fragment.router_activate;

import android.view.View;

public final class RouterPPPoEClickListener implements View.OnClickListener {
    public final int clickType;
    public final RouterPPPoEInfoFragment fragment;

    public RouterPPPoEClickListener(RouterPPPoEInfoFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                RouterPPPoEInfoFragment.handleFirstClick(fragment, view);
                break;
            default:
                RouterPPPoEInfoFragment.handleSecondClick(fragment, view);
                break;
        }
    }
}
