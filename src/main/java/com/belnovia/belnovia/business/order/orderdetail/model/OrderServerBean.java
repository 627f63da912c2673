/*
 * Models in-store service orders as a wrapper list of order rows. Each row holds merchant and
 * business codes, customer and contact data, price and quantity, scheduling times, and status
 * codes with display names. It also holds fee totals for linked goods and services, plus nested
 * lists of goods orders and linked services. Most fields have no @JSONField and are read under
 * fastjson's default property naming; only apply_server_time, order_status, order_status_name and
 * service_list are mapped from snake_case keys. Fastjson fills the beans through the setters,
 * every getter returns its field as stored, and no field is derived from another.
 */
package com.belnovia.belnovia.business.order.orderdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 到店服务
 */
public class OrderServerBean implements INoProguard {

    /**
     * Stays null until setList is called, and getList returns this same reference, so changes made
     * through it show up in the bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each setter writes only its own field, so related pairs such as visitTime and
     * visitTimeStamp, or phone and phoneNum, are never kept in step here; the getters return
     * whatever the JSON supplied for each one.
     */
    public static class ListBean implements INoProguard {
        // 服务订单基本信息
        private String bizCode;// 商家编码
        private String subBizCode;// 业务编码
        private String bizName; // 业务名称
        private String custName;// 服务人
        private String phone;//服务人电话
        /**
         * Because price is an int count of fen, a value of 1999 stands for 19.99, and the largest
         * value it can hold, 2147483647, is 21474836.47.
         */
        private int price; // 价格 单位 ：分
        private int qty; // 数量
        /**
         * orderState is a String read from its own key and is separate from the int orderStatus
         * below; the two are set and read independently.
         */
        private String orderState;
        private String orderStateName; // 订单状态
        private String subBizName; //	子业务类目
        private String createTime;// 创建时间
        private String headImage; // 头像
        /**
         * Read from the snake_case key apply_server_time, while the neighbouring visitTimeStamp
         * and visitTime come from their own camelCase keys; an absent key leaves this long at 0.
         */
        @JSONField(name = "apply_server_time")
        private long applyServerTime; // 申请服务时间
        private long visitTimeStamp;
        private String visitTime; // 预约的服务时间
        private String bookTime;
        /**
         * An absent star leaves the int at 0, which the bean cannot tell apart from a zero rating.
         */
        private int star;// 打星
        private String address; // 地址
        private String phoneNum; // 电话
        private String paymentFlag;
        /**
         * When order_status is absent the int stays 0, the first code in the list on the field, so
         * a missing key reads the same as that code.
         */
        @JSONField(name = "order_status")
        private int orderStatus;//0 申请退款类型; 1 申请售后类型 （与申请退款同级）、2 售后退货类型 、3 无售后售后 ； 此字段可以等同至“订单状态“，待服务”上。
        @JSONField(name = "order_status_name")
        private String orderStatusName;//售后显示的状态

        /**
         * The two goods fees are int while the two service fees are long, so the goods pair has
         * the lower ceiling of 2147483647; all four are stored as received, and no sum is taken
         * here.
         */
        private int goodsOrdersPaidFee; // 实付商品费用
        private int goodsOrdersTotalFee;// 关联购买商品费用
        private long serviceOrdersPaidFee;// 购买服务费用
        private long serviceOrdersTotalFee;// 关联服务费用
        private String partCode;// 签约编号
        private String orderCode;// 订单号
        private String partName;// 商家名称
        private String memberId; // 用户id
        private String comments;


        //订单服务商品信息
        private List<GoodsOrderBean> goodsOrders;

        //关联服务信息
        @JSONField(name = "service_list")
        private List<ServiceListBean> serviceList;

        public String getAddress() {
            return address;
        }

        public long getApplyServerTime() {
            return applyServerTime;
        }

        public String getBizCode() {
            return bizCode;
        }

        public String getBizName() {
            return bizName;
        }

        public String getBookTime() {
            return bookTime;
        }

        public String getComments() {
            return comments;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCustName() {
            return custName;
        }

        /**
         * getGoodsOrders and getServiceList return the live lists, or null when nothing was set,
         * so edits made through them change this row.
         */
        public List<GoodsOrderBean> getGoodsOrders() {
            return goodsOrders;
        }

        public int getGoodsOrdersPaidFee() {
            return goodsOrdersPaidFee;
        }

        public int getGoodsOrdersTotalFee() {
            return goodsOrdersTotalFee;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getOrderStateName() {
            return orderStateName;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public String getPartCode() {
            return partCode;
        }

        public String getPartName() {
            return partName;
        }

        public String getPaymentFlag() {
            return paymentFlag;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public int getPrice() {
            return price;
        }

        public int getQty() {
            return qty;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        public long getServiceOrdersPaidFee() {
            return serviceOrdersPaidFee;
        }

        public long getServiceOrdersTotalFee() {
            return serviceOrdersTotalFee;
        }

        public int getStar() {
            return star;
        }

        public String getSubBizCode() {
            return subBizCode;
        }

        public String getSubBizName() {
            return subBizName;
        }

        public String getVisitTime() {
            return visitTime;
        }

        public long getVisitTimeStamp() {
            return visitTimeStamp;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setApplyServerTime(long applyServerTime) {
            this.applyServerTime = applyServerTime;
        }

        public void setBizCode(String bizCode) {
            this.bizCode = bizCode;
        }

        public void setBizName(String bizName) {
            this.bizName = bizName;
        }

        public void setBookTime(String bookTime) {
            this.bookTime = bookTime;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public void setGoodsOrders(List<GoodsOrderBean> goodsOrders) {
            this.goodsOrders = goodsOrders;
        }

        public void setGoodsOrdersPaidFee(int goodsOrdersPaidFee) {
            this.goodsOrdersPaidFee = goodsOrdersPaidFee;
        }

        public void setGoodsOrdersTotalFee(int goodsOrdersTotalFee) {
            this.goodsOrdersTotalFee = goodsOrdersTotalFee;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public void setOrderStateName(String orderStateName) {
            this.orderStateName = orderStateName;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public void setPartCode(String partCode) {
            this.partCode = partCode;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public void setPaymentFlag(String paymentFlag) {
            this.paymentFlag = paymentFlag;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        /**
         * Stores the fen value as given; nothing here rounds it or rejects negative values.
         */
        public void setPrice(int price) {
            this.price = price;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public void setServiceList(List<ServiceListBean> serviceList) {
            this.serviceList = serviceList;
        }

        public void setServiceOrdersPaidFee(long serviceOrdersPaidFee) {
            this.serviceOrdersPaidFee = serviceOrdersPaidFee;
        }

        public void setServiceOrdersTotalFee(long serviceOrdersTotalFee) {
            this.serviceOrdersTotalFee = serviceOrdersTotalFee;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setSubBizCode(String subBizCode) {
            this.subBizCode = subBizCode;
        }

        public void setSubBizName(String subBizName) {
            this.subBizName = subBizName;
        }

        public void setVisitTime(String visitTime) {
            this.visitTime = visitTime;
        }

        public void setVisitTimeStamp(long visitTimeStamp) {
            this.visitTimeStamp = visitTimeStamp;
        }
    }
}
