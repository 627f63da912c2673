/*
 * Decides which paired devices have their health data handled on the phone, and routes their
 * updates. startService records the data-source type, requests the local category list for the
 * cloud type, registers a local-processing filter with the BLE manager and clears visitor data.
 * setBlueServiceListener then walks a device list. For each device that Utils judges local under
 * the current type, it attaches one shared listener and fetches a per-product config and
 * validation string into caches. Data-point updates from those devices go to HealthDataManager
 * with the cached config; stopService detaches the listeners and empties all three maps.
 */
package com.calverex.smart.health;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.os.ThingOSDevice;
import com.calverex.smart.android.ble.api.OnDataLocalProcessingListener;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.health.atop.bean.LocalCategoryBean;
import com.calverex.smart.health.atop.bean.LocalConfigBean;
import com.calverex.smart.health.bean.HealthDataCenterTypeEnum;
import com.calverex.smart.health.utils.LocalCategoryUtils;
import com.calverex.smart.health.utils.Utils;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IExtDevListener;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.DpsInfoBean;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthDataCenterManager {

    /**
     * Package-private so that HealthDataBase logs under the same tag.
     */
    final static String BLE_TAG = "health_data_center";

    /**
     * Created on the first call to the synchronized getInstance and never replaced afterwards.
     */
    private static HealthDataCenterManager instance;

    /**
     * 设备多广播监听的map
     */
    private final HashMap<String, IThingDevice> listenerMap = new HashMap<>();

    /**
     * 本地品类相关信息
     */
    private final HashMap<String,LocalConfigBean> localConfigList = new HashMap<>();
    /**
     * Validation string per product ID, filled asynchronously by getLocalValidate. As with
     * localConfigList, a missing entry means the fetch has not finished or has failed, and a later
     * registration will retry it.
     */
    private final HashMap<String,String> localValidateList = new HashMap<>();

    private HealthDataCenterManager() {
        L.i(BLE_TAG, "HealthDataCenterManager");
    }

    /**
     * Defaults to the cloud type until startService sets it. The filter callbacks and
     * registerTransferListener read this field at call time, so devices registered before
     * startService are judged under the default.
     */
    private HealthDataCenterTypeEnum healthDataCenterTypeEnum = HealthDataCenterTypeEnum.HEALTH_DATA_CENTER_TYPE_FROM_CLOUD;

    /**
     * 单例模式的实现
     */
    public static synchronized HealthDataCenterManager getInstance() {
        if (instance == null) {
            instance = new HealthDataCenterManager();
        }
        return instance;
    }

    /**
     * 初始化方法
     */
    private void init() {
        //初始化本地处理
        setDataLocalProcessing();
        //从spf中去掉游客信息
        HealthDataManager.deleteVisitor();
    }

    /**
     * 本地处理
     */
    private void setDataLocalProcessing() {
        L.i(BLE_TAG, "setDataLocalProcessing");

        // Without a BLE manager no filter is registered, but init still goes on to delete visitor
        // data.
        if(Utils.getBleManager()==null){
            return;
        }

        Utils.getBleManager().registerDataLocalProcessingListener(localProcessingListener);
    }

    /**
     * 本地处理的回调
     */
    private final OnDataLocalProcessingListener localProcessingListener = new OnDataLocalProcessingListener() {
        @Override
        public String filterLocalProcessingData(String s, String s1) {
            //App层正常的过滤方式
            if (Utils.isLocalDataDevice(s, healthDataCenterTypeEnum)) {
                return null;
            }
            return s1;
        }


        @Override
        public boolean isBigDataLocalProcess(String s) {
            return Utils.isLocalDataDevice(s, healthDataCenterTypeEnum);
        }
    };

    /**
     * 注册设备相关监听
     */
    private void registerTransferListener(DeviceBean deviceBean) {
        if (deviceBean == null) {
            return;
        }
        String devId = deviceBean.devId;
        // One device object per devId: a repeat entry for the same device is ignored until
        // onRemoved or stopService drops it.
        if (listenerMap.get(devId) != null) {
            L.w(BLE_TAG, "listenerMap devId already exists");
            return;
        }
        // Devices that are not local get no listener and add nothing to the caches.
        boolean localDataDevice = Utils.isLocalDataDevice(devId,healthDataCenterTypeEnum);
        if (localDataDevice) {
            L.i(BLE_TAG, "registerTransferListener: " + devId + ", category:" + deviceBean.getProductBean().getCategory() + ", name:" + deviceBean.getName());
            IThingDevice iThingDevice = ThingOSDevice.newDeviceInstance(devId);
            listenerMap.put(devId, iThingDevice);
            iThingDevice.registerDevListener(iDevListener);
            // Both fetches are keyed by product ID, so several devices of one product share one
            // cached config and one validation string.
            getCategoryConfig(deviceBean.productId);
            getLocalValidate(deviceBean.productId);
        }
    }

    private void getCategoryConfig(String productId) {
        // A request is made only while no config is cached. On failure nothing is stored, so the
        // next device of this product triggers a new request.
        if (localConfigList.get(productId) == null) {
            LocalCategoryUtils.getCategoryConfig(productId, new LocalCategoryUtils.LocalCategoryConfigCallback() {
                @Override
                public void onSuccess(LocalConfigBean localConfigBean) {
                    localConfigList.put(productId, localConfigBean);
                    L.w(BLE_TAG, "localConfigList size:" + localConfigList.size());
                }

                @Override
                public void onFailure(String s) {

                }
            });
        }
    }

    private void getLocalValidate(String productId) {
        if (localValidateList.get(productId) == null) {
            LocalCategoryUtils.getLocalValidate(productId, new IThingResultCallback<String>() {
                @Override
                public void onSuccess(String validate) {
                    localValidateList.put(productId, validate);
                    L.w(BLE_TAG, "getLocalValidate size:" + localValidateList.size());
                }

                @Override
                public void onError(String s, String s1) {

                }
            });
        }
    }

    /**
     * 批量发送蓝牙监听
     */
    public void setBlueServiceListener(List<DeviceBean> deviceBeans) {
        // The list must not be null, because its size is read before the loop; null elements are
        // skipped inside registerTransferListener.
        L.i(BLE_TAG, "onFamilyDeviceListUpdate size: " + deviceBeans.size());
        for (DeviceBean deviceBean : deviceBeans) {
            registerTransferListener(deviceBean);
        }
    }

    /**
     * 启动相关服务
     */
    public void startService(HealthDataCenterTypeEnum healthDataCenterTypeEnum){
        L.i(BLE_TAG, "startService");
        // The type is stored before init, so the filter registered there and every later
        // registration check use the new value.
        this.healthDataCenterTypeEnum = healthDataCenterTypeEnum;
        if(healthDataCenterTypeEnum == HealthDataCenterTypeEnum.HEALTH_DATA_CENTER_TYPE_FROM_CLOUD){
            getLocalCategoryList();
        }
        init();
    }

    /**
     * 停止相关服务
     */
    public void stopService() {
        L.i(BLE_TAG, "stopService");
        // Each cached device has its listener removed before the maps are cleared. The product
        // caches are cleared as well, so a restart fetches config and validation again.
        for (Map.Entry<String, IThingDevice> entry : listenerMap.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                entry.getValue().unRegisterDevListener();
            }
        }
        listenerMap.clear();
        localConfigList.clear();
        localValidateList.clear();
    }

    /**
     * 设备监听通道
     */
    private final IExtDevListener iDevListener = new IExtDevListener() {
        @Override
        public void onDpUpdate(String s, DpsInfoBean dpsInfoBean) {
            if(dpsInfoBean==null){
                return;
            }
            L.i(BLE_TAG , "onDpUpdate="+JSON.toJSONString(dpsInfoBean));
            // The update is dropped when there is no data instance or the devId no longer maps to
            // a DeviceBean. The config passed on is null while its fetch is pending or after it
            // has failed.
            if(Utils.getDataInstance()!=null){
                DeviceBean deviceBean = Utils.getDataInstance().getDeviceBean(s);
                if(deviceBean==null){
                    return;
                }
                HealthDataManager.onDpUpdate(s,deviceBean.getProductBean().getCategory(),dpsInfoBean,localConfigList.get(deviceBean.productId));
            }
        }

        @Override
        public void onRemoved(String s) {
            // Removing the entry lets a later setBlueServiceListener call register this device
            // again; the product caches are kept.
            if (listenerMap.get(s) != null) {
                IThingDevice iThingDevice = listenerMap.get(s);
                if (iThingDevice != null) {
                    iThingDevice.unRegisterDevListener();
                }
                listenerMap.remove(s);
            }
        }

        @Override
        public void onStatusChanged(String s, boolean b) {
            L.i(BLE_TAG, "online: " + b);
        }

        @Override
        public void onNetworkStatusChanged(String s, boolean b) {
            L.i(BLE_TAG, "onNetworkStatusChanged status: " + b);
        }

        @Override
        public void onDevInfoUpdate(String s) {
            AfterMarketUtils.logInfo("onDevInfoUpdate: " , s , BLE_TAG);
        }
    };

    private void getLocalCategoryList() {
        LocalCategoryUtils.getLocalCategoryList(new LocalCategoryUtils.LocalCategoryCallback() {
            @Override
            public void onSuccess(LocalCategoryBean localCategoryBean) {

            }

            @Override
            public void onFailure(String s) {

            }
        });
    }


}
