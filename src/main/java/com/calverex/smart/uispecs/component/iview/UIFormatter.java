package com.calverex.smart.uispecs.component.iview;

/**
 * Turns a value view's value (as text) into the text it shows, e.g. seconds into "1h 5min".
 */
public interface UIFormatter {
    String format(String value);
}
