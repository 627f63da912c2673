package com.belnovia.belnovia.business.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * Icon navigation of a page: groups of icons, each opening its jump URL.
 */
public class HomeIconBean implements INoProguard {

    @JSONField(name = "list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {

        /**
         * The icons of this group in the home icon list.
         */
        @JSONField(name = "child")
        private List<ChildBean> child;

        /**
         * The icons, as the smart-kitchen navigation list returns them.
         */
        @JSONField(name = "list")
        private List<ChildBean> list;

        /**
         * The group's name, as the health page's tool list reports it.
         */
        @JSONField(name = "title")
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public List<ChildBean> getList() {
            return list;
        }

        public void setList(List<ChildBean> list) {
            this.list = list;
        }

        public static class ChildBean implements INoProguard, Serializable {

            @JSONField(name = "title")
            private String title;
            @JSONField(name = "icon")
            private String icon;
            @JSONField(name = "jump_url")
            private String jumpUrl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }
        }
    }
}
