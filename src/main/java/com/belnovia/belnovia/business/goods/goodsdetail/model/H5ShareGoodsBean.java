/*
 * Holds the data for sharing one goods item. fastjson fills it from a JSON object, using each
 * JSONField to map a snake_case key onto a camelCase field, and binds the optional nested activity
 * object to ActivityBean. Each field is reached only through its own getter and setter, and
 * nothing is computed or checked here, so values come back exactly as parsed. A missing numeric
 * key leaves its int at zero, and a missing text or object key leaves its field null.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class H5ShareGoodsBean implements INoProguard{
    /**
     * The name in each JSONField is the JSON key. Renaming the Java field keeps the binding, but
     * changing this string changes which key is read or written.
     */
    @JSONField(name = "qr_code")
    private String qrCode;
    @JSONField(name = "img_url")
    private String imgUrl;
    @JSONField(name = "goods_name")
    private String goodsName;
    @JSONField(name = "data_id")
    private String dataId;
    /**
     * Both prices stay as strings, so no rounding or number parsing happens in this class; any
     * formatting is up to the code that reads them.
     */
    @JSONField(name = "selling_price")
    private String sellingPrice;
    @JSONField(name = "marking_price")
    private String markingPrice;
    @JSONField(name = "share_id")
    private String shareId;
    /**
     * Because this is a primitive int, an absent key yields 0 rather than null, and readers cannot
     * tell a missing value from an explicit 0.
     */
    @JSONField(name = "share_mode")
    private int shareMode;
    @JSONField(name = "share_url")
    private String shareUrl;
    /**
     * Also an int, so the same rule holds: an absent type and a type of 0 look the same.
     */
    @JSONField(name = "type")
    private int type;
    @JSONField(name = "tag_name")
    private String tagName;
    /**
     * Null when the JSON has no activity object, so callers of getActivity must check for null
     * before reading any of its fields.
     */
    @JSONField(name = "activity")
    private ActivityBean activity;

    public String getGoodsName() {
        return goodsName;
    }

    public String getDataId() {
        return dataId;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMarkingPrice() {
        return markingPrice;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getShareId() {
        return shareId;
    }

    public int getShareMode() {
        return shareMode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTagName() {
        return tagName;
    }

    public int getType() {
        return type;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMarkingPrice(String markingPrice) {
        this.markingPrice = markingPrice;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Nested so fastjson can build it from the activity sub-object. Its keys map the same way as
     * in the outer class, and its primitive fields default to 0 when absent.
     */
    public static class ActivityBean implements INoProguard {
        @JSONField(name = "activity_type")
        private String activityType;//活动类型
        @JSONField(name = "activity_end_time")
        private long activityEndTime;//活动结束时间
        @JSONField(name = "activity_start_time")
        private long activityStartTime;//活动开始时间
        @JSONField(name = "activity_name")
        private String activityName;
        @JSONField(name = "group_people_num")
        private int groupPeopleNum;
        /**
         * An int, not a boolean, so it holds whatever number the JSON carries, and 0 when the key
         * is absent.
         */
        @JSONField(name = "is_activity_detail")
        private int isActivityDetail;
        @JSONField(name = "curr_time")
        private long currTime;

        public long getActivityEndTime() {
            return activityEndTime;
        }

        public String getActivityName() {
            return activityName;
        }

        public long getActivityStartTime() {
            return activityStartTime;
        }

        public String getActivityType() {
            return activityType;
        }

        public long getCurrTime() {
            return currTime;
        }

        public int getGroupPeopleNum() {
            return groupPeopleNum;
        }

        public int getIsActivityDetail() {
            return isActivityDetail;
        }

        public void setActivityEndTime(long activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityStartTime(long activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setCurrTime(long currTime) {
            this.currTime = currTime;
        }

        public void setGroupPeopleNum(int groupPeopleNum) {
            this.groupPeopleNum = groupPeopleNum;
        }

        public void setIsActivityDetail(int isActivityDetail) {
            this.isActivityDetail = isActivityDetail;
        }
    }
}
