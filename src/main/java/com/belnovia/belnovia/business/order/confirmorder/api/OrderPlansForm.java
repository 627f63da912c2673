/*
 * Request body for OrderConfirmApi.queryOrderPlans: a location string plus a list of service-code
 * entries. Each entry names an organisation code, a service code and a service mode. fastjson
 * writes the list under service_codes and the entry fields under org_code, service_code and
 * service_mode, while location keeps its own name. All values are plain strings that this class
 * never checks.
 */
package com.belnovia.belnovia.business.order.confirmorder.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class OrderPlansForm implements INoProguard {

    /** 经纬度 */
    private String location;

    /** 服务编号 */
    @JSONField(name = "service_codes")
    private List<ServiceCodesBean> serviceCodes;

    /**
     * Latitude and longitude travel as one string, and nothing here fixes their order or
     * separator, so callers must match what the server expects.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns the stored list itself; null until setServiceCodes is called, and then left out by
     * fastjson's default of skipping nulls.
     */
    public List<ServiceCodesBean> getServiceCodes() {
        return serviceCodes;
    }

    public void setServiceCodes(List<ServiceCodesBean> serviceCodes) {
        this.serviceCodes = serviceCodes;
    }

    /**
     * The comment below shows the shape of one entry. The fields are strings, not enums, so any
     * value passes through unchanged.
     */
    public static class ServiceCodesBean implements INoProguard {

        /**
         * org_code : TDFZTK
         * service_code : owner_site
         * service_mode : person_pickup
         */

        @JSONField(name = "org_code")
        private String orgCode;
        @JSONField(name = "service_code")
        private String serviceCode;
        @JSONField(name = "service_mode")
        private String serviceMode;

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getServiceMode() {
            return serviceMode;
        }

        public void setServiceMode(String serviceMode) {
            this.serviceMode = serviceMode;
        }
    }
}
