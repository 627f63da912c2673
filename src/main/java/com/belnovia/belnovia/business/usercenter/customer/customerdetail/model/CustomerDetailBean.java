/*
 * Holds one customer's detail response as fastjson maps it. Each field is bound to a snake_case
 * JSON key through @JSONField, and the nested CustomerOrderInfo class holds one entry of the order
 * list. Keys missing from the response leave object fields null and numeric fields 0.
 */
package com.belnovia.belnovia.business.usercenter.customer.customerdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class CustomerDetailBean implements INoProguard {
    @JSONField(name = "avatar")
    private String avatar;
    @JSONField(name = "phone_encrypt")
    private String phoneEncrypt;
    @JSONField(name = "nickname")
    private String nickName;
    /**
     * Both totals are strings, so a caller must parse them before doing arithmetic or comparing
     * them as numbers.
     */
    @JSONField(name = "gold_total")
    private String goldTotal;
    @JSONField(name = "amount_total")
    private String amountTotal;
    /**
     * This is null when the response has no list key. getList returns this same list object, so
     * changes made through it alter the bean.
     */
    @JSONField(name = "list")
    private List<CustomerOrderInfo> list;

    public String getAvatar() {
        return avatar;
    }

    public String getPhoneEncrypt() {
        return phoneEncrypt;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGoldTotal() {
        return goldTotal;
    }

    public String getAmountTotal() {
        return amountTotal;
    }

    public List<CustomerOrderInfo> getList() {
        return list;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhoneEncrypt(String phoneEncrypt) {
        this.phoneEncrypt = phoneEncrypt;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setGoldTotal(String goldTotal) {
        this.goldTotal = goldTotal;
    }

    public void setAmountTotal(String amountTotal) {
        this.amountTotal = amountTotal;
    }

    public void setList(List<CustomerOrderInfo> list) {
        this.list = list;
    }

    public static class CustomerOrderInfo implements INoProguard {
        /**
         * Order keys are mapped one to one. osl_seq is kept as a string, so leading zeros and
         * non-digit characters survive.
         */
        @JSONField(name = "osl_seq")
        private String oslSeq;
        /**
         * status is the numeric code and status_name its text. Both come from the server, and
         * nothing here keeps them consistent.
         */
        @JSONField(name = "status")
        private int status;
        @JSONField(name = "status_name")
        private String statusName;
        @JSONField(name = "order_relation")
        private int orderRelation;
        /**
         * Creation time arrives twice, as create_date text and as a create_time long, and the two
         * are read independently.
         */
        @JSONField(name = "create_date")
        private String createDate;
        @JSONField(name = "create_time")
        private long createTime;
        /**
         * gold is an int while amount is a string, so gold can be summed directly but amount needs
         * parsing first.
         */
        @JSONField(name = "gold")
        private int gold;
        /**
         * is_return is a long, not a boolean, and a missing key also yields 0.
         */
        @JSONField(name = "is_return")
        private long isReturn;
        @JSONField(name = "amount")
        private String amount;

        public String getOslSeq() {
            return oslSeq;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getOrderRelation() {
            return orderRelation;
        }

        public String getCreateDate() {
            return createDate;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getGold() {
            return gold;
        }

        public long getIsReturn() {
            return isReturn;
        }

        public String getAmount() {
            return amount;
        }

        public void setOslSeq(String oslSeq) {
            this.oslSeq = oslSeq;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setOrderRelation(int orderRelation) {
            this.orderRelation = orderRelation;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setIsReturn(long isReturn) {
            this.isReturn = isReturn;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

}
