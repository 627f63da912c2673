/*
 * Connects a React Native device panel to one Bluetooth mesh node. The constructor reads the
 * device bean from the SDK cache, takes the mesh id and category from it, and creates a mesh
 * device instance and a plain device instance. It then registers a listener on each, queries the
 * node's status, and starts an upgrade check. Incoming dp reports are filtered by the device
 * schema and pushed to the panel through mManager. Outgoing panel commands go through send, which
 * on success mirrors them into the panel and the cached dps via updateCache. The online flag, the
 * delayed offline message and the status query share state, and onDestroy must run to release both
 * listeners.
 */
package com.calverex.smart.bluemesh.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.facebook.react.bridge.WritableMap;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.api.IPropertyCallback;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.bluemesh.R;
import com.calverex.smart.bluemesh.util.DeviceRNWrap;
import com.calverex.smart.bluemesh.util.ParseMeshUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.panel.base.event.SelfRemove;
import com.calverex.smart.panel.base.presenter.RNPanelPresenter;
import com.calverex.smart.panel.newota.manager.OTABaseCheckManager;
import com.calverex.smart.rnplugin.trctpanelmanager.utils.PanelUtil;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.bluemesh.IMeshDevListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.utils.ToastUtil;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class BlueMeshPanelPresenter extends RNPanelPresenter {
    private static final String TAG = "BlueMeshRN";
    /**
     * What code of the delayed offline message: it is queued 2000 ms after the node goes offline
     * and removed when the node comes back online.
     */
    private static final int MSG_OFFLINE_WHAT = 0xF1;
    private final String mDevId;
    private final IThingBlueMeshDevice mThingBlueMeshDevice;
    private final IThingDevice iThingDevice;
    private final DeviceBean devBean;
    /**
     * Set by onEvent(SelfRemove) and never cleared; while true, onRemoved shows no removal dialog.
     */
    private boolean isSelfRemove;
    /**
     * Becomes "" when the bean is absent or has no mesh id, so the mesh instance and the
     * network-status comparison never receive null.
     */
    private String mMeshId;
    /**
     * Holds the device category, not a vendor id, and is passed as the first argument of
     * querySubDevStatusByLocal.
     */
    private String mVendorId;
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_OFFLINE_WHAT) {
                mManager.notifyDevOnline(false);
            }
        }
    };
    /**
     * True after a local status query succeeds. It is cleared when the query fails or the node is
     * reported offline, so online reports re-query only while no query has succeeded since the
     * last offline.
     */
    private boolean isAlreadyRequestStatus = false;

    public BlueMeshPanelPresenter(Activity context, final String devId) {
        super(context);
        mDevId = devId;
        // Bean snapshot kept for the presenter's life: the node id, schema, virtual flag and group
        // support come from here, while the title, dev info and the status callback re-read the
        // cache.
        devBean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (devBean != null) {
            mMeshId = devBean.getMeshId();
            mVendorId = devBean.getCategory();
        }

        if (mMeshId == null) {
            mMeshId = "";
        }
        mThingBlueMeshDevice = ThingHomeSdk.newBlueMeshDeviceInstance(mMeshId);
        iThingDevice = ThingHomeSdk.newDeviceInstance(devId);
        // This listener publishes dps only for virtual devices, because real nodes get their dps
        // from the mesh listener below; an update is therefore not published twice.
        iThingDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                if (devBean.isVirtual()) {
                    publishDpsToPanel(dpStr);
                }
            }

            @Override
            public void onRemoved(String devId) {

            }

            @Override
            public void onStatusChanged(String devId, boolean online) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean online) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {

            }
        });
        L.d(TAG, "devId:" + devId + "  mMeshId:" + mMeshId + " " + devId + " mVendorId:" + mVendorId);
        mThingBlueMeshDevice.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDevInfoUpdate(String s) {
                // Matched on device id, while dp and status callbacks match on node id.
                if (mDevId.equals(s)) {
                    mManager.deviceChanged();
                }
            }

            @Override
            public void onDpUpdate(String nodeId, String dpStr, boolean isLocal) {
                L.d(TAG, "nodeId:" + nodeId + " now nodeId:" + devBean.getNodeId() + "  dps:" + dpStr);
                // Local reports are always published. A cloud report is published only when the
                // node is not locally online, so a locally reachable node shows only locally
                // reported values.
                if (devBean.getNodeId().equals(nodeId)) {
                    if (isLocal) {
                        publishDpsToPanel(dpStr);
                    } else {
                        if (!devBean.getIsLocalOnline()) {
                            publishDpsToPanel(dpStr);
                        }
                    }
                }
            }

            @Override
            public void onRemoved(String s) {
                g_2.v("onRemoved", s, "BlueMeshRN");
                // Routes to home with a removal dialog only for this device, only when the removal
                // was not self-initiated, and not while the activity is finishing.
                if (s.equals(mDevId) && !isSelfRemove) {
                    if (!context.isFinishing()) {
                        UrlBuilder urlBuilder = new UrlBuilder(mContext, "home");
                        urlBuilder.putString("event_type", "show_dialog");
                        urlBuilder.putString("dialog_id", "devRemove");
                        urlBuilder.putString("dialog_txt", mContext.getString(R.string.device_has_unbinded));
                        UrlRouter.execute(urlBuilder);
                    }
                }
            }

            @Override
            public void onNetworkStatusChanged(String meshId, boolean status) {
                // Status reports for other meshes are ignored.
                if (TextUtils.equals(meshId, mMeshId)) {
                    mManager.networkChanged(status);
                }
            }

            @Override
            public void onRawDataUpdate(byte[] bytes) {

            }

            @Override
            public void onStatusChanged(List<String> onlineList, List<String> offlineList, String meshId) {
                // Re-read so the node id is current; the list entries are node ids, not device
                // ids.
                DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(mDevId);
                if (deviceBean == null) return;
                if (onlineList != null) {
                    for (String devId : onlineList) {
                        if (TextUtils.equals(deviceBean.getNodeId(), devId)) {
                            // Cancels a pending offline notice, for example offline at t=0 and
                            // online again at t=1.5 s means the panel never sees offline.
                            mHandler.removeMessages(MSG_OFFLINE_WHAT);
                            mManager.notifyDevOnline(true);
                            // A fresh status query runs only if none has succeeded since the last
                            // offline report.
                            if (!isAlreadyRequestStatus) {
                                requestDeviceInfo();
                            }
                        }
                    }
                }
                if (offlineList != null) {
                    for (String s : offlineList) {
                        if (TextUtils.equals(deviceBean.getNodeId(), s)) {
                            L.d(TAG, "delay 2s to notify offline");
                            // Each matching entry queues another message, and clearing the flag
                            // lets the next online report query status again.
                            mHandler.sendEmptyMessageDelayed(MSG_OFFLINE_WHAT, 2000);
                            isAlreadyRequestStatus = false;
                        }
                    }
                }
            }
        });
        // Initial query, sent whether or not the node is known to be online.
        requestDeviceInfo();
        // Any throwable while scheduling the upgrade check is swallowed so construction always
        // completes.
        try {
            initUpgrade();
        } catch (Throwable e) { }
    }

    private void publishDpsToPanel(String dpStr) {
        // Schema keys are dp ids: with dpStr {"1":true,"101":5} and a schema holding only "1", the
        // panel receives {"1":true}. With no schema map nothing is published.
        Map<String, SchemaBean> schemaMap = devBean.getSchemaMap();
        if (schemaMap != null) {
            LinkedHashMap<String, Object> map = JSON.parseObject(dpStr,
                    new TypeReference<LinkedHashMap<String, Object>>() {
                    });
            // Order from the parsed LinkedHashMap is not kept in the published object.
            Map<String, Object> sendMap = new HashMap<>();
            for (Map.Entry<String, Object> item : map.entrySet()) {
                if (schemaMap.containsKey(item.getKey())) {
                    sendMap.put(item.getKey(), item.getValue());
                }
            }
            JSONObject sendObj = new JSONObject(sendMap);
            mManager.publishDps(sendObj.toJSONString());
        }
    }

    private void updateCache(String command) {
        LinkedHashMap<String, Object> map = JSON.parseObject(command,
                new TypeReference<LinkedHashMap<String, Object>>() {
                });
        boolean isBleDp = false;
        // Cached dps of the device response bean, merged with the command only after it is
        // published to the panel.
        Map dps = ThingHomeSdk.getDataInstance().getDevRespBean(mDevId).getDps();
        for (Map.Entry<String, Object> item : map.entrySet()) {
            // Keys "1" and "49", and every key from 42 to 47 inclusive, count as BLE dps; for
            // example "44" gives 42<=44<=47. "48" does not match, and any key other than "1" or
            // "49" must parse as an integer.
            if ((TextUtils.equals(item.getKey(), BLE_SWITCH) || TextUtils.equals(item.getKey(), BLE_ELE_GET_TIMER)) || (Integer.parseInt(item.getKey()) >= Integer.parseInt(BLE_ELE_SUB_SWITCH_1) && Integer.parseInt(item.getKey()) <= Integer.parseInt(BLE_ELE_SUB_SWITCH_6))) {
                isBleDp = true;
                break;
            }
        }
        // One matching key skips the whole command, including its other dps, so neither the panel
        // nor the cache is updated.
        if (isBleDp) return;
        JSONObject jsonObject = new JSONObject(map);
        mManager.publishDps(jsonObject.toJSONString());
        if (dps != null) {
            dps.putAll(map);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(MSG_OFFLINE_WHAT);
        // The pending offline message is removed and listeners are unregistered before the
        // instances are destroyed, so no callback arrives after teardown.
        if (mThingBlueMeshDevice != null) {
            mThingBlueMeshDevice.unRegisterMeshDevListener();
        }

        if (mThingBlueMeshDevice != null) {
            mThingBlueMeshDevice.onDestroy();
        }

        if (iThingDevice != null) {
            iThingDevice.unRegisterDevListener();
            iThingDevice.onDestroy();
        }
        ToastUtil.cancel();
    }

    @Override
    public Object getDevInfo() {
        // Read fresh on every call; returns null once the device is gone from the cache.
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean == null) return null;
        return getDevInfo(deviceBean);
    }

    @Override
    public String getTitle() {
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean != null) {
            return deviceBean.getName();
        }
        // Empty title when the device is no longer cached.
        return "";
    }

    @Override
    public void gotoMoreActivity() {
        // Menu type comes from getMenuType, so sharing and group support decide which menu opens.
        PanelUtil.gotoMoreActivity(mContext, false, getMenuType(), mDevId, getTitle(), -1L);
    }

    @Override
    public void gotoAlarmActivity(String dpId) {
    }

    @Override
    public void gotoDpAlarmActivity(String dpId, String dpEntity, int color, int value) {
        Bundle bundle = new Bundle();
        // The same device id fills both the gateway and the device keys, and the mesh id goes in
        // its own key.
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", dpId);
        bundle.putString("extra_task_name", dpEntity);
        bundle.putInt("extra_repeat_mode", color);
        bundle.putInt("extra_title_background_color", value);
        bundle.putString("extra_mesh_id", mMeshId);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "meshAlarm", bundle));
    }

    @Override
    public void send(String dpsStr, final IResultCallback callback) {
        String realCommand = dpsStr;

        L.d(TAG, "rn sendCommand:" + dpsStr + "  nodeId" + devBean.getNodeId());
        // Virtual devices publish through the plain device with the caller's callback, and no
        // cache update follows on this path.
        if (devBean.isVirtual()) {
            L.d(TAG, "control vdevo");
            iThingDevice.publishDps(realCommand, callback);
            return;
        }
        LinkedHashMap<String, Object> map = JSON.parseObject(dpsStr,
                new TypeReference<LinkedHashMap<String, Object>>() {
                });
        // The vendor id passed to the mesh is derived by ParseMeshUtils from the command's dp keys
        // and the category. The caller's callback is notified before any local side effects.
        mThingBlueMeshDevice.publishDps(devBean.getNodeId(), ParseMeshUtils.getVenderIdFromDp(map.keySet(), devBean.getCategory()), realCommand, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                AfterMarketUtils.logErrorConcat("rn send onError :", code, "  ", error, TAG);
                callback.onError(code, error);
                // Error code 13002 also marks the panel offline, on top of forwarding the error.
                if (code.equals("13002")) {
                    mManager.notifyDevOnline(false);
                }
            }

            @Override
            public void onSuccess() {
                L.e(TAG, "rn send onSuccess ");
                callback.onSuccess();
                // Runs only after a successful publish, so failed commands never reach the panel
                // or the cache.
                updateCache(realCommand);
            }
        });
    }

    @Override
    public int getMenuType() {
        L.d(TAG, "rn getMenuType");
        // Sharing is checked first, so a shared device gets 4 even if it supports groups;
        // otherwise 6 with group support and 8 without.
        if (isShare()) {
            return 4;
        }
        if (devBean.isSupportGroup()) {
            return 6;
        }
        return 8;
    }

    @Override
    public void sendByIntranet(String dpsStr, IResultCallback callback) {
        // Only passes the arguments to g_2.j; no command is published and the callback is never
        // invoked.
        g_2.j("rn sendByIntranet:", dpsStr, TAG);
    }

    @Override
    public void sendByInternet(String dpsStr, IResultCallback callback) {

    }

    @Override
    public void getDp(String dpStr, IResultCallback callback) {
        // Same as sendByIntranet: the arguments go to g_2.j and the callback is never invoked.
        g_2.j("rn getDp:", dpStr, TAG);
    }

    @Override
    public WritableMap getDevInfo(DeviceBean deviceBean) {
        L.d(TAG, "rn bluemesh getDevInfo");
        return DeviceRNWrap.wrapRNDeviceBean(deviceBean);
    }


    /**
     * Dp ids checked by updateCache, kept as strings and parsed to integers for the 42 to 47 range
     * test; BLE_ELE_SET_TIMER is not part of that check.
     */
    public static final String BLE_SWITCH = "1";
    public static final String BLE_ELE_SUB_SWITCH_1 = "42";
    public static final String BLE_ELE_SUB_SWITCH_2 = "43";
    public static final String BLE_ELE_SUB_SWITCH_3 = "44";
    public static final String BLE_ELE_SUB_SWITCH_4 = "45";
    public static final String BLE_ELE_SUB_SWITCH_5 = "46";
    public static final String BLE_ELE_SUB_SWITCH_6 = "47";
    public static final String BLE_ELE_SET_TIMER = "48";
    public static final String BLE_ELE_GET_TIMER = "49";

    private void initUpgrade() {
        // Started on the UI thread. The bean read there is captured by the callbacks, so the
        // online check uses the state at that read, not at the time the result arrives.
        this.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //检查升级信息
                final DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(mDevId);
                if (deviceBean == null) return;
                OTABaseCheckManager.autoCheck(mContext, mDevId, new OTABaseCheckManager.ICheckResult() {
                    @Override
                    public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeanList, OTABaseCheckManager.CheckStatusEnum resultStatus) {
                        //有可升级的项目
                        if (resultStatus == OTABaseCheckManager.CheckStatusEnum.READY) {
                            //设备在线时才提示升级
                            if (deviceBean.getIsOnline()) {
                                // Confirming the dialog routes to update_firmware with the device
                                // id and mesh id; errors from the dialog are ignored.
                                OTABaseCheckManager.showUpgradeInfoDialog(mContext, mDevId, upgradeInfoBeanList, new OTABaseCheckManager.ICheckResult() {
                                    @Override
                                    public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans, OTABaseCheckManager.CheckStatusEnum checkStatusEnum) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("devId", mDevId);
                                        bundle.putString("meshId", mMeshId);
                                        bundle.putBoolean("isNight", false);
                                        UrlBuilder urlBuilder = new UrlBuilder(mContext, "update_firmware");
                                        urlBuilder.putExtras(bundle);
                                        UrlRouter.execute(urlBuilder);
                                    }

                                    @Override
                                    public void onError(String errorCode, String errorMsg) {

                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                    }
                });
            }
        });
    }

    /**
     * Flips the flag that keeps the removal dialog in onRemoved from showing.
     */
    public void onEvent(SelfRemove event) {
        isSelfRemove = true;
    }

    @Override
    public void getDeviceProperty(IPropertyCallback<Map> callback) {
        // Property reads and writes go through the plain device instance, not the mesh instance.
        iThingDevice.getDeviceProperty(callback);
    }

    @Override
    public void saveDeviceProperty(String id, String value, IResultCallback callback) {
        iThingDevice.saveDeviceProperty(id, value, callback);
    }

    private void requestDeviceInfo() {
        // No query without a bean, and the flag keeps its current value.
        if (devBean == null) return;
        // The flag is set only in the asynchronous callbacks, so online reports that arrive before
        // a reply can start another query.
        mThingBlueMeshDevice.querySubDevStatusByLocal(mVendorId, devBean.getNodeId(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                isAlreadyRequestStatus = false;
            }

            @Override
            public void onSuccess() {
                isAlreadyRequestStatus = true;
            }
        });
    }
}
