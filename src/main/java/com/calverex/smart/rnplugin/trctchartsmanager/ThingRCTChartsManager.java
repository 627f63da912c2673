package com.calverex.smart.rnplugin.trctchartsmanager;

/** The sensor chart view under its Thing name, beside the TY one (the package registers both). */
public class ThingRCTChartsManager extends TRCTChartsManager {
    @Override
    public String getName() {
        return "ThingRCTCharts";
    }
}
