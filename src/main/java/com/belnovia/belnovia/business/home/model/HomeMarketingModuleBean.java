/*
 * Holds the parsed home-page marketing payload. fastjson fills a list of ListBean entries, and
 * each entry describes one home component: its title and subtitle text and colours, links, an
 * optional background and button, and a list of ChildListBean items. Each child item can carry its
 * own goods list of SmartKitchenGoodsBean and a video object. @JSONField binds snake_case JSON
 * keys to camelCase fields, and fields without the annotation are bound under their own names. The
 * string constants are grouped by activity type, component type, content source and condition
 * type, and nothing in this file reads them.
 */
package com.belnovia.belnovia.business.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * The only instance data is list. The constants are public static final, so other code can reach
 * them as HomeMarketingModuleBean.NAME without an instance.
 */
public class HomeMarketingModuleBean implements INoProguard {

    /**
     * layout_health:健康主页
     * <p>
     * layout_groupbuy:拼团
     * <p>
     * layout_presale:预售
     * <p>
     * layout_deposit_presale:定金预售
     */
    public static final String ACTIVITY_TYPE_HEATH_FOODS = "layout_health";
    /**
     * Only ACTIVITY_TYPE_HEATH_FOODS sits directly under the description block, but the block
     * describes all four layout_ values, including this one and the two below.
     */
    public static final String ACTIVITY_TYPE_GROUP_BUY = "layout_groupbuy";
    public static final String ACTIVITY_TYPE_SPELL = "layout_presale";
    public static final String ACTIVITY_TYPE_DEPOSIT_PRE_SALE = "layout_deposit_presale";


    /**
     * These are component-type strings. The sample payload on ListBean shows component_type set to
     * special, which equals COMPONENT_TYPE_SPECIAL.
     */
    public static final String COMPONENT_TYPE_DYNAMIC = "dynamic";
    public static final String COMPONENT_TYPE_SPECIAL = "special";
    public static final String COMPONENT_TYPE_GOODS = "goods";
    public static final String COMPONENT_TYPE_CONTENT = "content";
    public static final String COMPONENT_TYPE_VIDEO = "video";
    public static final String COMPONENT_TYPE_NAV = "navigator";
    public static final String COMPONENT_TYPE_MARKETING = "marketing";

    /**
     * community:社区
     * diet_recommend：每日饮食推荐
     */
    public final static String CONTENT_SOURCE_TYPE_COMMUNITY = "community";
    /**
     * Only these two content-source values are defined here. ListBean keeps the matching key,
     * content_source, in contentSource.
     */
    public final static String CONTENT_SOURCE_TYPE_DIET_RECOMMEND = "diet_recommend";

    /**
     * 健康档案_计划
     */
    public static final String CONDITION_TYPE_HEALTH_PLAN = "health_plan";
    /**
     * 健康档案_已添加
     */
    public static final String CONDITION_TYPE_HEALTH = "health_info";
    /**
     * 健康档案_未添加
     */
    public static final String CONDITION_TYPE_HEALTH_NEW_INFO = "health_new_info";

    /**
     * Stays null when the JSON has no list key, so callers must check for null before iterating. A
     * JSON [] gives an empty list instead.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One home component. String fields are null when their key is absent, and the int fields
     * columnNum and position stay 0. The block below is a sample payload and omits some keys that
     * are still bound, such as icon, content_source and labels.
     */
    public static class ListBean implements INoProguard {
        /**
         * activity_content :
         * background : {"color":"","icon":"","type":"","upload_channel":""}
         * jump_url :
         * component_type : special
         * activity_type :  layout_health
         * column_num :
         * component_name : 一级运营位
         * child_style : scrollable
         * position : 0
         * component_id : 85f1eafea1855159c0af205103386faa
         * child : [{"icon":"","cond_value":"","jump_url":"","img_url":""}]
         * head_icon :
         * title :
         * title_color :
         * sub_title_color :
         * sub_title :症状管理
         * source :
         * content_color :
         * button : {"text":"","color":"","source":"","jump_url":""}
         * condition :
         * back_url :
         * text_content :
         */

        @JSONField(name = "activity_content")
        private String activityContent;
        private BackgroundBean background;
        @JSONField(name = "jump_url")
        private String jumpUrl;
        @JSONField(name = "component_type")
        private String componentType;
        @JSONField(name = "activity_type")
        private String activityType;
        /**
         * A primitive int, so a missing column_num leaves 0, which cannot be told apart from an
         * explicit 0.
         */
        @JSONField(name = "column_num")
        private int columnNum;
        @JSONField(name = "component_name")
        private String componentName;
        /**
         * The sample shows child_style as scrollable. The value is kept as a raw string and is not
         * checked against any list here.
         */
        @JSONField(name = "child_style")
        private String childStyle;
        /**
         * The sample shows position 0, which is also the value when the key is absent.
         */
        @JSONField(name = "position")
        private int position;
        @JSONField(name = "component_id")
        private String componentId;
        @JSONField(name = "head_icon")
        private String headIcon;
        @JSONField(name = "title")
        private String title;
        /**
         * Bound to the key icon, which is separate from head_icon above. Each key fills only its
         * own field.
         */
        @JSONField(name = "icon")
        private String icon;
        @JSONField(name = "title_color")
        private String titleColor;
        @JSONField(name = "sub_title_color")
        private String subTitleColor;
        /**
         * Bound to sub_title. Its accessors are getSubtitle and setSubtitle with a lower-case t,
         * unlike getSubTitleColor and setSubTitleColor.
         */
        @JSONField(name = "sub_title")
        private String subtitle;
        @JSONField(name = "source")
        private String source;
        @JSONField(name = "content_color")
        private String contentColor;
        /**
         * Not annotated, so the JSON key is button. It is null when the payload has no button
         * object.
         */
        private ButtonBean button;
        @JSONField(name = "condition")
        private String condition;
        @JSONField(name = "back_url")
        private String backUrl;
        @JSONField(name = "text_content")
        private String textContent;
        /**
         * Holds one ChildListBean per element of the child array. It is null when the key is
         * absent and empty for [].
         */
        @JSONField(name = "child")
        private List<ChildListBean> child;
        /**
         * Bound to content_source, which the sample payload above does not list. The
         * CONTENT_SOURCE_TYPE_ constants are strings of the same shape.
         */
        @JSONField(name = "content_source")
        private String contentSource;
        /**
         * Not annotated, so it is read from the key labels. Its type is declared outside this
         * file.
         */
        private HealthLabelBean labels;

        /**
         * fastjson fills these private fields through the public setters, so each setter has to
         * stay public for its field to be populated when parsing.
         */
        public String getActivityContent() {
            return activityContent;
        }

        public String getActivityType() {
            return activityType;
        }

        public String getBackUrl() {
            return backUrl;
        }

        public BackgroundBean getBackground() {
            return background;
        }

        public ButtonBean getButton() {
            return button;
        }

        public List<ChildListBean> getChild() {
            return child;
        }

        public String getChildStyle() {
            return childStyle;
        }

        public int getColumnNum() {
            return columnNum;
        }

        public String getComponentId() {
            return componentId;
        }

        public String getComponentName() {
            return componentName;
        }

        public String getComponentType() {
            return componentType;
        }

        public String getCondition() {
            return condition;
        }

        public String getContentColor() {
            return contentColor;
        }

        public String getContentSource() {
            return contentSource;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getIcon() {
            return icon;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public HealthLabelBean getLabels() {
            return labels;
        }

        public int getPosition() {
            return position;
        }

        public String getSource() {
            return source;
        }

        public String getSubTitleColor() {
            return subTitleColor;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTextContent() {
            return textContent;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public void setActivityContent(String activityContent) {
            this.activityContent = activityContent;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setBackUrl(String backUrl) {
            this.backUrl = backUrl;
        }

        public void setBackground(BackgroundBean background) {
            this.background = background;
        }

        public void setButton(ButtonBean button) {
            this.button = button;
        }

        public void setChild(List<ChildListBean> child) {
            this.child = child;
        }

        public void setChildStyle(String childStyle) {
            this.childStyle = childStyle;
        }

        public void setColumnNum(int columnNum) {
            this.columnNum = columnNum;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public void setComponentName(String componentName) {
            this.componentName = componentName;
        }

        public void setComponentType(String componentType) {
            this.componentType = componentType;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public void setContentColor(String contentColor) {
            this.contentColor = contentColor;
        }

        public void setContentSource(String contentSource) {
            this.contentSource = contentSource;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setLabels(HealthLabelBean labels) {
            this.labels = labels;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSubTitleColor(String subTitleColor) {
            this.subTitleColor = subTitleColor;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTextContent(String textContent) {
            this.textContent = textContent;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }
    }

    /**
     * A component background. All four fields are strings here, while HomeNoticeBean declares its
     * own BackgroundBean whose type is an int.
     */
    public static class BackgroundBean implements INoProguard {
        /**
         * color :
         * icon :
         * type :
         * upload_channel :
         */

        private String color;
        private String icon;
        /**
         * Kept as a String, so whatever text the payload sends is stored unchanged.
         */
        private String type;
        /**
         * Bound to upload_channel. The other three fields use their own names as keys.
         */
        @JSONField(name = "upload_channel")
        private String uploadChannel;

        public String getColor() {
            return color;
        }

        public String getIcon() {
            return icon;
        }

        public String getType() {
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

        public void setType(String type) {
            this.type = type;
        }

        public void setUploadChannel(String uploadChannel) {
            this.uploadChannel = uploadChannel;
        }
    }

    /**
     * An optional button on a component, made of text, colour, source and a jump target. When the
     * payload omits the button object, ListBean.getButton returns null.
     */
    public static class ButtonBean implements INoProguard {
        /**
         * text :
         * color :
         * source :
         * jump_url :
         */

        private String text;
        private String color;
        private String source;
        @JSONField(name = "jump_url")
        private String jumpUrl;

        public String getColor() {
            return color;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getSource() {
            return source;
        }

        public String getText() {
            return text;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * One child item of a component. Depending on the payload it can fill an image, icon, title,
     * condition value, video or a goods list, and any of these may be absent.
     */
    public static class ChildListBean implements INoProguard {
        /**
         * icon :
         * cond_value :
         * jump_url :
         * img_url :
         */

        private String title = "";
        private String icon;
        /**
         * Bound to cond_value, and null when the key is missing.
         */
        @JSONField(name = "cond_value")
        private String condValue;
        @JSONField(name = "jump_url")
        private String jumpUrl;
        @JSONField(name = "img_url")
        private String imgUrl;
        /**
         * 片头缩略图
         */
        @JSONField(name = "cover_icon")
        private String coverIcon;
        /**
         * Not annotated, so the key is position. It stays 0 when absent.
         */
        private int position;
        /**
         * Parsed from shop_list into SmartKitchenGoodsBean entries. It is null when the key is
         * missing.
         */
        @JSONField(name = "shop_list")
        private List<SmartKitchenGoodsBean> shopList;
        /**
         * The type is nested in HomeCommonMarketBean, declared outside this file. The JSON key is
         * video, the field name.
         */
        private HomeCommonMarketBean.VideoBean video;

        public String getCondValue() {
            return condValue;
        }

        public String getCoverIcon() {
            return coverIcon;
        }

        public String getIcon() {
            return icon;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getPosition() {
            return position;
        }

        public List<SmartKitchenGoodsBean> getShopList() {
            return shopList;
        }

        /**
         * title is the only field in this class given an initial value. When the JSON has no title
         * key, this returns "" rather than null.
         */
        public String getTitle() {
            return title;
        }

        public HomeCommonMarketBean.VideoBean getVideo() {
            return video;
        }

        public void setCondValue(String condValue) {
            this.condValue = condValue;
        }

        public void setCoverIcon(String coverIcon) {
            this.coverIcon = coverIcon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setShopList(List<SmartKitchenGoodsBean> shopList) {
            this.shopList = shopList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideo(HomeCommonMarketBean.VideoBean video) {
            this.video = video;
        }
    }

    /**
     * One goods entry in a child's shop_list: name, image, a long shop goods id and an int SPU id.
     * HomeSeckillBean.ListBean stores spu_id as a long instead.
     */
    public static class SmartKitchenGoodsBean implements INoProguard {

        @JSONField(name = "goods_name")
        private String goodsName;
        @JSONField(name = "img_url")
        private String imgUrl;
        /**
         * A long, so ids above the int range fit. It is 0 when shop_goods_id is missing.
         */
        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;
        @JSONField(name = "spu_id")
        private int spuId;

        public String getGoodsName() {
            return goodsName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getShopGoodsId() {
            return shopGoodsId;
        }

        public int getSpuId() {
            return spuId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public void setSpuId(int spuId) {
            this.spuId = spuId;
        }
    }
}
