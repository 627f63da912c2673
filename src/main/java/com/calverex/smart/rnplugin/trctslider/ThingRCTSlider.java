package com.calverex.smart.rnplugin.trctslider;

/** The slider under its Thing name, beside the TY one (the package registers both). */
public class ThingRCTSlider extends TRCTSlider {
    @Override
    public String getName() {
        return "ThingRCTSlider";
    }
}
