package com.calverex.smart.rnplugin.trctgesturelockviewmanager;

/** The gesture lock view under its Thing name, beside the TY one (the package registers both). */
public class ThingRCTGestureLockViewManager extends TRCTGestureLockViewManager {
    @Override
    public String getName() {
        return "ThingRCTGestureLockViewManager";
    }
}
