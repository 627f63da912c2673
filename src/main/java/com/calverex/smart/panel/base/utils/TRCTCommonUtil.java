package com.calverex.smart.panel.base.utils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/** The panel plugins' answers to JS: an error result carries the error message. */
public final class TRCTCommonUtil {

    private TRCTCommonUtil() {
    }

    public static WritableMap toErrorResult(String error) {
        WritableMap map = Arguments.createMap();
        map.putString("error", error);
        return map;
    }
}
