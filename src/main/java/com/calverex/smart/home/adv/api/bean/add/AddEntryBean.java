/*
 * Describes one entry that can be added, identified by a tab type plus a content id and carrying
 * display data such as room name, icon, name, background, styles and flags. Entries built from a
 * HomeCardData get only type, content id and card id, and the rest is filled through setters.
 * getKey turns the type and id into a string key, and getBackgroundColor gives a colour string
 * with a leading "#". List comparison is handed to BeanUtilsKt.
 */
package com.calverex.smart.home.adv.api.bean.add;

import android.text.TextUtils;

import com.calverex.smart.home.adv.api.bean.BaseUIBean;
import com.calverex.smart.home.adv.api.bean.room.BeanUtilsKt;
import com.calverex.smart.home.adv.api.ui.HomeCardData;

import java.io.Serializable;
import java.util.List;

/**
 * contain two field - type and contentId to find an entry.
 * type : tab type, DEVICE_TAB etc.
 * contentId : content id in the tab.
 */
public class AddEntryBean implements BaseUIBean<Object>, Serializable {

    /**
     * device tab
     */
    public static final int DEVICE_TAB = 2;

    /**
     * common tab
     */
    public static final int COMMON_TAB = 1;

    /**
     * scene tab
     */
    public static final int SCENE_TAB = 3;

    /**
     * Starts as true, so an entry is enabled unless setEnable(false) is called.
     */
    private boolean isEnable = true;
    private boolean selected;
    private int type;
    private String contentId, roomName, icon, name, background;
    private long cardId;
    private List<Integer> styles;
    private boolean group;

    public AddEntryBean() {
    }

    /**
     * Returns null for a null or empty background and otherwise adds a "#" when it is missing, so
     * "FF8800" and "#FF8800" both give "#FF8800".
     */
    public String getBackgroundColor() {
        if (TextUtils.isEmpty(background)) return null;
        if (background.startsWith("#")) return background;
        return "#" + background;
    }

    /**
     * For any of the three tab types, or when contentId is null or empty, the key is built from
     * the type alone and contentId is ignored. For example, type 2 with contentId "x" gives "_2_",
     * and type 5 with contentId "abc" gives "5_abc".
     */
    public String getKey() {
        if (type == DEVICE_TAB || type == COMMON_TAB || type == SCENE_TAB || TextUtils.isEmpty(contentId))
            return "_" + type + "_";
        return type + "_" + contentId;
    }

    /**
     * Copies only type, content id and card id from the card, and leaves every other field at its
     * default.
     */
    public AddEntryBean(HomeCardData homeCardData) {
        this.type = homeCardData.getCardType();
        this.contentId = homeCardData.getCardContentId();
        this.cardId = homeCardData.getCardId();
    }

    public String getBackground() {
        return background;
    }

    public long getCardId() {
        return cardId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getRoomName() {
        return roomName;
    }

    public List<Integer> getStyles() {
        return styles;
    }

    public int getType() {
        return type;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isGroup() {
        return group;
    }

    /**
     * Both comparisons delegate to BeanUtilsKt with this bean as the first argument.
     */
    @Override
    public boolean isSameContent(Object obj) {
        return BeanUtilsKt.sameContent(AddEntryBean.this, obj);
    }

    @Override
    public boolean isSameId(Object obj) {
        return BeanUtilsKt.sameId(AddEntryBean.this, obj);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setEnable(boolean enable) {
        this.isEnable = enable;
    }

    public void setGroup(boolean bool) {
        group = bool;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStyles(List<Integer> list) {
        this.styles = list;
    }

    public void setType(int type) {
        this.type = type;
    }

}
