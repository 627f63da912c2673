package com.belnovia.belnovia.business.home.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 营销模块的标签：各标签的文字、文字颜色和背景色
 */
public class HealthLabelBean implements INoProguard {

    @JSONField(name = "text")
    private List<String> text;

    @JSONField(name = "color")
    private String color;

    @JSONField(name = "bg_color")
    private String bgColor;

    public List<String> getText() {
        return text;
    }

    public void setText(List<String> text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
