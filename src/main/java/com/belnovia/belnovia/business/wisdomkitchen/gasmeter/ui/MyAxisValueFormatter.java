/*
 * Y-axis formatter shared by both chart axes on the gas meter screen. getAxisLabel returns the
 * default ValueFormatter label for each value, and the screen hides those labels in any case.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gasmeter.ui;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter extends ValueFormatter {

    public MyAxisValueFormatter() {
        new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public final String getAxisLabel(float value, AxisBase axis) {
        return super.getAxisLabel(value, axis);
    }
}
