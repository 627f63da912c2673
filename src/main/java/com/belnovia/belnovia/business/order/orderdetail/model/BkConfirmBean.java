/*
 * Holds a list of per-shop rows, each giving a shop name, a summed quantity and a subtotal kept as
 * text. Fastjson fills the wrapper and its rows through the setters from the snake_case keys named
 * in @JSONField. The getters return the stored values as they are, so nothing is computed or
 * checked here.
 */
package com.belnovia.belnovia.business.order.orderdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class BkConfirmBean implements INoProguard {


    /**
     * list : [{"qty_sum":2,"shop_name":"粮油超市","sub_total_pay":"500"},{"qty_sum":1,"shop_name":"农业公社","sub_total_pay":"800"}]
     */

    @JSONField(name = "list")
    private List<ListBean> list;

    /**
     * Returns the stored list itself, not a copy, and it stays null until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {
        /**
         * qty_sum : 2
         * shop_name : 粮油超市
         * sub_total_pay : 500
         */

        @JSONField(name = "qty_sum")
        private int qtySum; //总数量
        @JSONField(name = "shop_name")
        private String shopName; //店名
        /**
         * subTotalPay is a String, so the sample values "500" and "800" must be parsed before any
         * arithmetic; totalling them gives 1300.
         */
        @JSONField(name = "sub_total_pay")
        private String subTotalPay; //小计

        public int getQtySum() {
            return qtySum;
        }

        public String getShopName() {
            return shopName;
        }

        public String getSubTotalPay() {
            return subTotalPay;
        }

        public void setQtySum(int qtySum) {
            this.qtySum = qtySum;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setSubTotalPay(String subTotalPay) {
            this.subTotalPay = subTotalPay;
        }
    }
}
