package com.calverex.smart.uispecs.component.dialog.bean;

import java.util.List;

/**
 * The seek bar page: the range (min..max in steps, scale decimal places), the current position,
 * how the value is shown (type 0 the number with its unit, 1 a percent, 2 a duration), and, when
 * set, the option shown at each position (optionList) instead of the number.
 */
public class ContentTypeSeekBarBean extends AbsContentTypeViewBean {
    private int min;
    private int max;
    private int step = 1;
    private int scale;
    private int current;
    private String unit;
    private String targetUnit;
    private int type;
    private List<?> optionList;

    public int getMin() { return min; }
    public void setMin(int min) { this.min = min; }
    public int getMax() { return max; }
    public void setMax(int max) { this.max = max; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public int getScale() { return scale; }
    public void setScale(int scale) { this.scale = scale; }
    public int getCurrent() { return current; }
    public void setCurrent(int current) { this.current = current; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public String getTargetUnit() { return targetUnit; }
    public void setTargetUnit(String targetUnit) { this.targetUnit = targetUnit; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public List<?> getOptionList() { return optionList; }
    public void setOptionList(List<?> optionList) { this.optionList = optionList; }
}
