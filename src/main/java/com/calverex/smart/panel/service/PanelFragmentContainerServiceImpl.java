package com.calverex.smart.panel.service;

import android.app.Activity;

/**
 * The panel shown as a fragment (ThingPanelContainerFragment) inside a page of the app.
 */
public final class PanelFragmentContainerServiceImpl {
    private PanelFragmentContainerServiceImpl() {
    }

    /** Back pressed on a panel shown in a fragment: the page holding it closes. */
    public static void onFragmentBack(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
