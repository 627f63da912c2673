package com.calverex.smart.camera.uiview.adapter.item;

import java.util.List;

/** A row with a title, a subtitle and a seek bar over min..max in steps; values, when given, name each step, else the number shows with its unit. */
public class SeekBarWithTitleItem extends NormaItem<SeekBarWithTitleItem> {
    private int progress;
    private String subTitle;
    private boolean showMaxMin;
    private int max = 100;
    private int min;
    private int step = 1;
    private String unit;
    private List<String> values;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isShowMaxMin() {
        return showMaxMin;
    }

    public void setShowMaxMin(boolean showMaxMin) {
        this.showMaxMin = showMaxMin;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
