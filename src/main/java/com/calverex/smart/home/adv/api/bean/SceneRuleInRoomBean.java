package com.calverex.smart.home.adv.api.bean;

import java.io.Serializable;

/** A scene shown in a room card of the home page: its rule id, name, icon and background colour. */
public class SceneRuleInRoomBean implements Serializable {
    private String ruleId;
    private String ruleName;
    private String icon;
    private String backgroundColor;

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
}
