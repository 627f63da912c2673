package com.calverex.reactnativesweeper.bean;

/**
 * One room of the laser map, from the map data's roomInfo (room id to this): its colours, normal and
 * highlighted, and its extend (the room's name and properties as JSON).
 */
public class RoomColorInfo {

    private String normalColor;

    private String highlightColor;

    private String extend;

    public String getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(String normalColor) {
        this.normalColor = normalColor;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
