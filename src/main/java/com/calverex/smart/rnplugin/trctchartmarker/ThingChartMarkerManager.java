package com.calverex.smart.rnplugin.trctchartmarker;

/** The chart marker under its Thing name, beside the TY one (the package registers both). */
public class ThingChartMarkerManager extends TRCTChartMarkerManager {
    @Override
    public String getName() {
        return "ThingRCTChartMarker";
    }
}
