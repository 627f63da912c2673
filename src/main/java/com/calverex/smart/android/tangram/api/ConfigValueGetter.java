package com.calverex.smart.android.tangram.api;

/** Reads the values of one config path (such as "oem:config"); a key without a value gives the default. */
public interface ConfigValueGetter {
    boolean valueBoolean(String key, boolean defaultValue);

    String valueString(String key, String defaultValue);

    int valueInt(String key, int defaultValue);

    long valueLong(String key, long defaultValue);
}
