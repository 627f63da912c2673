package com.calverex.smart.camera.middleware.cloud.bean;

import androidx.annotation.Keep;

/**
 * One AI detection kind of a camera's cloud: its code, description and icon, its place in the list
 * (orderValue), whether it is switched on (configState 1) and whether it is picked as a filter.
 */
@Keep
public class AIDetectEventBean {
    private String aiCode;
    private String aiCodeDesc;
    private String aiCodeIcon;
    private int orderValue;
    private int configState;
    private boolean selected;
    /** Whether the day shown has events of this kind. */
    private boolean hasEvent;

    public String getAiCode() {
        return aiCode;
    }

    public void setAiCode(String aiCode) {
        this.aiCode = aiCode;
    }

    public String getAiCodeDesc() {
        return aiCodeDesc;
    }

    public void setAiCodeDesc(String aiCodeDesc) {
        this.aiCodeDesc = aiCodeDesc;
    }

    public String getAiCodeIcon() {
        return aiCodeIcon;
    }

    public void setAiCodeIcon(String aiCodeIcon) {
        this.aiCodeIcon = aiCodeIcon;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public int getConfigState() {
        return configState;
    }

    public void setConfigState(int configState) {
        this.configState = configState;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHasEvent() {
        return hasEvent;
    }

    public void setHasEvent(boolean hasEvent) {
        this.hasEvent = hasEvent;
    }
}
