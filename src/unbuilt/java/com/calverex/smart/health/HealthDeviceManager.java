/*
 * A singleton that tracks health-data devices and routes their dp updates. startService registers
 * a DeviceUpdateListener with BlueCommonService, and that listener calls registerTransferListener
 * for accepted devices. Each registered device gets an IThingDevice with iDevListener, stored in
 * listenerMap, and its pid's category config and validation string are fetched and cached. Dp
 * updates from those devices go to HealthDataManager.onDpUpdate together with the cached config.
 * Once the category-list request ends, either way, the local-processing listener is registered
 * with the BLE manager if Utils.isLocalCountry. That listener answers for exactly the devIds in
 * listenerMap. stopService unregisters the device listeners and empties listenerMap.
 */
package com.calverex.smart.health;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.os.ThingOSDevice;
import com.calverex.smart.android.ble.api.OnDataLocalProcessingListener;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.bluet.api.BlueCommonService;
import com.calverex.smart.bluet.api.ThingCombineDeviceUpdateListener;
import com.calverex.smart.health.atop.bean.LocalCategoryBean;
import com.calverex.smart.health.atop.bean.LocalConfigBean;
import com.calverex.smart.health.utils.LocalCategoryUtils;
import com.calverex.smart.health.utils.LocalPidManager;
import com.calverex.smart.health.utils.Utils;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IExtDevListener;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.DpsInfoBean;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.HashMap;
import java.util.Map;

public class HealthDeviceManager {
    /**
     * 设备对应的本地校验结果 key:pid
     */
    private final HashMap<String, String> localValidateList = new HashMap<>();
    /**
     * 设备对应的分类配置 key:pid
     */
    private final HashMap<String, LocalConfigBean> localConfigList = new HashMap<>();
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static HealthDeviceManager instance;
    /**
     * 已注册监听的设备 key:devId
     */
    private final HashMap<String, IThingDevice> listenerMap = new HashMap<>();
    /**
     * Local-category devices from the latest family list, keyed by devId. It is package-private
     * because DeviceUpdateListener clears and refills it.
     */
    final HashMap<String, DeviceBean> bleList = new HashMap<>();
    /**
     * Built with this, so its callbacks act on this instance's maps.
     */
    private final ThingCombineDeviceUpdateListener blueServiceListener = new DeviceUpdateListener(this);
    /**
     * 数据中心设备是否本地处理
     */
    private final OnDataLocalProcessingListener localProcessingListener = new OnDataLocalProcessingListener() {
        @Override
        public String filterLocalProcessingData(String devId, String data) {
            // Devices in listenerMap get null in place of their data; every other device gets its
            // data back unchanged.
            return listenerMap.containsKey(devId) ? null : data;
        }

        @Override
        public boolean isBigDataLocalProcess(String devId) {
            // Uses the same membership test, so a device counts as local exactly while its
            // listener is registered.
            return listenerMap.containsKey(devId);
        }
    };
    private final IExtDevListener iDevListener = new IExtDevListener() {
        @Override
        public void onRemoved(String devId) {
            // Unregisters and drops the entry, which ends local handling for that device and lets
            // a later registerTransferListener create a fresh instance.
            if (listenerMap.get(devId) != null) {
                IThingDevice iThingDevice = listenerMap.get(devId);
                if (iThingDevice != null) {
                    iThingDevice.unRegisterDevListener();
                }
                listenerMap.remove(devId);
            }
        }

        @Override
        public void onStatusChanged(String devId, boolean online) {
            // 设备上下线状态
            g_2.l("online: ", online, "health_data_center");
        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {
            g_2.l("onNetworkStatusChanged status: ", status, "health_data_center");
        }

        @Override
        public void onDevInfoUpdate(String devId) {
            // 设备信息更新
            AfterMarketUtils.logInfo("onDevInfoUpdate: ", devId, "health_data_center");
        }

        @Override
        public void onDpUpdate(String devId, DpsInfoBean dpsInfoBean) {
            //通知设备的dp数据
            if (dpsInfoBean == null) {
                return;
            }
            L.d("health_data_center", new StringBuilder().append("onDpUpdate")
                    .append(JSON.toJSONString(dpsInfoBean)).toString());
            if (Utils.getDataInstance() == null) {
                return;
            }
            // Without the data instance or a DeviceBean for the devId, the update is dropped.
            DeviceBean deviceBean = Utils.getDataInstance().getDeviceBean(devId);
            if (deviceBean == null) return;
                // The config may still be null if getCategoryConfig has not succeeded for this
                // pid; it is passed on as it is.
                HealthDataManager.onDpUpdate(devId,
                        deviceBean.getProductBean().getCategory(), dpsInfoBean,
                        localConfigList.get(deviceBean.productId)
                );
        }
    };

    private HealthDeviceManager() {
        L.i("health_data_center", "HealthDeviceManager");
    }


    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized HealthDeviceManager getInstance() {
        if (instance == null) {
            instance = new HealthDeviceManager();
        }
        return instance;
    }

    final void registerTransferListener(DeviceBean deviceBean) {
        if (deviceBean == null) return;
        String devId = deviceBean.devId;
        // A devId already in listenerMap is ignored, so repeated add or list callbacks do not
        // register twice.
        if (listenerMap.get(devId) != null) {
            L.w("health_data_center", "listenerMap devId already exists");
            return;
        }
        L.i("health_data_center", new StringBuilder().append("registerTransferListener name:")
                .append(deviceBean.getName())
                .append(", devId: ").append(devId)
                .append(", pid:").append(deviceBean.productId).toString());
        IThingDevice iThingDevice = ThingOSDevice.newDeviceInstance(devId);
        // Putting the device into listenerMap makes the local-processing filter apply to it from
        // this point on.
        listenerMap.put(devId, iThingDevice);
        iThingDevice.registerDevListener(iDevListener);

        // 请求数据中心设备分类的本地配置
        getCategoryConfig(deviceBean.productId);
        // Both fetches are keyed by pid and skip a pid once its result is cached. A failed fetch
        // caches nothing, so the next registration of that pid tries again.
        getLocalValidate(deviceBean.productId);
    }

    private void getCategoryConfig(final String productId) {
        // The cache check happens before the request, and onDpUpdate later reads the stored config
        // by the device's pid.
        if (localConfigList.get(productId) != null) return;
        LocalCategoryUtils.getCategoryConfig(productId, new LocalCategoryUtils.LocalCategoryConfigCallback() {
            @Override
            public void onSuccess(LocalConfigBean configBean) {
                localConfigList.put(productId, configBean);
                L.w("health_data_center", new StringBuilder().append("localConfigList size:")
                        .append(localConfigList.size()).toString());
            }

            @Override
            public void onFailure(String bizErrorMessage) {
            }
        });
    }

    private void getLocalValidate(final String productId) {
        // The validation string follows the same cache-or-fetch pattern as the category config.
        if (localValidateList.get(productId) != null) return;
        LocalCategoryUtils.getLocalValidate(productId, new IThingResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                localValidateList.put(productId, result);
                L.w("health_data_center", new StringBuilder().append("getLocalValidate size:")
                        .append(localConfigList.size()).toString());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    private void getLocalCategoryList() {
        // The category data itself is not used here; init runs on success and on failure, so
        // local-processing setup does not hinge on this request.
        LocalCategoryUtils.getLocalCategoryList(new LocalCategoryUtils.LocalCategoryCallback() {
            @Override
            public void onSuccess(LocalCategoryBean data) {
                init();
            }

            @Override
            public void onFailure(String bizErrorMessage) {
                init();
            }
        });
    }

    private void init() {
        // Outside a local country nothing is registered with the BLE manager, and visitor data is
        // not deleted.
        if (Utils.isLocalCountry()) {
            setDataLocalProcessing();
            HealthDataManager.deleteVisitor();
        }
    }


    private void setDataLocalProcessing() {
        L.i("health_data_center", "setDataLocalProcessing");
        // Without a BLE manager the local-processing registration is skipped.
        if (Utils.getBleManager() == null) return;
        Utils.getBleManager().registerDataLocalProcessingListener(localProcessingListener);
    }

    /**
     * Registers for device callbacks first, then requests the category list that leads to init.
     */
    public void startService() {
        L.i("health_data_center", "startService");
        BlueCommonService blueCommonService =
                (BlueCommonService) MicroContext.getServiceManager().findServiceByInterface(BlueCommonService.class.getName());
        blueCommonService.registerCombineDeviceListener(blueServiceListener);
        getLocalCategoryList();
    }

    /**
     * Unregisters the combined-device listener and every device listener and clears the device
     * maps and pid whitelist.
     * localConfigList and localValidateList are kept, so cached pids are not refetched after a
     * restart.
     */
    public void stopService() {
        L.i("health_data_center", "stopService");
        BlueCommonService blueCommonService =
                (BlueCommonService) MicroContext.getServiceManager().findServiceByInterface(BlueCommonService.class.getName());
        blueCommonService.unregisterCombineDeviceListener(blueServiceListener);
        // Null entries and values are skipped so one bad entry does not stop the others from being
        // unregistered.
        for (Map.Entry<String, IThingDevice> entry : listenerMap.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                entry.getValue().unRegisterDevListener();
            }
        }
        // The local-processing listener stays with the BLE manager, but with listenerMap empty it
        // now returns data for every device.
        listenerMap.clear();
        bleList.clear();
        LocalPidManager.getInstance().clear();
    }
}
