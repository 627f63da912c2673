/*
 * Checks whether a Bluetooth lock is reachable through an online parent gateway, and asks that
 * gateway to drop its connection to the lock. Devices are looked up by devId in the ThingHomeSdk
 * data instance, and the gateway is found through getParentDevId. disConnectGateway first checks
 * the MQTT connection. Only when the link is really connected does it call realDisConnectGateWay,
 * which sends a disconnect task through BleGatewayService. On success, a flag is recorded in
 * SettingValues under the lock's devId.
 */
package com.calverex.smart.nearunlock.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.interior.api.IThingMqttPlugin;
import com.calverex.smart.interior.mqtt.IMqttServer;
import com.calverex.smart.nearunlock.util.SettingValues;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.singleble.gw.api.BleGatewayService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A single enum constant gives one shared instance; it holds no state besides the log tag.
 */
public enum GatewayManager {
    INSTANCE;
    private static final String TAG = "Geofence";

    /**
     * 检查蓝牙锁是否通过在线的网关连接
     */
    public boolean checkIsConnectedGateWay(String devId) {
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        // A missing device or an empty parent id returns false without a second lookup.
        if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getParentDevId())) {
            DeviceBean deviceBeanByNodeId = ThingHomeSdk.getDataInstance().getDeviceBean(deviceBean.getParentDevId());
            // All three must hold: the parent exists, the parent is online, and the lock itself is
            // cloud-online. For example, an online gateway with a cloud-offline lock gives false.
            return deviceBeanByNodeId != null && deviceBeanByNodeId.getIsOnline() && deviceBean.isCloudOnline();
        }
        return false;
    }

    public void disConnectGateway(DeviceBean deviceBean) {
        IThingMqttPlugin iThingMqttPlugin = PluginManager.service(IThingMqttPlugin.class);
        if (iThingMqttPlugin != null) {
            IMqttServer iMqttServer =
                    iThingMqttPlugin.getMqttServerInstance();
            if (iMqttServer == null) {
                L.e(TAG, "iMqttServer is null");
                return;
            }
            // When MQTT is not really connected, no disconnect is sent. rawConnect only starts the
            // connection and the request is not retried here, so the caller has to call again
            // later.
            if (iMqttServer.isRealConnect()) {
                realDisConnectGateWay(deviceBean);
            } else {
                iMqttServer.rawConnect();
                L.e(TAG, "addScanFilterLogic: rawConnect");
            }
        } else {
            L.e(TAG, "IThingMqttPlugin is null: ");
        }
    }

    /**
     * 通知父网关断开与蓝牙锁的连接
     */
    public void realDisConnectGateWay(DeviceBean deviceBean) {
        if (deviceBean == null) {
            L.e(TAG, "disConnectGateWay-deviceBean is null: ");
            return;
        }
        // The disconnect is addressed to the parent gateway, so the parent has to be resolvable;
        // otherwise only an info log is written.
        DeviceBean deviceBeanByNodeId = ThingHomeSdk.getDataInstance().getDeviceBean(deviceBean.getParentDevId());
        if (deviceBeanByNodeId != null) {
            List<String> nodeIdList = new ArrayList<>();
            nodeIdList.add(deviceBean.getNodeId());
            HashMap<String, Object> map = new HashMap<>();
            // The node ids go as one JSON string; a lock with node id n1 gives ["n1"] under
            // "key_nodeId_list".
            map.put("key_nodeId_list", JSON.toJSONString(nodeIdList));
            BleGatewayService service = (BleGatewayService) MicroContext.findServiceByInterface(BleGatewayService.class.getName());
            if (service != null) {
                // The task is sent to the gateway's devId, not the lock's; if the service cannot
                // be found, nothing happens.
                service.sendGatewayDisconnectTask(deviceBeanByNodeId.getDevId(), map, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        L.e(TAG, "sendGatewayDisconnectTask onError() called " + " code = [" + code + "], error = [" + error + "]");
                    }

                    @Override
                    public void onSuccess() {
                        // The flag is set only on success and is keyed by the lock's devId; errors
                        // are only logged.
                        SettingValues.newInstance(deviceBean.getDevId()).setDisGatewayStatus(true);
                        L.e(TAG, "sendGatewayDisconnectTask onSuccess: ");
                    }
                });
            }
        } else {
            L.i(TAG, "device: " + deviceBean.getName() + " has no parentId.");
        }
    }


}
