/*
 * Pairs a ConfigListener and a string key with its creation time in whole epoch seconds.
 */
package com.garrevan.util;

public class TimedConfigEntry {
    public ConfigListener listener;
    public String key;
    public long timestamp;

    public TimedConfigEntry(ConfigListener listener, String str) {
        this.listener = listener;
        this.key = str;
        this.timestamp = System.currentTimeMillis() / 1000;
    }
}
