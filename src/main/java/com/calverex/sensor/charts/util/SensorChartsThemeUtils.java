/*
 * Reads chart colors from a nested theme map, where each color group is a sub-map under a parent
 * key. The public getters resolve one entry of a group into a color int and fall back to a
 * caller-supplied default.
 */
package com.calverex.sensor.charts.util;

import com.calverex.sensor.charts.LogUtil;

import java.util.HashMap;

public class SensorChartsThemeUtils {
    private static final String TAG = "SensorChartsThemeUtils";

    public static HashMap<String, Object> getReadableMapByParams(HashMap<String, Object> map, String params) {
        // Casts the value to a map without checking, so a present key holding some other type
        // throws ClassCastException; a missing key, or one mapped to null, yields null.
        return map.containsKey(params) ? (HashMap<String, Object>) map.get(params) : null;
    }

    private static int getColorValue(HashMap<String, Object> map, String parentParams, String params, String defaultColor) {
        String color = defaultColor;
        HashMap<String, Object> readableMapByParams = getReadableMapByParams(map, parentParams);

        if (readableMapByParams != null) {

            Object param = readableMapByParams.get(params);
            if (param instanceof String) {
                color = (String) param;
                // One leading '#' is dropped before validation; a value that is not a String
                // leaves the default in place, and the default itself is passed on unchecked.
                color = color.startsWith("#") ? color.substring(1) : color;
                if (!ColorUtil.isColorString(color)) {
                    color = defaultColor;
                }
            }
        }

        LogUtil.i(TAG + "--getColorValue" + "  parentParams=" + parentParams + ",params=" + params + ",paramColor=" + color + ",defaultColor=" + defaultColor);
        return ColorUtil.colorString2Int(color);
    }

    //横纵轴颜色

    public static int getBaseColorValue(HashMap<String, Object> map, String param, String color) {
        return getColorValue(map, "chartBaseColor", param, color);
    }

    //曲线颜色

    public static int getCurveColorValue(HashMap<String, Object> map, String param, String color) {
        return getColorValue(map, "curveColor", param, color);
    }

    //markerView 颜色

    public static int getMarkerViewColorValue(HashMap<String, Object> map, String param, String color) {
        return getColorValue(map, "markerViewColor", param, color);
    }


    public void parseData(HashMap<String, Object> map) {
    }

}
