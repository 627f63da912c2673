package com.calverex.smart.rnplugin.trctnumberpicker;

/** The number picker under its Thing name, beside the TY one (the package registers both). */
public class ThingRCTNumberPicker extends TRCTNumberPicker {
    @Override
    public String getName() {
        return "ThingRCTNumberPicker";
    }
}
