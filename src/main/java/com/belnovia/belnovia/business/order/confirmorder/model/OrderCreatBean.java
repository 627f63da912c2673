/*
 * Receives the outcome of creating an order through fastjson: two int status fields, the order
 * number, prepayment data, activity entries and the items reported short. No method derives
 * anything; each getter returns what deserialization or a setter stored, and int fields missing
 * from the input stay 0.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.pay.model.PreparePayResultBean;

import java.util.List;

public class OrderCreatBean implements INoProguard {

    @JSONField(name = "prepay_info")
    private PreparePayResultBean prepayInfo;
    private List<CreateOrderActivity> activity;
    @JSONField(name = "lack_goods_list")
    private List<OrderConfirmBean.ShopListBean.ItemListBean> lackGoodsList;
    @JSONField(name = "lack_goods_num")
    private int lackGoodsNum;
    private String ono;
    /**
     * orderCreateSuccess and prepaySuccess are ints, not booleans, and are independent, so one can
     * be nonzero while the other is 0.
     */
    @JSONField(name = "order_create_success")
    private int orderCreateSuccess;
    @JSONField(name = "prepay_success")
    private int prepaySuccess;

    public List<CreateOrderActivity> getActivity() {
        return activity;
    }

    public List<OrderConfirmBean.ShopListBean.ItemListBean> getLackGoodsList() {
        return lackGoodsList;
    }

    public int getLackGoodsNum() {
        return lackGoodsNum;
    }

    public String getOno() {
        return ono;
    }

    public int getOrderCreateSuccess() {
        return orderCreateSuccess;
    }

    public PreparePayResultBean getPrepayInfo() {
        return prepayInfo;
    }

    public int getPrepaySuccess() {
        return prepaySuccess;
    }

    public void setActivity(List<CreateOrderActivity> activity) {
        this.activity = activity;
    }

    public void setLackGoodsList(List<OrderConfirmBean.ShopListBean.ItemListBean> lackGoodsList) {
        this.lackGoodsList = lackGoodsList;
    }

    public void setLackGoodsNum(int lackGoodsNum) {
        this.lackGoodsNum = lackGoodsNum;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public void setOrderCreateSuccess(int orderCreateSuccess) {
        this.orderCreateSuccess = orderCreateSuccess;
    }

    public void setPrepayInfo(PreparePayResultBean prepayInfo) {
        this.prepayInfo = prepayInfo;
    }

    public void setPrepaySuccess(int prepaySuccess) {
        this.prepaySuccess = prepaySuccess;
    }

    public static class CreateOrderActivity implements INoProguard {
        @JSONField(name = "activity_group_num")
        private int activityGroupNum;
        /**
         * An int id here, while the form's ActivityBean sends activity_id as a String.
         */
        @JSONField(name = "activity_id")
        private int activityId;
        @JSONField(name = "activity_type")
        private String activityType;
        /**
         * The key is userLevel in camelCase, unlike the snake_case keys around it, so the JSON
         * must use that exact spelling.
         */
        @JSONField(name = "userLevel")
        private String userLevel;

        public int getActivityGroupNum() {
            return activityGroupNum;
        }

        public int getActivityId() {
            return activityId;
        }

        public String getActivityType() {
            return activityType;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setActivityGroupNum(int activityGroupNum) {
            this.activityGroupNum = activityGroupNum;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }
    }
}
