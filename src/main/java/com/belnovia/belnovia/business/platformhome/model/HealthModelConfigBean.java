/*
 * Carries the home-module configuration returned by getHealthModelConfig as three raw strings for
 * the assistant, bottom navigation and popup, which fastjson binds through the keys in @JSONField.
 * It also implements Serializable, and the strings are kept unparsed, so their format is left to
 * the code that reads them.
 */
package com.belnovia.belnovia.business.platformhome.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;

public class HealthModelConfigBean implements INoProguard, Serializable {
    @JSONField(name = "assistant")
    private String assistant;
    @JSONField(name = "bottom_navigation")
    private String bottomNavigation;
    @JSONField(name = "popup")
    private String popup;

    public String getAssistant() {
        return assistant;
    }

    public String getBottomNavigation() {
        return bottomNavigation;
    }

    public String getPopup() {
        return popup;
    }

    public void setAssistant(String assistant) {
        this.assistant = assistant;
    }

    public void setBottomNavigation(String bottomNavigation) {
        this.bottomNavigation = bottomNavigation;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }
}
