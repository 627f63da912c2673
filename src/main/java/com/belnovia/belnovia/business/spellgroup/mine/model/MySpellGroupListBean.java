/*
 * Holds one page of the group-buying list as fastjson maps it from the server's JSON. The outer
 * bean carries the page number, page size and total beside the list of entries, and each entry
 * nests lists of tags and members. JSONField names bind snake_case keys to camelCase fields, and
 * fields without the annotation bind by their own names. Getters and setters are the only
 * behaviour, so a key missing from the response leaves the Java default: null for strings and
 * lists, zero for numbers.
 */
package com.belnovia.belnovia.business.spellgroup.mine.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 我的拼团列表
 */
public class MySpellGroupListBean implements INoProguard {
    /**
     * Null, not empty, when the response has no list key, so iterate only after a null check.
     */
    private List<ListBean> list;
    private int page;
    /**
     * Bound to page_size; page, total and list bind by their field names.
     */
    @JSONField(name = "page_size")
    private int pageSize;
    private int total;

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Stores the caller's reference without copying.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One group-buying entry. applyId is an int, the same type that
     * MySpellGroupDetailViewModel.loadDetail takes to fetch a detail.
     */
    public static class ListBean implements INoProguard {
        @JSONField(name = "activity_id")
        private int activityId;
        @JSONField(name = "activity_type")
        private String activityType;
        @JSONField(name = "apply_id")
        private int applyId;
        /**
         * currentTime and endTime are long, so a millisecond epoch value, which already exceeds
         * Integer.MAX_VALUE (2147483647), still fits.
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
        @JSONField(name = "img_url")
        private String imgUrl;
        /**
         * These flags stay ints as sent in the JSON, not booleans. The member list in
         * CheckGroupOrderActivity tests its own isCreator with == 1, where any other value counts
         * as false.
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
         * Both prices are float, so a decimal such as 19.9 is held only as its nearest binary
         * value and sums can drift by a fraction.
         */
        @JSONField(name = "marking_price")
        private float markingPrice;
        private String ono;
        private int qty;
        @JSONField(name = "selling_price")
        private float sellingPrice;
        @JSONField(name = "shop_name")
        private String shopName;
        @JSONField(name = "sku_id")
        private long skuId;
        @JSONField(name = "spec_name")
        private String specName;
        @JSONField(name = "spu_id")
        private long spuId;
        /**
         * The numeric status and its text label arrive as separate keys; nothing here keeps the
         * two consistent.
         */
        private int status;
        @JSONField(name = "status_name")
        private String statusName;
        /**
         * Maps to TagsBean elements; null when the tags key is absent.
         */
        private List<TagsBean> tags;
        /**
         * Maps to GroupUsersBean elements; null when group_users is absent.
         */
        @JSONField(name = "group_users")
        private List<GroupUsersBean> groupUsers;

        public int getActivityId() {
            return activityId;
        }

        public String getActivityType() {
            return activityType;
        }

        public int getApplyId() {
            return applyId;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGroupCount() {
            return groupCount;
        }

        public int getGroupSize() {
            return groupSize;
        }

        public List<GroupUsersBean> getGroupUsers() {
            return groupUsers;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsCreator() {
            return isCreator;
        }

        public int getIsCutIn() {
            return isCutIn;
        }

        public int getIsNewComer() {
            return isNewComer;
        }

        public int getIsSelfSupport() {
            return isSelfSupport;
        }

        public float getMarkingPrice() {
            return markingPrice;
        }

        public String getOno() {
            return ono;
        }

        public int getQty() {
            return qty;
        }

        public float getSellingPrice() {
            return sellingPrice;
        }

        public String getShopName() {
            return shopName;
        }

        public long getSkuId() {
            return skuId;
        }

        public String getSpecName() {
            return specName;
        }

        public long getSpuId() {
            return spuId;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setApplyId(int applyId) {
            this.applyId = applyId;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGroupCount(int groupCount) {
            this.groupCount = groupCount;
        }

        public void setGroupSize(int groupSize) {
            this.groupSize = groupSize;
        }

        public void setGroupUsers(List<GroupUsersBean> groupUsers) {
            this.groupUsers = groupUsers;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsCreator(int isCreator) {
            this.isCreator = isCreator;
        }

        public void setIsCutIn(int isCutIn) {
            this.isCutIn = isCutIn;
        }

        public void setIsNewComer(int isNewComer) {
            this.isNewComer = isNewComer;
        }

        public void setIsSelfSupport(int isSelfSupport) {
            this.isSelfSupport = isSelfSupport;
        }

        public void setMarkingPrice(float markingPrice) {
            this.markingPrice = markingPrice;
        }

        public void setOno(String ono) {
            this.ono = ono;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public void setSellingPrice(float sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public void setSpuId(long spuId) {
            this.spuId = spuId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        /**
         * A tag's name and color, both kept as raw strings; the color text is not parsed or
         * checked here.
         */
        public static class TagsBean implements INoProguard{
            private String color;
            private String name;

            public String getColor() {
                return color;
            }

            public String getName() {
                return name;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * A member of an entry, carrying only the avatar, the creator flag and userId. userId is a
         * String here, while the entry's own ids are numeric.
         */
        public static class GroupUsersBean implements INoProguard {
            private String avatar;
            @JSONField(name = "is_creator")
            private int isCreator;
            @JSONField(name = "user_id")
            private String userId;

            public String getAvatar() {
                return avatar;
            }

            public int getIsCreator() {
                return isCreator;
            }

            public String getUserId() {
                return userId;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setIsCreator(int isCreator) {
                this.isCreator = isCreator;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
