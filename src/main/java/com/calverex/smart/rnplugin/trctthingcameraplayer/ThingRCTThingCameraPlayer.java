package com.calverex.smart.rnplugin.trctthingcameraplayer;

/** The camera player under its Thing name, beside the TY one (the package registers both). */
public class ThingRCTThingCameraPlayer extends TRCTThingCameraPlayer {
    @Override
    public String getName() {
        return "ThingRCTThingCameraPlayer";
    }
}
