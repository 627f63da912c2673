package com.calverex.smart.home.adv.api.bean;

import java.io.Serializable;

/**
 * A scene shown in a room card of the home page: its rule id, name, icon, background colour and
 * background, kind and scene code.
 */
public class SceneRuleInRoomBean implements Serializable {
    private String ruleId;
    private String ruleName;
    private String icon;
    private String backgroundColor;
    private String background;
    private int type;
    private String code;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
