package com.calverex.smart.rnplugin.trctspeakermanager;

import com.facebook.react.bridge.ReactApplicationContext;

/** The speaker manager under its Thing name, beside the TY one (the package registers both). */
public class ThingRCTSpeakerManager extends TRCTSpeakerManager {
    public ThingRCTSpeakerManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ThingRCTSpeakerManager";
    }
}
