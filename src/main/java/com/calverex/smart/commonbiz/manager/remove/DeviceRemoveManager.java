/*
 * Removes a single device and, for devices whose Bluetooth capability bits allow it, also clears
 * the phone's Bluetooth bond afterwards. removeDevice checks capability bits 3 and 6 and asks the
 * BLE manager for the bond state to learn the MAC, then runs remove. Only after a successful
 * removal does it bracket removeBond with startUnboundDevice and endUnboundDevice. remove sends
 * shared devices through the share plugin and owned devices through a device instance, using a
 * callback wrapped with the current gid. Missing devices, plugins or instances count as success.
 */
package com.calverex.smart.commonbiz.manager.remove;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.ble.api.BluetoothBondStateBean;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.utils.ThingBleUtil;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.AbsDeviceService;
import com.calverex.smart.commonbiz.api.callback.ISingleDeviceRemoveResultCallback;
import com.calverex.smart.commonbiz.manager.DeviceTool;
import com.calverex.smart.commonbiz.utils.DeviceCoreProxy;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.api.IThingDeviceSharePlugin;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;

import util2.CommonHelper;

public class DeviceRemoveManager extends AbsRemoveManager {

    private final String TAG = "DeviceRemoveManager";
    /**
     * Bit index tested in the device's Bluetooth capability value by hasBleLinkCapability.
     */
    private final int BLE_LINK_CAPABILITY_INDEX = 3;
    /**
     * 是否支持蓝牙配网
     */
    private final int BLE_SUPPORT_BT_PAIR = 6;

    /**
     * Result pair given to endUnboundDevice after removeBond succeeds.
     */
    private final String DEVICE_UNBOUND_SUCCESS_CODE = "success";
    private final String DEVICE_UNBOUND_SUCCESS_MSG = "Unbound success";
    /**
     * Result pair given to endUnboundDevice when no BLE operator is available, in which case no
     * bond removal is attempted.
     */
    private final String DEVICE_UNBOUND_DEFAULT_FAIL_CODE = "fail";
    private final String DEVICE_UNBOUND_DEFAULT_FAIL_MSG = "Service is null";

    /**
     * Returns null when the share plugin is not registered.
     */
    public static IThingHomeDeviceShare getThingHomeDeviceShareClient(){
        IThingDeviceSharePlugin plugin = PluginManager.service(IThingDeviceSharePlugin.class);
        if (plugin == null) {
            return null;
        }
        return plugin.getShareInstance();
    }

    private void remove(final String devId, final IResultCallback callback) {
        DeviceBean deviceBean = CommonHelper.findDeviceBean(devId);
        // A device absent from the cache counts as already removed and reports success.
        if (deviceBean == null) {
            if (callback != null) {
                callback.onSuccess();
            }

            return;
        }

        L.d(TAG, "deviceBean.isShare:" + deviceBean.getIsShare());

        // Shared devices are dropped from the received-share list instead of being removed through
        // a device instance.
        if (deviceBean.getIsShare()) {
            removeSharedDevice(devId, callback);
        } else {
            // The wrapper receives gid as last set by notifyRelationChanged, or 0 if it was never
            // set.
            IResultCallback removeDeviceWrappedCallback = RemoveStateHelper.wrap(gid, deviceBean, callback);
            removeDeviceCommon(devId, removeDeviceWrappedCallback);
        }
    }

    private void removeDeviceCommon(String devId, IResultCallback callback) {
        IThingDevice device = DeviceCoreProxy.newDeviceInstance(devId);
        // A missing device instance is treated as success; callback is used without a null check
        // here, so it must not be null.
        if (device == null) {
            callback.onSuccess();
        } else {
            device.removeDevice(callback);
        }
    }

    private void removeSharedDevice(String devId, final IResultCallback callback) {
        IThingDeviceSharePlugin thingDeviceSharePlugin = PluginManager.service(IThingDeviceSharePlugin.class);
        // Without the share plugin the device is reported removed without any request being made.
        if (thingDeviceSharePlugin == null) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            thingDeviceSharePlugin.getShareInstance()
                    .removeReceivedDevShare(devId, new IResultCallback() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            L.e(TAG, "removeSharedDevice errorCode: " + errorCode + " errorMsg: " + errorMsg);
                            if (null != callback) {
                                callback.onError(errorCode, errorMsg);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            if (null != callback) {
                                callback.onSuccess();
                            }
                            AbsDeviceService deviceService = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
                            if (deviceService != null) {
                                deviceService.onDeviceRemoved(devId);
                            }
                        }
                    });
        }
    }

    @Override
    public boolean hasBleLinkCapability(String devId) {
        DeviceBean deviceBean = CommonHelper.findDeviceBean(devId);
        if (null != deviceBean && null != deviceBean.getDeviceBizPropBean()) {
            // Returns false when the bean or its business properties are missing.
            return ThingBleUtil.parseBleDeviceCapability(deviceBean.getDeviceBizPropBean().getBluetoothCapability(), BLE_LINK_CAPABILITY_INDEX);
        }
        return false;
    }

    @Override
    public boolean hasBtBleCapability(String devId) {
        DeviceBean deviceBean = CommonHelper.findDeviceBean(devId);
        if (null != deviceBean && null != deviceBean.getDeviceBizPropBean()) {
            return ThingBleUtil.parseBleDeviceCapability(deviceBean.getDeviceBizPropBean().getBluetoothCapability(), BLE_SUPPORT_BT_PAIR);
        }
        return false;
    }

    @Override
    public void removeDevice(final String devId, final ISingleDeviceRemoveResultCallback callback) {
        // Both checks read the cached bean, so an unknown device has neither bit and takes the
        // plain remove path.
        boolean hasBleCapability = hasBleLinkCapability(devId);
        boolean hasBtBle = hasBtBleCapability(devId);
        if (hasBleCapability || hasBtBle) {
            if (DeviceTool.getBleManager() != null) {
                // The bond state is fetched before removal so its MAC is at hand for removeBond
                // after the device is gone.
                DeviceTool.getBleManager().getBluetoothState(devId, new IThingResultCallback<BluetoothBondStateBean>() {
                    @Override
                    public void onError(String code, String error) {
                       L.e(TAG,"getBluetoothState errorCode: "+code+ " errorMsg: "+error);
                        // If the state query fails, the device is still removed, but its bond is
                        // left in place and no unbind callbacks fire.
                        remove(devId, callback);
                    }

                    @Override
                    public void onSuccess(final BluetoothBondStateBean result) {
                        remove(devId, new IResultCallback() {
                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                L.e(TAG, "errorCode: " + errorCode + " errorMsg: " + errorMsg);
                                // A removal failure ends the flow without touching the bond;
                                // callback is dereferenced here, so it must not be null on the
                                // Bluetooth path.
                                callback.onError(errorCode, errorMsg);
                            }

                            @Override
                            public void onSuccess() {
                                // On this path the caller receives startUnboundDevice and then
                                // endUnboundDevice rather than onSuccess; each branch below
                                // reports endUnboundDevice.
                                callback.startUnboundDevice();
                                if (DeviceTool.getBleOperator() != null) {
                                    DeviceTool.getBleOperator().removeBond(result.mac, new IResultCallback() {
                                        @Override
                                        public void onError(String errorCode, String errorMsg) {
                                            L.e(TAG, "removeBond errorCode: " + errorCode + " errorMsg: " + errorMsg);
                                            callback.endUnboundDevice(errorCode, errorMsg);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            callback.endUnboundDevice(DEVICE_UNBOUND_SUCCESS_CODE, DEVICE_UNBOUND_SUCCESS_MSG);
                                        }
                                    });
                                } else {
                                    callback.endUnboundDevice(DEVICE_UNBOUND_DEFAULT_FAIL_CODE, DEVICE_UNBOUND_DEFAULT_FAIL_MSG);
                                }
                            }
                        });
                    }
                });
            } else {
                // Without a BLE manager the bond cannot be queried, so only the device removal
                // runs.
                remove(devId, callback);
            }
        } else {
            remove(devId, callback);
        }
    }

    @Override
    public void removeGroup(String devId, IResultCallback callback) {

    }

}
