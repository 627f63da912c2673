/*
 * Holds a device's extended module data as plain mutable fields: a device id plus a
 * DeviceInfoBean, whose list of ProductAbilityBean entries each carry an ability code, a product
 * id and an extConfig string. Nothing is computed or validated. Values arrive only through the
 * setters, and any field left unset stays null.
 */
package com.calverex.smart.outdoor.data.api.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The annotation is on this outer class only, which marks it to be kept by code shrinking; the
 * nested classes are not annotated.
 */
@Keep
public class DeviceExtModuleBean {
    private String deviceId;
    private DeviceInfoBean deviceInfo;

    @Override
    public String toString() {
        return "DeviceExtModuleBean{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceInfo=" + deviceInfo +
                '}';
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public static class DeviceInfoBean {
        private List<ProductAbilityBean> productAbility;

        @Override
        public String toString() {
            return "DeviceInfoBean{" +
                    "productAbility=" + productAbility +
                    '}';
        }

        public List<ProductAbilityBean> getProductAbility() {
            return productAbility;
        }

        public void setProductAbility(List<ProductAbilityBean> productAbility) {
            this.productAbility = productAbility;
        }

        public static class ProductAbilityBean {

            private String abilityCode;

            /**
             * Kept as a raw string; nothing in these classes parses it.
             */
            private String extConfig;

            private String productId;

            public String getAbilityCode() {
                return abilityCode;
            }

            public String getExtConfig() {
                return extConfig;
            }

            public String getProductId() {
                return productId;
            }

            public void setAbilityCode(String abilityCode) {
                this.abilityCode = abilityCode;
            }

            public void setExtConfig(String extConfig) {
                this.extConfig = extConfig;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }
        }
    }
}
