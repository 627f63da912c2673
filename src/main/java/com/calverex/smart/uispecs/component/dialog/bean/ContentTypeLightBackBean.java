package com.calverex.smart.uispecs.component.dialog.bean;

/**
 * What the light picker gives back on confirm: the colour picked as a point of the wheel
 * (pointHSV: hue 0..360, saturation and value 0..1) and as the device's values (valueHSV), and
 * the white brightness and temperature.
 */
public class ContentTypeLightBackBean {
    private float[] pointHSV;
    private int[] valueHSV;
    private int brightness;
    private int temp;

    public float[] getPointHSV() { return pointHSV; }
    public void setPointHSV(float[] pointHSV) { this.pointHSV = pointHSV; }
    public int[] getValueHSV() { return valueHSV; }
    public void setValueHSV(int[] valueHSV) { this.valueHSV = valueHSV; }
    public int getBrightness() { return brightness; }
    public void setBrightness(int brightness) { this.brightness = brightness; }
    public int getTemp() { return temp; }
    public void setTemp(int temp) { this.temp = temp; }
}
