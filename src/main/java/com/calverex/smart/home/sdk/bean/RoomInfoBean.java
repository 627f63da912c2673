/*
 * Serializable holder for what a room contains: a list of device-or-group entries, each with a
 * business id, an int type code and an int display order, and a list of scene rules, each with id,
 * name, icon and background. Both nested entry types also implement Serializable, which Java
 * serialization of the whole bean requires of the elements in its lists.
 */
package com.calverex.smart.home.sdk.bean;

import android.text.TextUtils;

import app.text.LogUtils;

import java.io.Serializable;
import java.util.List;

public class RoomInfoBean implements Serializable {
    private List<DeviceOrGroupInRoom> deviceSortList;

    private List<SceneInRoom> ruleList;

    public List<DeviceOrGroupInRoom> getDeviceSortList() {
        return deviceSortList;
    }

    public List<SceneInRoom> getRuleList() {
        return ruleList;
    }

    public void setDeviceSortList(List<DeviceOrGroupInRoom> deviceSortList) {
        this.deviceSortList = deviceSortList;
    }

    public void setRuleList(List<SceneInRoom> ruleList) {
        this.ruleList = ruleList;
    }

    public static class DeviceOrGroupInRoom implements Serializable {
        private String bizId;
        private int bizType;
        /**
         * Stored exactly as given; nothing in this bean sorts or checks entries by this value.
         */
        private int displayOrder;

        public String getBizId() {
            return bizId;
        }

        public int getBizType() {
            return bizType;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }
    }

    public static class SceneInRoom implements Serializable {
        private String background;
        private String icon;
        private String ruleId;
        private String ruleName;

        /**
         * Returns null for a null or empty background and returns a value that already starts with
         * '#' unchanged. Any other value gets '#' in front, built through
         * LogUtils.newBuilderFromString, so "FF8800" becomes "#FF8800" while "#FF8800" comes back
         * as is. getBackground still returns the raw stored value.
         */
        public String getBackgroundColor() {
            if (TextUtils.isEmpty(background))
                return null;
            return background.startsWith("#") ? background : LogUtils.newBuilderFromString("#").append(background).toString();
        }

        public String getBackground() {
            return background;
        }

        public String getIcon() {
            return icon;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getRuleName() {
            return ruleName;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }
    }
}
