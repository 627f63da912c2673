package com.facebook.imagepipeline.producers;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/** The app's merged math and map helper (named after the package it was merged into). */
public class b_2 {

    /** The length of a vector from one side raised to a power and the square of the other: sqrt(a^power + squared). */
    public static double e(double a, double power, double squared) {
        return Math.sqrt(Math.pow(a, power) + squared);
    }

    /** A JS map of two entries (a module's error answer: "code" and "msg"); ints stay numbers, the rest are strings. */
    public static WritableMap i(String key1, Object value1, String key2, Object value2) {
        WritableMap map = Arguments.createMap();
        put(map, key1, value1);
        put(map, key2, value2);
        return map;
    }

    private static void put(WritableMap map, String key, Object value) {
        if (value == null) {
            map.putNull(key);
        } else if (value instanceof Integer) {
            map.putInt(key, (Integer) value);
        } else {
            map.putString(key, String.valueOf(value));
        }
    }
}
