/*
 * Holds the group-buying detail returned by the detail endpoint: top-level activity, goods, price
 * and timing fields, plus a nested list of group members. fastjson fills it by matching each
 * @JSONField name, such as activity_id, to its camelCase field; fields without the annotation,
 * like status, match the key with the same name. A key missing from the response leaves an int or
 * long at 0 and a String or List at null, so callers must check groupUsers and the strings before
 * use.
 */
package com.belnovia.belnovia.business.spellgroup.detail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class MySpellGroupDetailBean implements INoProguard {
    @JSONField(name = "activity_id")
    private String activityId;
    @JSONField(name = "activity_type")
    private String activityType;
    @JSONField(name = "apply_id")
    private int applyId;
    /**
     * canCreate, canJoin and the other can, is and show flags are ints, not booleans; no value is
     * interpreted in this class, so compare them against what the server sends.
     */
    @JSONField(name = "can_create")
    private int canCreate;
    @JSONField(name = "can_join")
    private int canJoin;
    /**
     * currentTime and endTime arrive together in one response, both as long; nothing here fixes
     * their unit or converts them.
     */
    @JSONField(name = "current_time")
    private long currentTime;
    @JSONField(name = "end_time")
    private long endTime;
    @JSONField(name = "goods_name")
    private String goodsName;
    /**
     * groupCount and groupSize are separate counts; neither is checked against the length of
     * groupUsers.
     */
    @JSONField(name = "group_count")
    private int groupCount;
    @JSONField(name = "group_size")
    private int groupSize;
    /**
     * Members of the group, deserialized into GroupUsersBean entries; the list is stored and
     * returned as the same reference, not copied.
     */
    @JSONField(name = "group_users")
    private List<GroupUsersBean> groupUsers;
    @JSONField(name = "img_url")
    private String imgUrl;
    /**
     * Top-level creator flag, distinct from the per-member isCreator in GroupUsersBean; both map
     * the same is_creator key at different levels of the JSON.
     */
    @JSONField(name = "is_creator")
    private int isCreator;
    @JSONField(name = "is_cut_in")
    private int isCutIn;
    @JSONField(name = "is_new_comer")
    private int isNewComer;
    @JSONField(name = "is_self_support")
    private int isSelfSupport;
    /**
     * Prices stay as the server's strings, so no rounding happens here, but any arithmetic needs
     * parsing first.
     */
    @JSONField(name = "marking_price")
    private String markingPrice;
    @JSONField(name = "selling_price")
    private String sellingPrice;
    @JSONField(name = "show_create_tip")
    private int showCreateTip;
    @JSONField(name = "spu_id")
    private int spuId;
    private int status;
    @JSONField(name = "status_name")
    private String statusName;
    @JSONField(name = "user_joined")
    private int userJoined;
    @JSONField(name = "user_level")
    private int userLevel;

    /**
     * One group member; like the outer class, avatar, nickname and phone need no annotation
     * because their keys already equal the field names.
     */
    public static class GroupUsersBean implements INoProguard {
        private String avatar;
        /**
         * createTime is a String here while the outer times are long, so the two can't be compared
         * without parsing.
         */
        @JSONField(name = "create_time")
        private String createTime;
        @JSONField(name = "customer_num")
        private String customerNum;
        @JSONField(name = "is_creator")
        private int isCreator;
        private String nickname;
        private String phone;
        @JSONField(name = "user_id")
        private String userId;

        public String getAvatar() {
            return this.avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCustomerNum() {
            return this.customerNum;
        }

        public void setCustomerNum(String customerNum) {
            this.customerNum = customerNum;
        }

        public int getIsCreator() {
            return this.isCreator;
        }

        public void setIsCreator(int isCreator) {
            this.isCreator = isCreator;
        }

        public String getNickname() {
            return this.nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return this.phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserId() {
            return this.userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public String getActivityId() {
        return this.activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityType() {
        return this.activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public int getApplyId() {
        return this.applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public int getCanCreate() {
        return this.canCreate;
    }

    public void setCanCreate(int canCreate) {
        this.canCreate = canCreate;
    }

    public int getCanJoin() {
        return this.canJoin;
    }

    public void setCanJoin(int canJoin) {
        this.canJoin = canJoin;
    }

    public long getCurrentTime() {
        return this.currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGroupCount() {
        return this.groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public int getGroupSize() {
        return this.groupSize;
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    /**
     * Returns the stored list itself; changes a caller makes to it show up in this bean, and it is
     * null when group_users was absent.
     */
    public List<GroupUsersBean> getGroupUsers() {
        return this.groupUsers;
    }

    public void setGroupUsers(List<GroupUsersBean> groupUsers) {
        this.groupUsers = groupUsers;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsCreator() {
        return this.isCreator;
    }

    public void setIsCreator(int isCreator) {
        this.isCreator = isCreator;
    }

    public int getIsCutIn() {
        return this.isCutIn;
    }

    public void setIsCutIn(int isCutIn) {
        this.isCutIn = isCutIn;
    }

    public int getIsNewComer() {
        return this.isNewComer;
    }

    public void setIsNewComer(int isNewComer) {
        this.isNewComer = isNewComer;
    }

    public int getIsSelfSupport() {
        return this.isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public String getMarkingPrice() {
        return this.markingPrice;
    }

    public void setMarkingPrice(String markingPrice) {
        this.markingPrice = markingPrice;
    }

    public String getSellingPrice() {
        return this.sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getShowCreateTip() {
        return this.showCreateTip;
    }

    public void setShowCreateTip(int showCreateTip) {
        this.showCreateTip = showCreateTip;
    }

    public int getSpuId() {
        return this.spuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return this.statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getUserJoined() {
        return this.userJoined;
    }

    public void setUserJoined(int userJoined) {
        this.userJoined = userJoined;
    }

    /**
     * Getters and setters do no validation, so any int the server sends, including a negative one,
     * is kept as is.
     */
    public int getUserLevel() {
        return this.userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}
