/*
 * Holds the chat-window appearance settings (portraits, background, navigation bar, logo,
 * watermark, notice, theme colours, dialog colour and feature switches), which are filled from
 * JSON through the @JsonKey name on each field. Most switches are plain ints returned unchanged,
 * so callers decide what each value means. Colour getters return a fixed default when the stored
 * string is empty; otherwise they pass the stored value through DarkModeUtils.adaptColor. getPk,
 * getPv and getTheme likewise substitute defaults for missing values. The enabled and visible
 * flags carry no @JsonKey and are set only through their setters here.
 */
package com.qiyukf;

import android.text.TextUtils;

import java.util.List;

public class ChatConfig implements Item {
    /**
     * Not mapped from JSON; it stays false until setEnabled is called.
     */
    private boolean enabled;
    /**
     * Also not mapped from JSON, but it starts as true, so a config counts as visible unless
     * setVisible(false) is called.
     */
    private boolean visible = true;

    @JsonKey("id")
    private int id;
    @JsonKey("isVisitorPortrait")
    private boolean isVisitorPortrait; // 是否启用访客头像
    @JsonKey("isNewPortrait")
    private boolean isNewPortrait; // 是否启用新版访客头像
    @JsonKey("placeHolder")
    private String placeHolder; // 输入框提示文字
    @JsonKey("showVisitorPortrait")
    private int showVisitorPortrait; // 会话窗口中是否显示访客头像
    @JsonKey("visitorPortraitIcon")
    private VisitorPortraitIcon visitorPortraitIcon; // 访客头像数据
    @JsonKey("open")
    private int open;
    @JsonKey("chatBgType")
    private int chatBgType; // 聊天窗口背景样式
    @JsonKey("chatBgCustomColor")
    private String chatBgCustomColor; // 自定义聊天窗口背景色值
    @JsonKey("chatBgCustomImage")
    private BackgroundImage chatBgCustomImage; // 自定义聊天窗口背景图片
    @JsonKey("showNavBarNew")
    private int showNavBarNew; // 是否启用自定义导航栏
    @JsonKey("corpName")
    private String corpName; // 企业名称
    @JsonKey("showCorpName")
    private int showCorpName; // 是否显示企业名称
    @JsonKey("showCorpLogo")
    private int showCorpLogo; // 是否显示企业logo
    @JsonKey("logoSwitch")
    private int logoSwitch; // 企业Logo开关
    @JsonKey("logoIcon")
    private LogoIcon logoIcon; // 企业Logo
    @JsonKey("showStaffPortrait")
    private int showStaffPortrait; // 是否显示客服头像
    @JsonKey("staffPortraitIcon")
    private StaffPortraitIcon staffPortraitIcon; // 自定义客服头像
    @JsonKey("staffPortraitPosition")
    private int staffPortraitPosition; // 客服头像位置
    @JsonKey("showWaterMask")
    private int showWaterMask; // 是否显示水印
    @JsonKey("waterMaskType")
    private int waterMaskType; // 水印样式
    @JsonKey("announcementImage")
    private AnnouncementImage announcementImage; // 公告图片
    @JsonKey("noticeClickHref")
    private String noticeClickHref; // 公告跳转连接
    @JsonKey("noticeClickSwitch")
    private int noticeClickSwitch; // 公告是否可点击
    @JsonKey("infoSwitch")
    private int infoSwitch;
    @JsonKey("notice")
    private String notice; // 公告内容
    @JsonKey("theme")
    private ThemeColors theme; // 主题色

    /**
     * Read through getPk, which returns DefaultValues.getDefaultPk() when this field is null or
     * empty.
     */
    @JsonKey("pk")
    private String pk;
    /**
     * A stored 0 cannot be told apart from an unset field, so getPv always replaces 0 with
     * DefaultValues.getDefaultPv().
     */
    @JsonKey("pv")
    private int pv;

    @JsonKey("userSensitivitySwitch")
    private int userSensitivitySwitch; // 访客敏感信息保护开关

    @JsonKey("dialogTitleSwitch")
    private int dialogTitleSwitch; // 弹窗标题开关
    @JsonKey("dialogColor")
    private String dialogColor;
    @JsonKey("dialogColorIndex")
    private int dialogColorIndex;

    @JsonKey("pictureUrl")
    private String pictureUrl;

    @JsonKey("entranceSetting")
    private List<Object> entranceSetting;

    @JsonKey("actionSetting")
    private List<Object> actionSetting;

    @JsonKey("navigationBarTextColor")
    private String navigationBarTextColor;
    @JsonKey("navigationBarBgCustomColor")
    private String navigationBarBgCustomColor;
    @JsonKey("emojiSwitch")
    private int emojiSwitch;
    @JsonKey("audioSwitch")
    private int audioSwitch;

    public int getAudioSwitch() {
        return audioSwitch;
    }

    /**
     * Theme colour strings. Each getter falls back to its own fixed default when its field is null
     * or empty, and otherwise returns DarkModeUtils.adaptColor of the stored value. An instance
     * built with no data therefore answers every getter with its default.
     */
    public static class ThemeColors implements Item {

        @JsonKey("foreColor")
        private String foreColor;
        @JsonKey("onForeColor")
        private String onForeColor;
        @JsonKey("tipColor")
        private String tipColor; // 辅助性文字颜色
        @JsonKey("borderColor")
        private String borderColor;
        @JsonKey("linkColor")
        private String linkColor; // 链接颜色
        @JsonKey("onPrimaryColor")
        private String onPrimaryColor;
        @JsonKey("placeholderColor")
        private String placeholderColor; // placeHolder字体颜色

        /**
         * The default is returned as is and never goes through adaptColor; only supplied values
         * are adapted. For example, a null borderColor yields "#1A000000" directly, while a set
         * one is returned as adaptColor(borderColor).
         */
        public String getBorderColor() {
            return TextUtils.isEmpty(borderColor) ? "#1A000000" : DarkModeUtils.adaptColor(borderColor);
        }

        public String getForeColor() {
            return TextUtils.isEmpty(foreColor) ? "#FFFFFF" : DarkModeUtils.adaptColor(foreColor);
        }

        public String getLinkColor() {
            return TextUtils.isEmpty(linkColor) ? "#176AE5" : DarkModeUtils.adaptColor(linkColor);
        }

        public String getOnForeColor() {
            return TextUtils.isEmpty(onForeColor) ? "#D9000000" : DarkModeUtils.adaptColor(onForeColor);
        }

        public String getOnPrimaryColor() {
            return TextUtils.isEmpty(onPrimaryColor) ? "#FFFFFF" : DarkModeUtils.adaptColor(onPrimaryColor);
        }

        public String getPlaceholderColor() {
            return TextUtils.isEmpty(placeholderColor) ? "#40000000" : DarkModeUtils.adaptColor(placeholderColor);
        }

        public String getTipColor() {
            return TextUtils.isEmpty(tipColor) ? "#73000000" : DarkModeUtils.adaptColor(tipColor);
        }
    }

    /**
     * Custom chat background image. Unlike the other image types here, its id and size are longs
     * rather than strings, so the JSON values must be numeric.
     */
    public static class BackgroundImage implements Item {

        @JsonKey("name")
        private String name;
        @JsonKey("url")
        private String url;
        @JsonKey("id")
        private long id;
        @JsonKey("size")
        private long size;

        public String getUrl() {
            return url;
        }
    }

    /**
     * The JSON key "id" lands in imageId, and only the url is exposed.
     */
    public static class LogoIcon implements Item {

        @JsonKey("name")
        private String name;
        @JsonKey("url")
        private String url;
        @JsonKey("id")
        private String imageId;
        @JsonKey("size")
        private String size;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Has the same JSON fields as LogoIcon, but no accessor is declared here.
     */
    public static class StaffPortraitIcon implements Item {

        @JsonKey("name")
        private String name;
        @JsonKey("url")
        private String url;
        @JsonKey("id")
        private String imageId;
        @JsonKey("size")
        private String size;
    }

    /**
     * Has the same JSON shape as the other icon types, except that "id" maps to a field named id
     * rather than imageId; no accessor is declared.
     */
    public static class VisitorPortraitIcon implements Item {

        @JsonKey("name")
        private String name;
        @JsonKey("url")
        private String url;
        @JsonKey("id")
        private String id;
        @JsonKey("size")
        private String size;
    }

    /**
     * Has the same JSON fields as LogoIcon, with no accessor declared here.
     */
    public static class AnnouncementImage implements Item {

        @JsonKey("name")
        private String name;
        @JsonKey("url")
        private String url;
        @JsonKey("id")
        private String imageId;
        @JsonKey("size")
        private String size;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setNewPortrait(boolean newPortrait) {
        isNewPortrait = newPortrait;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setVisitorPortrait(boolean visitorPortrait) {
        isVisitorPortrait = visitorPortrait;
    }

    /**
     * Returns true only when the switch is exactly 0. Any other value, such as 1 or 2, reports the
     * protection as not disabled.
     */
    public boolean isUserSensitivityDisabled() {
        return userSensitivitySwitch == 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isNewPortrait() {
        return isNewPortrait;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isVisitorPortrait() {
        return isVisitorPortrait;
    }

    public String getCorpName() {
        return corpName;
    }

    public int getEmojiSwitch() {
        return emojiSwitch;
    }

    public LogoIcon getLogoIcon() {
        return logoIcon;
    }

    /**
     * An empty custom colour yields "#FFFFFF" without adaptation, while a set colour goes through
     * adaptColor; getNavigationBarTextColor below follows the same rule with "#222222".
     */
    public String getNavigationBarBgColor() {
        return TextUtils.isEmpty(navigationBarBgCustomColor) ? "#FFFFFF" : DarkModeUtils.adaptColor(navigationBarBgCustomColor);
    }

    public String getNavigationBarTextColor() {
        return TextUtils.isEmpty(navigationBarTextColor) ? "#222222" : DarkModeUtils.adaptColor(navigationBarTextColor);
    }

    public String getNotice() {
        return notice;
    }

    public String getNoticeClickHref() {
        return noticeClickHref;
    }

    public int getNoticeClickSwitch() {
        return noticeClickSwitch;
    }

    public int getOpen() {
        return open;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public int getShowCorpLogo() {
        return showCorpLogo;
    }

    public int getShowCorpName() {
        return showCorpName;
    }

    public int getShowNavBarNew() {
        return showNavBarNew;
    }

    public int getShowStaffPortrait() {
        return showStaffPortrait;
    }

    public int getShowVisitorPortrait() {
        return showVisitorPortrait;
    }

    public int getShowWaterMask() {
        return showWaterMask;
    }

    /**
     * Does not consult chatBgType, so it returns a colour even when the background type points at
     * an image; callers must check getChatBgType and getChatBgCustomImage themselves.
     */
    public String getChatBgColor() {
        return TextUtils.isEmpty(chatBgCustomColor) ? "#EDEEF0" : DarkModeUtils.adaptColor(chatBgCustomColor);
    }

    /**
     * Returns the field as is, so the result is null when no image object was set.
     */
    public BackgroundImage getChatBgCustomImage() {
        return chatBgCustomImage;
    }

    public int getChatBgType() {
        return chatBgType;
    }

    /**
     * Unlike the other colour getters, a custom dialogColor is returned as stored, without passing
     * through DarkModeUtils.adaptColor; only the empty case is replaced, by "#337EFF".
     */
    public String getDialogColor() {
        return TextUtils.isEmpty(dialogColor) ? "#337EFF" : dialogColor;
    }

    public String getPk() {
        return TextUtils.isEmpty(pk) ? DefaultValues.getDefaultPk() : pk;
    }

    public int getPv() {
        return pv == 0 ? DefaultValues.getDefaultPv() : pv;
    }

    public int getStaffPortraitPosition() {
        return staffPortraitPosition;
    }

    /**
     * Lazily stores an empty ThemeColors when none was set, so this never returns null. Later
     * calls share that one instance, and all of its getters give their defaults.
     */
    public ThemeColors getTheme() {
        if (theme == null) {
            theme = new ThemeColors();
        }
        return theme;
    }

    public int getWaterMaskType() {
        return waterMaskType;
    }
}
