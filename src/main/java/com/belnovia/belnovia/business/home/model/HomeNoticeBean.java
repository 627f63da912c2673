/*
 * Holds the parsed notice components for the home page: a list of ListBean entries. Each entry has
 * title and subtitle text and colours, a background, a position and a sort number, and a list of
 * ChildBean lines that pair content text with a jump URL. Every field carries @JSONField, even
 * where the key equals the field name, so each binding is written out. The nested BackgroundBean
 * is separate from HomeMarketingModuleBean.BackgroundBean and holds type as an int.
 */
package com.belnovia.belnovia.business.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * A wrapper around a single list. Nothing else is stored at this level.
 */
public class HomeNoticeBean implements INoProguard {
    /**
     * Null when the list key is absent, and empty when the payload sends [].
     */
    @JSONField(name = "list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One notice component. The sample gives colour fields as six hex digits without a leading #,
     * as in FFFFFF, and they are kept as plain strings.
     */
    public static class ListBean implements INoProguard {

        /**
         * background : {"color":"","icon":"","type":0,"upload_channel":""}
         * child : [{"content":"","jump_url":""}]
         * child_style :
         * component_id :
         * component_type : goods
         * content_color : FFFFFF
         * position : 0
         * source :
         * sub_title :
         * sub_title_color : FFFFFF
         * title :
         * title_color : FFFFFF
         */
        @JSONField(name = "background")
        private BackgroundBean background;
        /**
         * Bound to child_style. The sample leaves it empty, and it is stored as sent.
         */
        @JSONField(name = "child_style")
        private String childStyle;
        @JSONField(name = "component_id")
        private String componentId;
        @JSONField(name = "component_type")
        private String componentType;
        @JSONField(name = "content_color")
        private String contentColor;
        /**
         * A primitive int, so it is 0 both when position is 0 and when the key is missing.
         */
        @JSONField(name = "position")
        private int position;
        @JSONField(name = "source")
        private String source;
        @JSONField(name = "sub_title")
        private String subTitle;
        @JSONField(name = "sub_title_color")
        private String subTitleColor;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "title_color")
        private String titleColor;
        /**
         * Holds one ChildBean per element of the child array. It is null when the key is absent.
         */
        @JSONField(name = "child")
        private List<ChildBean> child;
        /**
         * 排序序号
         */
        @JSONField(name = "sort_num")
        private int sortNum;

        public BackgroundBean getBackground() {
            return background;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public String getChildStyle() {
            return childStyle;
        }

        public String getComponentId() {
            return componentId;
        }

        public String getComponentType() {
            return componentType;
        }

        public String getContentColor() {
            return contentColor;
        }

        public int getPosition() {
            return position;
        }

        /**
         * sortNum comes from its own key, sort_num, and is separate from position. Both are ints
         * that stay 0 when their key is absent.
         */
        public int getSortNum() {
            return sortNum;
        }

        public String getSource() {
            return source;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getSubTitleColor() {
            return subTitleColor;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public void setBackground(BackgroundBean background) {
            this.background = background;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public void setChildStyle(String childStyle) {
            this.childStyle = childStyle;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public void setComponentType(String componentType) {
            this.componentType = componentType;
        }

        public void setContentColor(String contentColor) {
            this.contentColor = contentColor;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setSubTitleColor(String subTitleColor) {
            this.subTitleColor = subTitleColor;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        /**
         * Unlike the marketing bean's background, type here is an int. The sample shows type 0,
         * which is also what an absent key leaves.
         */
        public static class BackgroundBean implements INoProguard {
            /**
             * color :
             * icon :
             * type : 0
             * upload_channel :
             */
            @JSONField(name = "color")
            private String color;
            @JSONField(name = "icon")
            private String icon;
            /**
             * A primitive int, so it never holds null. A missing type reads back as 0.
             */
            @JSONField(name = "type")
            private int type;
            @JSONField(name = "upload_channel")
            private String uploadChannel;

            public String getColor() {
                return color;
            }

            public String getIcon() {
                return icon;
            }

            public int getType() {
                return type;
            }

            public String getUploadChannel() {
                return uploadChannel;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUploadChannel(String uploadChannel) {
                this.uploadChannel = uploadChannel;
            }
        }

        /**
         * One notice line, made of text in content and an optional jump_url target. Either field
         * is null when its key is absent.
         */
        public static class ChildBean implements INoProguard {
            /**
             * content :
             * jump_url :
             */
            @JSONField(name = "content")
            private String content;
            @JSONField(name = "jump_url")
            private String jumpUrl;

            public String getContent() {
                return content;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }
        }
    }
}
