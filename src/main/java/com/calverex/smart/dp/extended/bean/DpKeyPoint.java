package com.calverex.smart.dp.extended.bean;

/**
 * One point of a data point's display curve: the value the device reports, the value shown for
 * it, and the unit shown.
 */
public class DpKeyPoint implements java.io.Serializable {
    private double originalValue;
    private double displayValue;
    private String unit;

    public double getOriginalValue() {
        return originalValue;
    }

    public void setOriginalValue(double originalValue) {
        this.originalValue = originalValue;
    }

    public double getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(double displayValue) {
        this.displayValue = displayValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
