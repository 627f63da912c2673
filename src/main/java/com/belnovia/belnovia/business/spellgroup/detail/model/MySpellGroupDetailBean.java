package com.belnovia.belnovia.business.spellgroup.detail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * Detail of one group-buying activity as returned by the show endpoint. JSON keys are mapped with
 * JSONField, so Java fields can be renamed freely, but the name values must match the server keys
 * exactly.
 */
public class MySpellGroupDetailBean implements INoProguard {
    @JSONField(name = "activity_id")
    private String activityId;
    @JSONField(name = "activity_type")
    private String activityType;
    @JSONField(name = "apply_id")
    private int applyId;
    /**
     * The can_ and is_ flags arrive as ints, not booleans. A key missing from the reply leaves the
     * field at 0.
     */
    @JSONField(name = "can_create")
    private int canCreate;
    @JSONField(name = "can_join")
    private int canJoin;
    /**
     * current_time comes in the same reply as end_time. Comparing the two uses the server's clock
     * rather than the device clock.
     */
    @JSONField(name = "current_time")
    private long currentTime;
    @JSONField(name = "end_time")
    private long endTime;
    @JSONField(name = "goods_name")
    private String goodsName;
    @JSONField(name = "group_count")
    private int groupCount;
    @JSONField(name = "group_size")
    private int groupSize;
    /**
     * This list is null when the key is absent, so readers must check before iterating.
     */
    @JSONField(name = "group_users")
    private List<GroupUsersBean> groupUsers;
    @JSONField(name = "img_url")
    private String imgUrl;
    @JSONField(name = "is_creator")
    private int isCreator;
    @JSONField(name = "is_cut_in")
    private int isCutIn;
    @JSONField(name = "is_new_comer")
    private int isNewComer;
    @JSONField(name = "is_self_support")
    private int isSelfSupport;
    /**
     * Prices are kept as strings exactly as sent, so the client does no number parsing or rounding
     * on them.
     */
    @JSONField(name = "marking_price")
    private String markingPrice;
    @JSONField(name = "selling_price")
    private String sellingPrice;
    @JSONField(name = "show_create_tip")
    private int showCreateTip;
    @JSONField(name = "spu_id")
    private int spuId;
    /**
     * This field has no JSONField, so it binds by its Java name. Renaming it breaks the mapping to
     * the status key.
     */
    private int status;
    @JSONField(name = "status_name")
    private String statusName;
    @JSONField(name = "user_joined")
    private int userJoined;
    @JSONField(name = "user_level")
    private int userLevel;

    /**
     * One member of the group. The avatar, nickname and phone fields have no JSONField and bind by
     * their Java names, so renaming them breaks parsing.
     */
    public static class GroupUsersBean implements INoProguard {
        private String avatar;
        /**
         * Unlike the outer timestamps, create_time is kept as a string exactly as the server sends
         * it.
         */
        @JSONField(name = "create_time")
        private String createTime;
        /**
         * customer_num and user_id are strings, so leading zeros or non-numeric ids survive
         * parsing.
         */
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

        public void setAvatar(String str) {
            this.avatar = str;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public void setCreateTime(String str) {
            this.createTime = str;
        }

        public String getCustomerNum() {
            return this.customerNum;
        }

        public void setCustomerNum(String str) {
            this.customerNum = str;
        }

        public int getIsCreator() {
            return this.isCreator;
        }

        public void setIsCreator(int i) {
            this.isCreator = i;
        }

        public String getNickname() {
            return this.nickname;
        }

        public void setNickname(String str) {
            this.nickname = str;
        }

        public String getPhone() {
            return this.phone;
        }

        public void setPhone(String str) {
            this.phone = str;
        }

        public String getUserId() {
            return this.userId;
        }

        public void setUserId(String str) {
            this.userId = str;
        }
    }

    public String getActivityId() {
        return this.activityId;
    }

    public void setActivityId(String str) {
        this.activityId = str;
    }

    public String getActivityType() {
        return this.activityType;
    }

    public void setActivityType(String str) {
        this.activityType = str;
    }

    public int getApplyId() {
        return this.applyId;
    }

    public void setApplyId(int i) {
        this.applyId = i;
    }

    public int getCanCreate() {
        return this.canCreate;
    }

    public void setCanCreate(int i) {
        this.canCreate = i;
    }

    public int getCanJoin() {
        return this.canJoin;
    }

    public void setCanJoin(int i) {
        this.canJoin = i;
    }

    public long getCurrentTime() {
        return this.currentTime;
    }

    public void setCurrentTime(long j) {
        this.currentTime = j;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long j) {
        this.endTime = j;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public void setGoodsName(String str) {
        this.goodsName = str;
    }

    public int getGroupCount() {
        return this.groupCount;
    }

    public void setGroupCount(int i) {
        this.groupCount = i;
    }

    public int getGroupSize() {
        return this.groupSize;
    }

    public void setGroupSize(int i) {
        this.groupSize = i;
    }

    public List<GroupUsersBean> getGroupUsers() {
        return this.groupUsers;
    }

    public void setGroupUsers(List<GroupUsersBean> list) {
        this.groupUsers = list;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String str) {
        this.imgUrl = str;
    }

    public int getIsCreator() {
        return this.isCreator;
    }

    public void setIsCreator(int i) {
        this.isCreator = i;
    }

    public int getIsCutIn() {
        return this.isCutIn;
    }

    public void setIsCutIn(int i) {
        this.isCutIn = i;
    }

    public int getIsNewComer() {
        return this.isNewComer;
    }

    public void setIsNewComer(int i) {
        this.isNewComer = i;
    }

    public int getIsSelfSupport() {
        return this.isSelfSupport;
    }

    public void setIsSelfSupport(int i) {
        this.isSelfSupport = i;
    }

    public String getMarkingPrice() {
        return this.markingPrice;
    }

    public void setMarkingPrice(String str) {
        this.markingPrice = str;
    }

    public String getSellingPrice() {
        return this.sellingPrice;
    }

    public void setSellingPrice(String str) {
        this.sellingPrice = str;
    }

    public int getShowCreateTip() {
        return this.showCreateTip;
    }

    public void setShowCreateTip(int i) {
        this.showCreateTip = i;
    }

    public int getSpuId() {
        return this.spuId;
    }

    public void setSpuId(int i) {
        this.spuId = i;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public String getStatusName() {
        return this.statusName;
    }

    public void setStatusName(String str) {
        this.statusName = str;
    }

    public int getUserJoined() {
        return this.userJoined;
    }

    public void setUserJoined(int i) {
        this.userJoined = i;
    }

    public int getUserLevel() {
        return this.userLevel;
    }

    public void setUserLevel(int i) {
        this.userLevel = i;
    }
}
