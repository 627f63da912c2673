/*
 * Holds a list of new-customer entries that fastjson parses from a list key. Each entry carries an
 * activity type and code, a title, an icon and a jump URL.
 */
package com.belnovia.belnovia.business.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * A wrapper with one field. list stays null when the JSON has no list key, so callers must check
 * it before use.
 */
public class HomeNewCustomerBean implements INoProguard {

    /**
     * active_type : new_user
     * jump_url : https://www.baidu.com
     * title : zzzz
     * icon :
     */

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {
        @JSONField(name = "active_type")
        private String activeType;
        @JSONField(name = "jump_url")
        private String jumpUrl;
        private String title;
        private String icon;
        @JSONField(name = "active_code")
        private String activeCode;

        public String getActiveCode() {
            return activeCode;
        }

        public String getActiveType() {
            return activeType;
        }

        public String getIcon() {
            return icon;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setActiveCode(String activeCode) {
            this.activeCode = activeCode;
        }

        public void setActiveType(String activeType) {
            this.activeType = activeType;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
