/*
 * Lists the payment options offered for an order, each with a channel name code, a pay type code
 * and an int selected flag. Fastjson fills the rows through the setters, and the getters return
 * them as stored.
 */
package com.belnovia.belnovia.business.order.orderdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class PayListBean implements INoProguard {
    /**
     * channel_name : 11
     * pay_type : 11
     * <p>
     * selected:0为未选中。
     */

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {
        @JSONField(name = "channel_name")
        private String channelName;//00 线上支付   01 线上支付
        @JSONField(name = "pay_type")
        private String payType;//01 线上支付  02 货到付款
        /**
         * Has no annotation; when the key is absent the int stays 0 and the row reads as not
         * selected.
         */
        private int selected; // 0 为没选中

        public String getChannelName() {
            return channelName;
        }

        public String getPayType() {
            return payType;
        }

        public int getSelected() {
            return selected;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
