package com.calverex.smart.rnplugin.trctchartmarker;

import com.calverex.smart.rnplugin.trctchartmarker.mark.TRCTChartMarker;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * Exposes the chart marker to React Native as "TYRCTChartMarker": a view group whose JS children
 * are the marker's content, drawn by a chart at its highlighted value.
 */
public class TRCTChartMarkerManager extends ViewGroupManager<TRCTChartMarker> {

    @Override
    public String getName() {
        return "TYRCTChartMarker";
    }

    @Override
    public TRCTChartMarker createViewInstance(ThemedReactContext reactContext) {
        return new TRCTChartMarker(reactContext);
    }
}
