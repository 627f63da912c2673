/*
 * Routes observed Event values to static handlers on PanelMultiFragment2. A type of 0 goes to
 * onBindFailed and any other value goes to onBindSucceeded, so one class serves both observers.
 */
package com.calverex.smart.control.fragment;

import androidx.lifecycle.Observer;

import com.calverex.smart.control.utils.Event;

public final class PanelMultiFragmentObserver implements Observer {
    public final int type;
    public final PanelMultiFragment2 fragment;

    public PanelMultiFragmentObserver(PanelMultiFragment2 panelMultiFragment2, int i) {
        this.type = i;
        this.fragment = panelMultiFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                // The cast assumes the observed data holds Event values, and anything else throws
                // ClassCastException.
                PanelMultiFragment2.onBindFailed(this.fragment, (Event) obj);
                return;
            default:
                PanelMultiFragment2.onBindSucceeded(this.fragment, (Event) obj);
                return;
        }
    }
}
