/*
 * Turns device events into calls on registered OnDeviceStatusListener objects and builds the
 * per-device manager and parse data. When TangramSDKConfig enables it, one global IDevListener is
 * registered with the device plugin. It forwards info, dp and online events only for device ids
 * that generateManager has added to deviceDevListener. The class also implements
 * OnDeviceStatusListener itself, so forwarded or directly pushed events are sent out to
 * mOnDeviceStatusListenerList. Static helpers look up the BLE plugin on each call.
 * updateClientParseBean can swap in mesh-cached dps for devices that are reachable only locally.
 */
package com.calverex.smart.commonbiz.manager;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.ble.IThingBleOperator;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.OnDeviceStatusListener;
import com.calverex.smart.commonbiz.bean.ClientParseBean;
import com.calverex.smart.commonbiz.bean.IClientParseBean;
import com.calverex.smart.commonbiz.utils.TangramSDKConfig;
import com.calverex.smart.interior.api.IThingBlePlugin;
import com.calverex.smart.interior.api.IThingBlueMeshPlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceTool implements
        IClientTool<DeviceBean, OnDeviceStatusListener>,
        OnDeviceStatusListener {

    public static final String TAG = "DeviceTool";
    private IThingDevicePlugin iThingDevicePlugin;
    /**
     * Ids whose global events are forwarded. generateManager fills it; removeDevListener and
     * onDestroy empty it.
     */
    private Set<String> deviceDevListener = new HashSet<>();
    /**
     * Null when global listening is off or after onDestroy; generateManager recreates it on
     * demand.
     */
    private IDevListener iDevListener = null;
    /**
     * Copy-on-write, so listeners can be added or removed while an event is being sent out.
     */
    private List<OnDeviceStatusListener> mOnDeviceStatusListenerList = new CopyOnWriteArrayList<>();
    /**
     * Static and overwritten with a fresh plugin lookup on each getBleManager or getBleOperator
     * call.
     */
    private static IThingBlePlugin mThingBlePlugin;
    /**
     * Read once from config in the constructor; it also decides whether generateManager tracks
     * ids.
     */
    private Boolean isOpenGlobalListener = false;

    public static IThingBleManager getBleManager() {
        mThingBlePlugin = PluginManager.service(IThingBlePlugin.class);
        return mThingBlePlugin == null ? null : mThingBlePlugin.getThingBleManager();
    }

    public static IThingBleOperator getBleOperator() {
        mThingBlePlugin = PluginManager.service(IThingBlePlugin.class);
        return mThingBlePlugin == null ? null : mThingBlePlugin.getThingBleOperator();
    }

    /**
     * Returns the cached dp data of a mesh node, or null when the mesh plugin is unavailable.
     *
     * @param meshId   mesh id
     * @param deviceId node id of the device in the mesh
     * @return cached dp data, may be null
     */
    private Map<String, Object> getMeshDeviceCacheDps(String meshId, String deviceId) {
        IThingBlueMeshPlugin thingBlueMeshPlugin = PluginManager.service(IThingBlueMeshPlugin.class);
        return thingBlueMeshPlugin == null ? null : thingBlueMeshPlugin.getMeshStatusInstance().getMeshDeviceCacheDps(meshId, deviceId);
    }

    public DeviceTool() {
        iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        isOpenGlobalListener = TangramSDKConfig.isOpenGlobalListener();
        initGloabDevListener();
    }

    private void initGloabDevListener() {
        // With the config off, no listener is created and no ids are ever tracked.
        if (!isOpenGlobalListener) {
            L.d(TAG, "initGloabDevListener no config OpenGlobal Listener");
            return;
        }
        iDevListener = new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                notifyDpUpdate(devId, dpStr);
            }

            @Override
            public void onRemoved(String devId) {

            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                notifyStatusChanged(devId, online);
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {
                notifyDevInfoUpdate(devId);
            }
        };

        // Without the device plugin the listener object still exists, so generateManager will not
        // try to register it again.
        if (iThingDevicePlugin != null) {
            iThingDevicePlugin.getEventCenter().registerGlobalDevListener(iDevListener);
        }
    }

    private void notifyDevInfoUpdate(String devId) {
        // Events for untracked ids are dropped. Example: a dp update for "abc" before any manager
        // for "abc" was created is not forwarded.
        Boolean hasdevListener = deviceDevListener.contains(devId);
        L.d(TAG, "notifyDevInfoUpdate  " + devId + ",hasdevListener:" + hasdevListener);
        if (hasdevListener) {
            onDevInfoUpdate(devId);
        }
    }

    private void notifyDpUpdate(String devId, String dpStr) {
        Boolean hasdevListener = deviceDevListener.contains(devId);
        L.d(TAG, "notifyDpUpdate  " + devId + ",hasdevListener:" + hasdevListener);
        if (hasdevListener)
            onDpUpdate(devId, dpStr);
    }

    private void notifyStatusChanged(String devId, boolean online) {
        Boolean hasdevListener = deviceDevListener.contains(devId);
        L.d(TAG, "notifyStatusChanged  " + devId + ",hasdevListener:" + hasdevListener);
        if (hasdevListener)
            onStatusChanged(devId, online);
    }

    public void onDestroy() {
        // Acts only when both the plugin and the listener exist. Nulling the listener lets
        // generateManager register a new one later.
        if (iThingDevicePlugin != null && iDevListener != null) {
            iThingDevicePlugin.getEventCenter().unRegisterGlobalDevListener(iDevListener);
            deviceDevListener.clear();
            iDevListener = null;
        }
    }


    @Override
    public void onDevInfoUpdate(String devId) {
        // Sends to every listener without the id filter. The filter applies only to events coming
        // through the global listener.
        for (OnDeviceStatusListener onDeviceStatusListener : mOnDeviceStatusListenerList) {
            onDeviceStatusListener.onDevInfoUpdate(devId);
        }
    }

    @Override
    public void onDpUpdate(String devId, String dpStr) {
        for (OnDeviceStatusListener onDeviceStatusListener : mOnDeviceStatusListenerList) {
            onDeviceStatusListener.onDpUpdate(devId, dpStr);
        }
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        for (OnDeviceStatusListener onDeviceStatusListener : mOnDeviceStatusListenerList) {
            onDeviceStatusListener.onStatusChanged(devId, online);
        }
    }

    /**
     * Stops forwarding global device events for the given device.
     */
    public void removeDevListener(String devId) {
        // The id is forgotten only when global listening is active; otherwise nothing was tracked.
        if (iThingDevicePlugin != null && iDevListener != null) {
            deviceDevListener.remove(devId);
        }
    }

    @Override
    public String generateKey(DeviceBean deviceBean) {
        // The device id is the key as is; GroupTool keys carry a "group-" prefix instead.
        return deviceBean.getDevId();
    }

    @Override
    public OperateAndStatusManager generateManager(DeviceBean deviceBean) {
        if (isOpenGlobalListener) {
            // Re-creates and registers the global listener after onDestroy, before tracking this
            // id.
            if (iDevListener == null) {
                initGloabDevListener();
            }
            deviceDevListener.add(deviceBean.getDevId());
        }
        // Every DeviceBean gets a wifi-device manager keyed by its id, with this tool passed in.
        return new OperateAndStatusWifiDevManager(deviceBean.getDevId(), this);
    }

    @Override
    public ClientParseBean generateDeviceParseBean(DeviceBean deviceBean) {
        return new ClientParseBean(deviceBean.getProductBean(),
                deviceBean.getDps(), deviceBean.getDpName());
    }

    @Override
    public void registerClientStatusListener(OnDeviceStatusListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !mOnDeviceStatusListenerList.contains(listener)) {
            mOnDeviceStatusListenerList.add(listener);
        }
    }

    @Override
    public void unregisterClientStatusListener(OnDeviceStatusListener listener) {
        if (listener != null && mOnDeviceStatusListenerList.contains(listener)) {
            mOnDeviceStatusListenerList.remove(listener);
        }
    }

    @Override
    public void updateClientParseBean(IClientParseBean parseBean, DeviceBean deviceBean) {
        // Only for BLE mesh devices that are not sig-mesh wifi and are offline in the cloud but
        // online locally. Their dps are replaced on the passed DeviceBean by the mesh cache copy
        // when one exists.
        if (deviceBean.isBleMesh() && !deviceBean.isSigMeshWifi()) {
            if (!deviceBean.isCloudOnline() && deviceBean.getIsLocalOnline()) {
                Map<String, Object> dps = getMeshDeviceCacheDps(deviceBean.getMeshId(), deviceBean.getNodeId());
                if (dps != null) {
                    deviceBean.setDps(dps);
                }
            }
        }
        parseBean.update(deviceBean.getProductBean(), deviceBean.getDps(), deviceBean.getDpName());
    }

}
