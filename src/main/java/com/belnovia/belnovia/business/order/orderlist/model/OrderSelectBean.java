package com.belnovia.belnovia.business.order.orderlist.model;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * Marketing types that an order list can be filtered by; a type's code is the search key.
 */
public class OrderSelectBean implements INoProguard {

    private List<MarketingTypeBean> list;

    public List<MarketingTypeBean> getList() {
        return list;
    }

    public void setList(List<MarketingTypeBean> list) {
        this.list = list;
    }

    /**
     * One filter: its code and the label shown on its tag.
     */
    public static class MarketingTypeBean implements INoProguard {

        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
