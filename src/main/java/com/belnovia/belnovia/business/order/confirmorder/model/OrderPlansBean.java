/*
 * Maps a three-level JSON reply. The top list holds entries keyed by "org_code", each entry holds
 * OrderPlans groups keyed by "service_code", and each group holds OrderPlanBean items from the ui
 * package. Only the two code fields carry @JSONField names; the lists use the keys "list" and
 * "orderPlans".
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderPlanBean;

import java.util.List;

public class OrderPlansBean implements INoProguard {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {

        @JSONField(name = "org_code")
        private String orgCode;
        private List<OrderPlans> orderPlans;

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public List<OrderPlans> getOrderPlans() {
            return orderPlans;
        }

        public void setOrderPlans(List<OrderPlans> orderPlans) {
            this.orderPlans = orderPlans;
        }

        public static class OrderPlans implements INoProguard {

            @JSONField(name = "service_code")
            private String serviceCode;
            /**
             * The key "orderPlans" is used at both nested levels with different element types. One
             * level up it holds per-service groups; here it holds OrderPlanBean items.
             */
            private List<OrderPlanBean> orderPlans;

            public String getServiceCode() {
                return serviceCode;
            }

            public void setServiceCode(String serviceCode) {
                this.serviceCode = serviceCode;
            }

            public List<OrderPlanBean> getOrderPlans() {
                return orderPlans;
            }

            public void setOrderPlans(List<OrderPlanBean> orderPlans) {
                this.orderPlans = orderPlans;
            }

        }
    }
}
