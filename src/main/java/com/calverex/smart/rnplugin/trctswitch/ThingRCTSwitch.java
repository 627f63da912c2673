package com.calverex.smart.rnplugin.trctswitch;

/** The switch under its Thing name, beside the TY one (the package registers both). */
public class ThingRCTSwitch extends TRCTSwitch {
    @Override
    public String getName() {
        return "ThingRCTSwitch";
    }
}
