/*
 * Drives the Bluetooth side of a device after a firmware update. It asks the BLE manager to scan
 * and relink the device, involves the gateway parent when the device is a sub-device, and watches
 * until the device is locally online. connect sends a gateway disconnect task for the node,
 * schedules a local relink one second later, and starts a fresh online check bounded by the
 * configured timeout. reconnect issues the local relink and a gateway connect task at once. Device
 * data and the BLE manager are looked up through plugin services on each use, and a missing
 * service turns that step into a no-op; onDestroy cancels the pending relink and the running
 * online check.
 */
package com.calverex.smart.ota.biz.controller;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.interior.api.IThingBlePlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.panel.ota.DeviceOnlineCheck;
import com.calverex.smart.panel.ota.api.IBleDeviceController;
import com.calverex.smart.panel.ota.listener.OnlineCheckCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.singleble.gw.api.BleGatewayService;

import java.util.ArrayList;
import java.util.HashMap;

public class DefaultBleController implements IBleDeviceController {

    private static final String TAG = "DefaultBleController";

    private final String mDevId;

    private final SafeHandler mHandler;

    private BluetoothAdapter mBluetoothAdapter;

    private DeviceOnlineCheck deviceOnlineCheck;

    /**
     * Default bound for the online check: 60 * 1000 = 60000 ms.
     */
    public static final int DEFAULT_CHECK_ONLINE_TIMEOUT = 60 * 1000;

    private final int mOnlineCheckTimeout;

    public DefaultBleController(String devId) {
        this(devId, DEFAULT_CHECK_ONLINE_TIMEOUT);
    }

    /**
     * @param devId                :  devId
     * @param onlineCheckedTimeOut :  onlineCheckedTimeOut(ms)
     */
    public DefaultBleController(String devId, int onlineCheckedTimeOut) {
        mDevId = devId;
        mOnlineCheckTimeout = onlineCheckedTimeOut;
        mHandler = new SafeHandler();
    }

    @Override
    public void connect(OnlineCheckCallback callback) {
        L.d(TAG, "reconnectBleDeviceAfterUpdate: device id =  " + mDevId);
        DeviceBean devBean = getDeviceBean(mDevId);
        if (null == devBean) {
            // An uncached device ends connect here, before any online check starts, so the
            // callback is never invoked.
            return;
        }
        // 如果设备是网关子设备
        if (!TextUtils.isEmpty(devBean.getParentDevId())) {
            // Only an online sub-device with a node id gets a disconnect task, and only if its
            // parent and the gateway service are found; otherwise this step is skipped silently
            // and the local relink still follows.
            if (devBean.getIsOnline() && !TextUtils.isEmpty(devBean.getNodeId())) {
                DeviceBean parentDeviceBean = getDeviceBean(devBean.getParentDevId());
                if (parentDeviceBean != null) {
                    ArrayList<String> nodes = new ArrayList<>();
                    nodes.add(devBean.getNodeId());
                    HashMap<String, Object> data = new HashMap<>();
                    // The node ids travel as a JSON array string under this key, here holding a
                    // single node id.
                    data.put("key_nodeId_list", JSON.toJSONString(nodes));
                    BleGatewayService service = (BleGatewayService) MicroContext.findServiceByInterface(BleGatewayService.class.getName());
                    if (service != null) {
                        service.sendGatewayDisconnectTask(parentDeviceBean.getDevId(), data, new IResultCallback() {
                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                L.d(TAG, "sendGatewayConnectTask onError() called " +
                                        " code = [" + errorCode + "], error = [" + errorMsg + "]");
                            }

                            @Override
                            public void onSuccess() {
                                L.i(TAG, "sendGatewayConnectTask onSuccess: ");
                            }
                        });
                    }
                }
            }
        }

        // The relink waits 1000 ms while the online check below starts at once, so the check
        // window already covers the relink.
        reconnectBleDeviceLocalAfter(1000);
        // The earlier check is destroyed before a new one is made, keeping a single active check
        // per controller.
        if (null != deviceOnlineCheck) {
            deviceOnlineCheck.destroy();
            deviceOnlineCheck = null;
        }
        deviceOnlineCheck = new DeviceOnlineCheck();
        deviceOnlineCheck.checkoutLocalOnline(mOnlineCheckTimeout, mDevId, callback);
    }

    private void reconnectBleDeviceLocal() {
        ArrayList<String> list = new ArrayList<>();
        list.add(mDevId);
        IThingBleManager manager = getBleManager();
        if (manager == null) {
            return;
        }
        // The manager receives the ids as a JSON array string holding only this device's id.
        manager.addScanLinkTaskIds(JSON.toJSONString(list));
    }

    private void reconnectBleDeviceLocalAfter(int delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reconnectBleDeviceLocal();
            }
        }, delayMillis);
    }

    /**
     * reconnect sub-Device of gateway
     */
    private void reconnectBleGateway() {

        DeviceBean devBean = getDeviceBean(mDevId);
        if (devBean == null) {
            return;
        }

        IThingBleManager manager = getBleManager();
        if (manager == null) {
            return;
        }
        // A device already online over local BLE needs no gateway connect.
        if (manager.isBleLocalOnline(mDevId)) {
            return;
        }

        if (TextUtils.isEmpty(devBean.getNodeId())) {
            return;
        }

        DeviceBean parentBean = getDeviceBean(devBean.getParentId());
        if (parentBean == null) {
            return;
        }
        // The parent must have a Wi-Fi-capable product and be online, otherwise no connect task is
        // sent.
        if (parentBean.getProductBean() == null || !parentBean.getProductBean().hasWifi()) {
            return;
        }

        if (!parentBean.getIsOnline()) {
            return;
        }

        ArrayList<String> nodes = new ArrayList<>();
        nodes.add(devBean.getNodeId());
        HashMap<String, Object> data = new HashMap<>();
        data.put("key_nodeId_list", JSON.toJSONString(nodes));

        BleGatewayService service = (BleGatewayService) MicroContext.findServiceByInterface(BleGatewayService.class.getName());
        if (service != null) {
            // The task result is ignored, so reconnect gives no feedback on the gateway path.
            service.sendGatewayConnectTask(parentBean.getDevId(), data, new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }

    }

    public BluetoothAdapter getBluetoothAdapter() {
        // Cached once found; a null default adapter is looked up again on the next call.
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return mBluetoothAdapter;
    }

    private DeviceBean getDeviceBean(String devId) {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin == null) {
            return null;
        }
        return plugin.getDevListCacheManager().getDev(devId);
    }

    @Override
    public boolean isBleLocalOnline() {
        IThingBleManager manager = getBleManager();
        // False when the BLE plugin or its manager is unavailable.
        return null != manager && manager.isBleLocalOnline(mDevId);
    }

    @Override
    public void reconnect() {
        reconnectBleDeviceLocal();
        // Both steps run immediately, without the delay or the online check that connect uses.
        reconnectBleGateway();
    }

    private IThingBleManager getBleManager() {
        IThingBlePlugin bleInstance = PluginManager.service(IThingBlePlugin.class);
        if (bleInstance == null) {
            return null;
        }
        return bleInstance.getThingBleManager();
    }

    @SuppressLint({"MissingPermission"})
    private int getBluetoothState() {
        try {
            BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
            // Yields 0 for a missing adapter or any exception; 0 never equals STATE_ON, so
            // isBleEnabled then reports false.
            return null == bluetoothAdapter ? 0 : bluetoothAdapter.getState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        // Cancels a local relink that connect scheduled but has not yet run.
        mHandler.removeCallbacksAndMessages(null);
        if (null != deviceOnlineCheck) {
            deviceOnlineCheck.destroy();
            deviceOnlineCheck = null;
        }
    }

    @Override
    public boolean isBleEnabled() {
        return getBluetoothState() == BluetoothAdapter.STATE_ON;
    }

}
