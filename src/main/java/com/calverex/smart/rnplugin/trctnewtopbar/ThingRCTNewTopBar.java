package com.calverex.smart.rnplugin.trctnewtopbar;

/** The new top bar under its Thing name, beside the TY one (the package registers both). */
public class ThingRCTNewTopBar extends TRCTNewTopBar {
    @Override
    public String getName() {
        return "ThingRCTNewTopBar";
    }
}
