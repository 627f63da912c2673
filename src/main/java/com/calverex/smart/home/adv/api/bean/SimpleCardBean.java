/*
 * Serializable card display data: a name, an icon string, an icon resource int and a background.
 * Both factories copy name and icon from a HomeCardData, and createScene also copies the
 * background. Neither factory sets iconRes, so it stays 0. getBackground makes sure a stored
 * background starts with '#'.
 */
package com.calverex.smart.home.adv.api.bean;

import com.calverex.smart.home.adv.api.ui.HomeCardData;

import java.io.Serializable;

public class SimpleCardBean implements Serializable {
    private String name;
    private String icon;
    private int iconRes;
    private String background;

    public static SimpleCardBean createMiniCard(HomeCardData homeCardData) {
        SimpleCardBean simpleCardBean = new SimpleCardBean();
        simpleCardBean.setName(homeCardData.getCardName());
        simpleCardBean.setIcon(homeCardData.getIcon());
        return simpleCardBean;
    }

    public static SimpleCardBean createScene(HomeCardData homeCardData) {
        SimpleCardBean simpleCardBean = new SimpleCardBean();
        simpleCardBean.setName(homeCardData.getCardName());
        simpleCardBean.setIcon(homeCardData.getIcon());
        simpleCardBean.setBackground(homeCardData.getBackground());
        return simpleCardBean;
    }

    /**
     * Null stays null. "FF8800" comes back as "#FF8800", while "#FF8800" is returned as stored.
     * The field itself is never rewritten.
     */
    public String getBackground() {
        String string;
        String str = this.background;
        if (str == null) {
            return null;
        }
        if (!str.startsWith("#")) {
            string = "#" + this.background;
        } else {
            string = this.background;
        }
        return string;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconRes() {
        return iconRes;
    }
    public String getName() {
        return name;
    }
    public void setBackground(String background) {
        this.background = background;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setName(String str) {
        this.name = str;
    }
}
