package com.calverex.smart.panel.reactnative.utils;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.List;
import java.util.Map;

/** Turns the panel's plain maps into the forms React Native takes (a bundle of launch options, a JS object). */
public final class TypesUtil {

    private TypesUtil() {
    }

    /** A map's entries as a bundle; null for no map. Nested maps and lists come along as such. */
    @SuppressWarnings("unchecked")
    public static Bundle mapToBundle(Map<String, ?> map) {
        if (map == null) {
            return null;
        }
        return Arguments.toBundle(mapToNativeMap(map));
    }

    /** A map's entries as a JS object; null for no map. */
    @SuppressWarnings("unchecked")
    public static WritableMap mapToNativeMap(Map<String, ?> map) {
        if (map == null) {
            return null;
        }
        return Arguments.makeNativeMap((Map<String, Object>) map);
    }
}
