/*
 * Response body of the group-order detail call, filled by fastjson from snake_case keys. It holds
 * the group's timing, size and status values, the group and shop prices as longs alongside string
 * forms, the ordered items and the members who have joined. Getters return the stored lists
 * themselves, so changes made through them reach this object.
 */
package com.belnovia.belnovia.business.collage.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;

import java.util.List;

/**
 * 拼单详细信息
 */
public class CollageInfoBean implements INoProguard {

    /**
     * currentTime and groupEndTime share the same int type, so the two can be compared directly; a
     * key absent from the response leaves 0.
     */
    @JSONField(name = "current_time")
    private int currentTime;

    /**
     * groupUserLeft is taken from the server as given and is not computed here from groupSize or
     * groupUserList.
     */
    @JSONField(name = "group_user_left")
    private int groupUserLeft;

    @JSONField(name = "spell_order_status")
    private int spellOrderStatus;

    @JSONField(name = "group_end_time")
    private int groupEndTime;

    @JSONField(name = "group_id")
    private String groupId;

    @JSONField(name = "group_has_ono")
    private String groupHasOno;

    @JSONField(name = "group_size")
    private int groupSize;

    @JSONField(name = "group_restriction")
    private int groupRestriction;

    /**
     * Prices are held as longs, and a missing key leaves 0.
     */
    @JSONField(name = "group_price")
    private long groupPrice;

    /**
     * With no JSONField, fastjson binds this under the name groupPriceStr; nothing in this class
     * derives it from groupPrice, so it changes only through parsing or its setter.
     */
    private String groupPriceStr;

    @JSONField(name = "shop_retail_price")
    private long shopRetailPrice;

    /**
     * Like groupPriceStr, this string is independent of shopRetailPrice within this class.
     */
    private String shopRetailPriceStr;

    /**
     * Items reuse the order-detail item type, so they parse with the same key mapping as
     * order-detail items; the list stays null when the key is missing.
     */
    @JSONField(name = "item_list")
    private List<OrderDetailBean.ShopListBean.ItemListBean> itemList;

    /**
     * Each entry is one member who has joined; the field stays null when the response has no
     * group_user_list.
     */
    @JSONField(name = "group_user_list")
    private List<GroupUserBean> groupUserList;

    public int getCurrentTime() {
        return currentTime;
    }

    public int getGroupEndTime() {
        return groupEndTime;
    }

    public String getGroupHasOno() {
        return groupHasOno;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getGroupPrice() {
        return groupPrice;
    }

    public String getGroupPriceStr() {
        return groupPriceStr;
    }

    public int getGroupRestriction() {
        return groupRestriction;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public int getGroupUserLeft() {
        return groupUserLeft;
    }

    public List<GroupUserBean> getGroupUserList() {
        return groupUserList;
    }

    public List<OrderDetailBean.ShopListBean.ItemListBean> getItemList() {
        return itemList;
    }

    public long getShopRetailPrice() {
        return shopRetailPrice;
    }

    public String getShopRetailPriceStr() {
        return shopRetailPriceStr;
    }

    public int getSpellOrderStatus() {
        return spellOrderStatus;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setGroupEndTime(int groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public void setGroupHasOno(String groupHasOno) {
        this.groupHasOno = groupHasOno;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupPrice(long groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setGroupPriceStr(String groupPriceStr) {
        this.groupPriceStr = groupPriceStr;
    }

    public void setGroupRestriction(int groupRestriction) {
        this.groupRestriction = groupRestriction;
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    public void setGroupUserLeft(int groupUserLeft) {
        this.groupUserLeft = groupUserLeft;
    }

    public void setGroupUserList(List<GroupUserBean> groupUserList) {
        this.groupUserList = groupUserList;
    }

    public void setItemList(List<OrderDetailBean.ShopListBean.ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setShopRetailPrice(long shopRetailPrice) {
        this.shopRetailPrice = shopRetailPrice;
    }

    public void setShopRetailPriceStr(String shopRetailPriceStr) {
        this.shopRetailPriceStr = shopRetailPriceStr;
    }

    public void setSpellOrderStatus(int spellOrderStatus) {
        this.spellOrderStatus = spellOrderStatus;
    }

    /**
     * One member in group_user_list; groupTeamHead is kept as a raw int and its values are not
     * interpreted in this class.
     */
    public static class GroupUserBean implements INoProguard{

        @JSONField(name = "group_id")
        private String groupId;

        @JSONField(name = "group_user_id")
        private int groupUserId;

        @JSONField(name = "group_user_url")
        private String groupUserUrl;

        @JSONField(name = "group_team_head")
        private int groupTeamHead;

        public String getGroupId() {
            return groupId;
        }

        public int getGroupTeamHead() {
            return groupTeamHead;
        }

        public int getGroupUserId() {
            return groupUserId;
        }

        public String getGroupUserUrl() {
            return groupUserUrl;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupTeamHead(int groupTeamHead) {
            this.groupTeamHead = groupTeamHead;
        }

        public void setGroupUserId(int groupUserId) {
            this.groupUserId = groupUserId;
        }

        public void setGroupUserUrl(String groupUserUrl) {
            this.groupUserUrl = groupUserUrl;
        }
    }
}
