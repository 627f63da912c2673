package com.calverex.smart.uispecs.component.dialog.bean;

/**
 * The light picker page: the current light state (colorCurrent: brightness and temperature, or a
 * colour as hue, saturation, value), the range of each slider (index 0 brightness or saturation,
 * index 1 temperature or value) and how each value is shown. White pickers may also load the
 * device's (bizId) translate rule to show the temperature in kelvin.
 */
public class ContentTypeLightBean extends AbsContentTypeViewBean {
    private float[] colorCurrent;
    private int[] colorMax;
    private int[] colorMin;
    private int[] colorShowType;
    private boolean isAsyncUpdateTranslateRule;
    private String bizId;
    private long relationId;

    public float[] getColorCurrent() { return colorCurrent; }
    public void setColorCurrent(float[] colorCurrent) { this.colorCurrent = colorCurrent; }
    public int[] getColorMax() { return colorMax; }
    public void setColorMax(int[] colorMax) { this.colorMax = colorMax; }
    public int[] getColorMin() { return colorMin; }
    public void setColorMin(int[] colorMin) { this.colorMin = colorMin; }
    public int[] getColorShowType() { return colorShowType; }
    public void setColorShowType(int[] colorShowType) { this.colorShowType = colorShowType; }
    public boolean isAsyncUpdateTranslateRule() { return isAsyncUpdateTranslateRule; }
    public void setAsyncUpdateTranslateRule(boolean asyncUpdateTranslateRule) { isAsyncUpdateTranslateRule = asyncUpdateTranslateRule; }
    public String getBizId() { return bizId; }
    public void setBizId(String bizId) { this.bizId = bizId; }
    public long getRelationId() { return relationId; }
    public void setRelationId(long relationId) { this.relationId = relationId; }
}
