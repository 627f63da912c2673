package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductPanelInfoBean;

import java.util.List;

/** The devices the SDK holds. */
public interface IThingDeviceListManager {
    DeviceBean getDev(String devId);

    /** The product of that id as a held device carries it; null when none does. */
    com.calverex.smart.sdk.bean.ProductBean getProductBean(String productId);

    /** Fetches the device from the cloud (and keeps it in the SDK's data). */
    void queryDev(String devId, IThingDataCallback<DeviceBean> callback);

    DeviceBean getSubDeviceBeanByNodeId(String parentDevId, String nodeId);

    List<DeviceBean> getSubDevList(String parentDevId);

    /** The panel info of a product as kept on the phone, or null. */
    ProductPanelInfoBean getDeviceProductPanelInfoBean(String productId);

    /** Keeps a product's panel info on the phone. */
    void putDeviceProductPanelInfoBean(String productId, ProductPanelInfoBean bean);

    /** The panel info of a product version, from the phone when kept there, else from the cloud. */
    void getProductPanelInfoBean(String productId, String productVer, IThingDataCallback<ProductPanelInfoBean> callback);

    /** Hears the device MQTT messages that parse into the class. */
    <T> void registerDeviceMqttListener(Class<T> clazz, com.calverex.smart.interior.device.IDeviceMqttProtocolListener<T> listener);

    <T> void unRegisterDeviceMqttListener(Class<T> clazz, com.calverex.smart.interior.device.IDeviceMqttProtocolListener<T> listener);

    /** Sends the data to the device over the local network with the frame type (protocol) given. */
    void lanControl(String devId, com.alibaba.fastjson.JSONObject data, int protocol, IResultCallback callback);

    /** Hears the devices that announce themselves on the local network. */
    void discoveredLanDevice(IThingSearchDeviceListener listener);

    void unRegisterDiscoveredLanDeviceListener(IThingSearchDeviceListener listener);

    /** The panel info of a product version held in memory, or null. */
    ProductPanelInfoBean getDeviceProductPanelInfoBeanByVer(String productId, String productVer);

    /** The panel info of a product version stored on the phone, or null. */
    ProductPanelInfoBean getDeviceProductPanelInfoBeanLocalByVer(String productId, String productVer);

    /** The product of that version with the panel info held for it. */
    com.calverex.smart.sdk.bean.ProductBean getProductBeanByVer(String productId, String productVer);

    /** Loads the thing model of a ThingLink product version from the cloud. */
    void getThingModelWithProductId(String productId, String productVer, IThingDataCallback<com.calverex.smart.sdk.bean.ThingSmartThingModel> callback);

    /** The product's standard functions (its dps' standard codes), or null when no held device has them. */
    com.calverex.smart.sdk.bean.ProductStandardConfig getStandardProductConfig(String productId);

    /** The devices' business properties, from the cloud. */
    void getDeviceBizPropBeanBatch(List<String> devIds, IThingDataCallback<List<com.calverex.smart.home.sdk.bean.DeviceBizPropBean>> callback);

    /** Keeps products' home configs, each under its product id. */
    void putProductRefList(java.util.ArrayList<com.calverex.smart.home.sdk.bean.ProductRefBean> productRefs);

    /** The home config of a product as kept, or null. */
    com.calverex.smart.home.sdk.bean.ProductRefBean getProductRefBean(String productId);

    /** Keeps products' standard configs, each under its product id. */
    void putStandardProductConfig(java.util.ArrayList<com.calverex.smart.sdk.bean.ProductStandardConfig> configs);
}
