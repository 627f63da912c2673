package com.calverex.smart.rnplugin.trctscenepanelmanager.presenter;

import com.facebook.react.bridge.ReactApplicationContext;

/**
 * The scene panel's presenter, living from the panel's first resume with an activity to its
 * destroy; it holds the panel's React context until then.
 */
public class ThingRCScenePresenter {

    private ReactApplicationContext mContext;

    public ThingRCScenePresenter(ReactApplicationContext context) {
        mContext = context;
    }

    public void onDestroy() {
        mContext = null;
    }
}
