/*
 * Parses the usable-shops response into a list of shops, each with an address, a name and a
 * service time.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class CashGiftCardShopsListBean implements INoProguard {

    /**
     * Null when the response has no list key.
     */
    private List<CashGiftCardShopBean> list;

    public List<CashGiftCardShopBean> getList() {
        return list;
    }

    public void setList(List<CashGiftCardShopBean> list) {
        this.list = list;
    }

    /**
     * One shop entry; every field is a string kept as sent.
     */
    public static class CashGiftCardShopBean implements INoProguard {

        private String address;
        private String name;
        /**
         * Bound from the JSON key service_time, while address and name use their field names
         * directly.
         */
        @JSONField(name = "service_time")
        private String serviceTime;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }
    }
}
