package com.belnovia.belnovia.business.usercenter.customer.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * One page of the orders of the distributor's customers, with the commission each order brings.
 */
public class CustomerOrderListBean implements INoProguard {

    @JSONField(name = "page")
    private int page;
    @JSONField(name = "list")
    private List<OrderInfo> orderList;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<OrderInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderInfo> orderList) {
        this.orderList = orderList;
    }

    /**
     * One order: is_return 1 marks a returned order; order_relation 1 is an order without
     * commission and 2 one with a social commission.
     */
    public static class OrderInfo implements INoProguard {

        @JSONField(name = "show_img_url")
        private String showImgUrl;
        @JSONField(name = "user_name")
        private String userName;
        @JSONField(name = "create_time")
        private long createTime;
        @JSONField(name = "osl_seq")
        private String oslSeq;
        @JSONField(name = "is_return")
        private int isReturn;
        @JSONField(name = "amount")
        private String amount;
        @JSONField(name = "gold")
        private int gold;
        @JSONField(name = "order_relation")
        private int orderRelation;

        public String getShowImgUrl() {
            return showImgUrl;
        }

        public void setShowImgUrl(String showImgUrl) {
            this.showImgUrl = showImgUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getOslSeq() {
            return oslSeq;
        }

        public void setOslSeq(String oslSeq) {
            this.oslSeq = oslSeq;
        }

        public int getIsReturn() {
            return isReturn;
        }

        public void setIsReturn(int isReturn) {
            this.isReturn = isReturn;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getOrderRelation() {
            return orderRelation;
        }

        public void setOrderRelation(int orderRelation) {
            this.orderRelation = orderRelation;
        }
    }
}
