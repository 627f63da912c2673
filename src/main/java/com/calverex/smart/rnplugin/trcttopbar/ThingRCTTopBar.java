package com.calverex.smart.rnplugin.trcttopbar;

import com.facebook.react.bridge.ReactContext;

/** The old top bar under its Thing name, beside the TY one (the package registers both). */
public class ThingRCTTopBar extends TRCTTopBar {
    public ThingRCTTopBar(ReactContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "ThingRCTTopBar";
    }
}
