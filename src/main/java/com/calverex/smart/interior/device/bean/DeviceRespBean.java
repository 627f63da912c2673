package com.calverex.smart.interior.device.bean;

import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;

import java.util.HashMap;
import java.util.Map;

/** A device as the cloud's device list answers it: ids, data points, online state and firmware modules. */
public class DeviceRespBean implements java.io.Serializable {
    private String devId;
    private String productId;
    private Map<String, Object> dps = new HashMap<>();
    private boolean virtual;
    private boolean cloudOnline;
    private DeviceBizPropBean deviceBizPropBean;
    private OtaInfo otaInfo = new OtaInfo();

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }

    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> dps) { this.dps = dps; }

    public boolean isVirtual() { return virtual; }
    public void setVirtual(boolean virtual) { this.virtual = virtual; }

    public boolean isCloudOnline() { return cloudOnline; }
    public void setCloudOnline(boolean cloudOnline) { this.cloudOnline = cloudOnline; }

    public DeviceBizPropBean getDeviceBizPropBean() { return deviceBizPropBean; }
    public void setDeviceBizPropBean(DeviceBizPropBean deviceBizPropBean) { this.deviceBizPropBean = deviceBizPropBean; }

    /** The product's home config and standard config, as the panel caller read them. */
    private com.calverex.smart.home.sdk.bean.ProductRefBean productRefBean;
    private com.calverex.smart.sdk.bean.ProductStandardConfig productStandardConfig;

    public com.calverex.smart.home.sdk.bean.ProductRefBean getProductRefBean() { return productRefBean; }
    public void setProductRefBean(com.calverex.smart.home.sdk.bean.ProductRefBean productRefBean) { this.productRefBean = productRefBean; }
    public com.calverex.smart.sdk.bean.ProductStandardConfig getProductStandardConfig() { return productStandardConfig; }
    public void setProductStandardConfig(com.calverex.smart.sdk.bean.ProductStandardConfig config) { this.productStandardConfig = config; }

    public OtaInfo getOtaInfo() { return otaInfo; }
    public void setOtaInfo(OtaInfo otaInfo) { this.otaInfo = otaInfo; }

    /** The device's firmware modules by kind ("wifi", "bluetooth", ...). */
    public static class OtaInfo implements java.io.Serializable {
        private Map<String, OtaModule> otaModuleMap = new HashMap<>();

        public Map<String, OtaModule> getOtaModuleMap() { return otaModuleMap; }
        public void setOtaModuleMap(Map<String, OtaModule> otaModuleMap) { this.otaModuleMap = otaModuleMap; }
    }

    /** One firmware module and the software version it runs. */
    public static class OtaModule implements java.io.Serializable {
        private String verSw;

        public OtaModule() {
        }

        public OtaModule(String verSw) {
            this.verSw = verSw;
        }

        public String getVerSw() { return verSw; }
        public void setVerSw(String verSw) { this.verSw = verSw; }
    }
}
