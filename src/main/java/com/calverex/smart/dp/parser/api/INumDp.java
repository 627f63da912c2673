package com.calverex.smart.dp.parser.api;

/** A number data point as parsed for display: its unit, its scale (decimal places) and the text shown. */
public interface INumDp {
    String getUnit();

    int getScale();

    String getDisplayStatus();
}
