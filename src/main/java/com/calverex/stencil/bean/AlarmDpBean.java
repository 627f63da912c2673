package com.calverex.stencil.bean;

import java.util.List;

/**
 * One data point a timer can set: its id and name, the values it can take (rangeKeys, with the
 * texts rangeValues shows for them, by position) and the index of the value chosen. realSelected
 * is the index a timer page started from, selected the one the user has picked since.
 */
public class AlarmDpBean {
    private String dpId;
    private String dpName;
    private List<Object> rangeKeys;
    private List<String> rangeValues;
    private int selected;
    private int realSelected;

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public String getDpName() {
        return dpName;
    }

    public void setDpName(String dpName) {
        this.dpName = dpName;
    }

    public List<Object> getRangeKeys() {
        return rangeKeys;
    }

    public void setRangeKeys(List<Object> rangeKeys) {
        this.rangeKeys = rangeKeys;
    }

    public List<String> getRangeValues() {
        return rangeValues;
    }

    public void setRangeValues(List<String> rangeValues) {
        this.rangeValues = rangeValues;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getRealSelected() {
        return realSelected;
    }

    public void setRealSelected(int realSelected) {
        this.realSelected = realSelected;
    }
}
