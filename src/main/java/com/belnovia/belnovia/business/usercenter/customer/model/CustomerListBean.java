/*
 * Maps one page of a customer list response onto Java objects through fastjson. The JSONField
 * names bind each snake_case key to its field. The outer bean carries the paging numbers and the
 * list of entries, and each entry is a nested CustomerInfo holding one customer's basic data and
 * order count. Both classes are plain holders with getters and setters, so any check on the values
 * is left to the code that reads them.
 */
package com.belnovia.belnovia.business.usercenter.customer.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;
import java.util.List;

public class CustomerListBean implements INoProguard {

    /**
     * page, page_size and total are ints, so a key missing from the response leaves 0, and a total
     * of 0 cannot tell an empty result from an absent field.
     */
    @JSONField(name = "page")
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    @JSONField(name = "total")
    private int total;
    /**
     * list stays null when the key is absent, so callers of getList must handle null as well as an
     * empty list.
     */
    @JSONField(name = "list")
    private List<CustomerInfo> list;

    public List<CustomerInfo> getList() {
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

    public void setList(List<CustomerInfo> list) {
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
     * Being Serializable lets a single entry be put into a Bundle or Intent extra. Every field is
     * a String or a primitive, so default serialization covers it with no extra code.
     */
    public static class CustomerInfo implements INoProguard, Serializable {

        @JSONField(name = "user_id")
        private String userId;
        @JSONField(name = "nickname")
        private String nickname;
        @JSONField(name = "avatar")
        private String avatar;
        /**
         * The phone value is kept exactly as received, and this class does no conversion on it.
         */
        @JSONField(name = "phone_encrypt")
        private String phoneEncrypt;
        /**
         * create_time and create_date are separate keys: createTime is a long and createDate an
         * already formatted string, and nothing here keeps the two consistent.
         */
        @JSONField(name = "create_time")
        private long createTime;
        @JSONField(name = "create_date")
        private String createDate;
        /**
         * order_total falls back to 0 when the key is missing.
         */
        @JSONField(name = "order_total")
        private int orderTotal;

        @Override
        public String toString() {
            // Every field is printed, including the phone value, so logging an entry writes all of
            // its data out.
            return "CustomerInfo{" +
                    "userId='" + userId + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", phoneEncrypt='" + phoneEncrypt + '\'' +
                    ", createTime=" + createTime +
                    ", createDate='" + createDate + '\'' +
                    ", orderTotal=" + orderTotal +
                    '}';
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreateDate() {
            return createDate;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getNickname() {
            return nickname;
        }

        public int getOrderTotal() {
            return orderTotal;
        }

        public String getPhoneEncrypt() {
            return phoneEncrypt;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOrderTotal(int orderTotal) {
            this.orderTotal = orderTotal;
        }

        public void setPhoneEncrypt(String phoneEncrypt) {
            this.phoneEncrypt = phoneEncrypt;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
