/*
 * Models a home-page advertising response: a top-level "list" array of ListBean entries. Each
 * entry is an ad with title, image and jump URLs, a type string, a position and a frequency
 * string, and may carry a coupon list with its own image and coupon type. fastjson builds the
 * nested objects from the @JSONField key names, going from list into ListBean and from coupon_list
 * into CouponBean. Every class here only stores values; no method checks, converts or orders them.
 */
package com.belnovia.belnovia.business.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 首页广告实体
 */
public class HomeAdvertisingBean implements INoProguard {

    /**
     * Left null when "list" is absent; getList hands out this reference without copying it.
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
     * One ad slot; int fields default to 0 and String fields to null when their JSON keys are
     * missing, so a sent 0 cannot be told apart from an absent value.
     */
    public static class ListBean implements INoProguard {

        //广告
        public static String TYPE_ADVERTISING = "901";

        @JSONField(name = "id")
        private int id;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "img_url")
        private String imgUrl;
        @JSONField(name = "jump_url")
        private String jumpUrl;
        @JSONField(name = "type")
        private String type;
        /**
         * Stored as given by the server; nothing here sorts entries by it, so list order comes
         * from the payload.
         */
        @JSONField(name = "position")
        private int position;
        /**
         * Nested coupons for this ad, parsed into CouponBean; null when coupon_list is absent.
         */
        @JSONField(name = "coupon_list")
        private List<CouponBean> couponList;
        @JSONField(name = "coupon_img_url")
        private String couponImgUrl;
        @JSONField(name = "coupon_type")
        private int couponType;
        /**
         * Kept as an unparsed string; this class neither validates nor interprets it.
         */
        @JSONField(name = "frequency")
        private String frequency;

        /**
         * Prints only the scalar ad fields; couponList, couponImgUrl and couponType are left out,
         * so log output says nothing about attached coupons.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", jumpUrl='" + jumpUrl + '\'' +
                    ", type='" + type + '\'' +
                    ", position=" + position +
                    ", frequency='" + frequency + '\'' +
                    '}';
        }

        public String getCouponImgUrl() {
            return couponImgUrl;
        }

        public List<CouponBean> getCouponList() {
            return couponList;
        }

        public int getCouponType() {
            return couponType;
        }

        public String getFrequency() {
            return frequency;
        }

        public int getId() {
            return id;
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

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setCouponImgUrl(String couponImgUrl) {
            this.couponImgUrl = couponImgUrl;
        }

        public void setCouponList(List<CouponBean> couponList) {
            this.couponList = couponList;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public void setId(int id) {
            this.id = id;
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

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class CouponBean implements INoProguard {
            @JSONField(name = "apply_goods_type")
            private int applyGoodsType;
            @JSONField(name = "use_condition")
            private String useCondition;
            @JSONField(name = "face_value")
            private String faceValue;
            /**
             * beginTime and endTime are raw longs copied from the payload; no unit conversion or
             * ordering check between them happens here.
             */
            @JSONField(name = "begin_time")
            private long beginTime;
            @JSONField(name = "end_time")
            private long endTime;
            @JSONField(name = "coupon_name")
            private String couponName;
            /**
             * couponId is an int while batchNumber is a String, so the two identifiers are kept in
             * different forms exactly as received.
             */
            @JSONField(name = "coupon_id")
            private int couponId;
            @JSONField(name = "batch_number")
            private String batchNumber;
            /**
             * useStatus stays a bare int; its codes are not named or checked in this class.
             */
            @JSONField(name = "use_status")
            private int useStatus;
            @JSONField(name = "apply_goods_type_name")
            private String applyGoodsTypeName;
            private String condition;

            public int getApplyGoodsType() {
                return applyGoodsType;
            }

            public String getApplyGoodsTypeName() {
                return applyGoodsTypeName;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public long getBeginTime() {
                return beginTime;
            }

            public String getCondition() {
                return condition;
            }

            public int getCouponId() {
                return couponId;
            }

            public String getCouponName() {
                return couponName;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getFaceValue() {
                return faceValue;
            }

            public String getUseCondition() {
                return useCondition;
            }

            public int getUseStatus() {
                return useStatus;
            }

            public void setApplyGoodsType(int applyGoodsType) {
                this.applyGoodsType = applyGoodsType;
            }

            public void setApplyGoodsTypeName(String applyGoodsTypeName) {
                this.applyGoodsTypeName = applyGoodsTypeName;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public void setBeginTime(long beginTime) {
                this.beginTime = beginTime;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setFaceValue(String faceValue) {
                this.faceValue = faceValue;
            }

            public void setUseCondition(String useCondition) {
                this.useCondition = useCondition;
            }

            public void setUseStatus(int useStatus) {
                this.useStatus = useStatus;
            }
        }
    }
}
