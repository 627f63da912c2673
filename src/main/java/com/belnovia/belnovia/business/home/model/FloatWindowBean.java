/*
 * Holds the parsed form of a JSON payload whose "list" array becomes ListBean entries, each
 * carrying a title, image URL, jump URL, background colour and component id as raw strings.
 * fastjson fills the fields through the @JSONField key names, so those names, not the Java field
 * names, must match the payload.
 */
package com.belnovia.belnovia.business.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class FloatWindowBean implements INoProguard {

    /**
     * Stays null when the payload has no "list" key; the getter returns this same list object, so
     * callers that edit it change the bean.
     */
    @JSONField(name = "list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {

        @JSONField(name = "bg_color")
        private String bgColor;
        @JSONField(name = "component_id")
        private String componentId;
        @JSONField(name = "img_url")
        private String imgUrl;
        @JSONField(name = "jump_url")
        private String jumpUrl;
        @JSONField(name = "title")
        private String title;

        public String getBgColor() {
            return bgColor;
        }

        public String getComponentId() {
            return componentId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
