/*
 * Turns a view click into one of two actions on a ThingPanelContainerFragment, chosen by the type
 * fixed at construction. Type 0 calls the fragment's back handler and type 1 passes the fragment
 * to the static detail handler.
 */
package com.calverex.smart.panel.react_native.ui;

import android.view.View;

public final class PanelClickListener implements View.OnClickListener {
    public final int type;
    public final ThingPanelContainerFragment fragment;

    public PanelClickListener(ThingPanelContainerFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ThingPanelContainerFragment thingPanelContainerFragment = this.fragment;
        // The type selects which fragment action this listener triggers
        switch (i) {
            case 0:
                thingPanelContainerFragment.onPanelBack(view);
                break;
            case 1:
                ThingPanelContainerFragment.onDetailClicked(thingPanelContainerFragment, view);
                break;
            // Any type other than 0 or 1 falls back to the back handler, the same as type 0.
            default:
                thingPanelContainerFragment.onPanelBack(view);
                break;
        }
    }
}
