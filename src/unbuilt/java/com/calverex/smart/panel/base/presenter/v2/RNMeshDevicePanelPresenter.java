/*
 * Connects a mesh device to a React Native panel, relaying data points (dps) and online state in
 * both directions. initDevice stores the mesh id, reports the first online state, registers a
 * device listener, queries node status, and for blue mesh devices creates a handler that delays
 * offline notices. Incoming dps are filtered against the device schema before reaching the panel.
 * Commands from send go straight to the device for virtual devices, and otherwise take the thing
 * mesh or the sig mesh publish path. When the panel reports it has loaded this device, an OTA
 * upgrade check runs on the UI thread unless it is disabled.
 */
package com.calverex.smart.panel.base.presenter.v2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.facebook.react.bridge.WritableMap;
import com.calverex.smart.android.blemesh.IMeshCommonControl;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.panel.base.event.RNPanelLoadSuccessEvent;
import com.calverex.smart.panel.base.event.SelfRemove;
import com.calverex.smart.panel.base.presenter.RNPanelEventManager;
import com.calverex.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.calverex.smart.panel.base.utils.ParseMeshUtils;
import com.calverex.smart.rnplugin.trctpanelmanager.R;
import com.calverex.smart.rnplugin.trctpanelmanager.action.OTAUpgradeManager;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IExtDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.DpsInfoBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RNMeshDevicePanelPresenter extends BaseDeviceRNPanelPresenter {

    private static final String TAG = "RNMeshDevicePanelPresenterV2";
    /**
     * Set in initDevice from isBlueMesh, after the listener is registered; it chooses the send
     * path, the delayed offline handling and which remote dp updates reach the panel.
     */
    private boolean isThingMesh;

    /**
     * Created only when isThingMesh is true and stays null otherwise, which is why every use
     * checks for null.
     */
    private MyHandler mHandler;

    private static final String BLE_SWITCH = "1";
    private static final String BLE_ELE_SUB_SWITCH_1 = "42";
    private static final String BLE_ELE_SUB_SWITCH_6 = "47";
    private static final String BLE_ELE_GET_TIMER = "49";

    private OTAUpgradeManager mUpgradeManager;
    private static final String BLE_ELE_SET_TIMER = "48";
    /**
     * True only after the last local status query succeeded; an offline event clears it so the
     * next online event queries again.
     */
    private boolean isAlreadyRequestStatus=false;
    /**
     * 离线通知消息的 what
     */
    private static final int MSG_OFFLINE_WHAT = 241;

    public RNMeshDevicePanelPresenter(Activity activity, String devId) {
        super(activity, devId);
    }

    /**
     * Forced to an empty string in initDevice when the bean has no mesh id, so network events are
     * compared against a non-null value.
     */
    private String mMeshId;



    /**
     * Virtual devices get a listener that only forwards dp updates; real devices also get removal,
     * online, network and info callbacks.
     */
    private void initDeviceListener() {

        IDevListener deviceListener = null;
        if (deviceBean.isVirtual()) {
            deviceListener = new IDevDpUpdateListener() {

                @Override
                public void onDpUpdate(String s, String s1) {
                    // The second argument carries the dps JSON, which is filtered against the
                    // schema before publishing.
                    publishDpsToPanel(s1);
                }
            };
        } else {
            deviceListener = new IExtDevListener() {
                @Override
                public void onDpUpdate(String meshId, DpsInfoBean dpsInfoBean) {
                    L.d(TAG, "devId:" + meshId + " now nodeId:" + deviceBean.getNodeId() + "  dps:" + dpsInfoBean.getDps());
                    /**
                     * source 为0 时是本地更新
                     */
                    if (dpsInfoBean.getDpsSource() == 0) {
                        // Dps updated from source 0 always reach the panel; remote updates reach
                        // it only for sig mesh devices, or for thing mesh devices that are not
                        // locally online, and are dropped otherwise.
                        publishDpsToPanel(dpsInfoBean.getDps());
                    } else {
                        //来的是mesh数据
                        if (deviceBean.isSigMesh()) {
                            publishDpsToPanel(dpsInfoBean.getDps());
                        } else if (isThingMesh && !deviceBean.getIsLocalOnline()) {
                            publishDpsToPanel(dpsInfoBean.getDps());
                        }
                    }
                }

                @Override
                public void onRemoved(String removeId) {
                    L.e(TAG, "onRemoved currentId:" + mDevId + "  removeId" + removeId);
                    // Removal of this device shows a removal dialog on the home route unless the
                    // removal was started here (SelfRemove) or the activity is finishing; removal
                    // of another id is forwarded only on the non thing mesh ble mesh wifi path.
                    if (removeId.equals(mDevId)) {
                        if (!isSelfRemove) {
                            if (mContext.isFinishing()) return;
                            UrlBuilder urlBuilder = new UrlBuilder(mContext, "home");
                            urlBuilder.putString("event_type", "show_dialog");
                            urlBuilder.putString("dialog_id", "devRemove");
                            InnerDeviceCoreProxy.getDeviceBean(removeId);
                            urlBuilder.putString("dialog_txt", mContext.getString(R.string.device_has_unbinded));
                            UrlRouter.execute(urlBuilder);
                        }
                    } else {
                        if (!isThingMesh && deviceBean.isBleMeshWifi()) {
                            L.d(TAG, "publishSubDevAddOrRemove " + removeId);
                            mManager.publishSubDevAddOrRemove(removeId, "rm", null);
                        }
                    }

                }

                @Override
                public void onStatusChanged(String meshId, boolean online) {
                    // Reads the current bean rather than the field so the online state reflects
                    // this callback. If the device is no longer cached, the event is ignored.
                    DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
                    if (deviceBean == null) {
                        return;
                    }
                    if (online) {
                        L.d(TAG, "notify panel online:" + deviceBean.getIsOnline());
                        // Cancelling the pending offline message means an offline event followed
                        // by an online event within 2 seconds never shows the panel as offline.
                        if (isThingMesh && mHandler != null) {
                            mHandler.removeMessages(MSG_OFFLINE_WHAT);
                            //notify online directly
                            mManager.notifyDevOnline(true);
                        } else {
                            mManager.notifyDevOnline(ParseMeshUtils.isMeshOnline(deviceBean));
                        }
                        // Re-queries node status after reconnect unless a previous query already
                        // succeeded.
                        if (!isAlreadyRequestStatus) requestDeviceInfo();
                    } else {
                        L.d(TAG, "notify panel online:" + deviceBean.getIsOnline());
                        isAlreadyRequestStatus=false;
                        if (isThingMesh && mHandler != null) {
                            //delay 2 s million second
                            L.d(TAG, "delay 2s to notify offline");
                            // The offline notice is posted 2000 ms later and delivered by
                            // MyHandler; a later online event removes it first.
                            mHandler.sendEmptyMessageDelayed(MSG_OFFLINE_WHAT, 2_000);
                        } else {
                            //不延时 直接发送离线
                            mManager.notifyDevOnline(deviceBean.getIsOnline());
                        }
                    }
                }

                @Override
                public void onNetworkStatusChanged(String s, boolean b) {
                    // Events for other mesh ids are ignored.
                    if (TextUtils.equals(s, mMeshId)) {
                        mManager.networkChanged(b);
                    }
                }

                @Override
                public void onDevInfoUpdate(String devId) {
                    mManager.deviceChanged();
                }
            };
        }

        L.i("DeviceListener", "RNMeshDevicePanelPresenterV2 start registerDevListener => mDevId:" + mDevId);
        mDevice.registerDevListener(deviceListener);
    }

    /**
     * The upgrade manager is created lazily and reused; the upgrade call is posted to the UI
     * thread because it is given the activity.
     */
    private void initUpgrade() {
        if (isOTACheckDisabled()) {
            return;
        }

        if (mUpgradeManager == null) {
            mUpgradeManager = new OTAUpgradeManager();
        }

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUpgradeManager.upgradeMeshDevice(mContext, mDevId);
            }
        });
    }

    @Override
    public void gotoBleAlarmActivity(String arg1, String arg2, int arg3, int arg4) {
        // do nothing
    }

    @Override
    public void gotoDpAlarmActivity(String dpName, String taskName, int repeatMode, int titleBackgroundColor) {
        Bundle bundle = new Bundle();
        // The device id fills both the gateway and device extras, and the mesh id is added so the
        // alarm route can address the mesh.
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", dpName);
        bundle.putString("extra_task_name", taskName);
        bundle.putInt("extra_repeat_mode", repeatMode);
        bundle.putInt("extra_title_background_color", titleBackgroundColor);
        bundle.putString("extra_mesh_id", mMeshId);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "meshAlarm", bundle));
    }

    @Override
    public boolean needInitGateWay() {
        // Only sig mesh devices with Wi-Fi need the gateway set up; a null bean gives false.
        if (deviceBean != null && deviceBean.isSigMeshWifi()) {
            return true;
        }
        return false;
    }

    @Override
    public void initDevice() {
        // The online state is reported before the listener exists, so the panel has a value even
        // if no status event arrives.
        if (deviceBean != null) {
            mMeshId = deviceBean.getMeshId();
            L.e(TAG, "request MeshDeviceInfo===>" + deviceBean.getIsOnline());
            mManager.notifyDevOnline(deviceBean.getIsOnline());
        }
        if (mMeshId == null) {
            mMeshId = "";
        }
        initDeviceListener();
        // Queries status right away; the result only sets isAlreadyRequestStatus.
        requestDeviceInfo();
        isThingMesh = deviceBean.isBlueMesh();
        if (isThingMesh) {
            // 离线通知延迟发送，连接恢复时取消
            mHandler = new MyHandler(new WeakReference<>(mManager));
        }

        L.i("initDevice", "RNMeshDevicePanelPresenterV2 initDevice => {deviceBean:" + deviceBean + ",mMeshId:" + mMeshId + ",mIsTasteDevice:" + mIsTasteDevice + ",isThingMesh:" + isThingMesh + "}");

    }

    @Override
    public boolean isTasteDeviceMoreClick() {
        return false;
    }

    @Override
    public WritableMap getDevInfo() {
        // Reads the current cached bean instead of the field and returns null when the device is
        // no longer cached.
        DeviceBean devBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        if (devBean == null) {
            return null;
        }

        return getDevInfo(devBean);
    }

    @Override
    public int getMenuType() {
        L.d(TAG, "rn getMenuType");
        // Shared devices are checked first, so they get type 4 even if they support groups;
        // otherwise group support gives 6 and everything else 8.
        if (isShare()) {
            return 4;
        }

        if (deviceBean.isSupportGroup()) {
            return 6;
        }

        return 8;
    }

    private void requestDeviceInfo() {
        // Without a mesh control nothing is queried and isAlreadyRequestStatus keeps its value.
        IMeshCommonControl control = InnerDeviceCoreProxy.getMeshControl(mDevId);

        if (control != null){
            control.querySubDevStatusByLocal(deviceBean.getCategory(), deviceBean.getNodeId(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    isAlreadyRequestStatus=false;
                }

                @Override
                public void onSuccess() {
                    isAlreadyRequestStatus=true;
                }
            });
        }
    }


    /**
     * The dps JSON is parsed into an ordered map so the key order sent to the device matches the
     * panel's request.
     */
    private void publishDpsForSigMesh(String dps, IResultCallback callback) {
        LinkedHashMap<String, Object> linkedHashMap = JSON.parseObject(dps, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        Map<String, SchemaBean> schemaMap = deviceBean.getSchemaMap();
        for (Map.Entry<String, Object> stringObjectEntry : linkedHashMap.entrySet()) {
            String key = stringObjectEntry.getKey();
            SchemaBean bean = schemaMap != null ? schemaMap.get(key) : null;
            // A dp key without a schema entry is skipped. Only the first "work_mode" dp is
            // examined, and its value is cast to String. If it equals the cached value, it is
            // echoed straight to the panel and dropped from what goes to the device.
            if (bean != null && TextUtils.equals("work_mode", bean.getCode())) {
                DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
                if (deviceBean != null && TextUtils.equals((String) stringObjectEntry.getValue(), (String) deviceBean.getDps().get(key))) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put(key, stringObjectEntry.getValue());
                    mManager.publishDps(new JSONObject(data).toJSONString());
                    // Removing during the entry iteration is followed at once by break, so the
                    // iterator is never used again.
                    linkedHashMap.remove(key);
                }
                break;
            }
        }

        // Example: {"2":"white"} where dp 2 is work_mode and the cache already holds "white" is
        // echoed to the panel, nothing is sent, and the callback still gets onSuccess.
        if (linkedHashMap.size() == 0) {
            L.d(TAG, "no effective data send");
            callback.onSuccess();
            return;
        }

        // WriteMapNullValue keeps dps whose value is null in the JSON sent to the device.
        String data = JSON.toJSONString(linkedHashMap, SerializerFeature.WriteMapNullValue);
        mDevice.publishDps(data, new IResultCallback() {
            @Override
            public void onError(String errCode, String errMsg) {
                L.e(TAG, "rn send onError :" + errCode + "  " + errMsg);
                callback.onError(errCode, errMsg);
                // Error code 13002 also marks the panel offline, on top of reporting the error to
                // the caller.
                if (errCode.equals("13002")) {
                    mManager.notifyDevOnline(false);
                }
            }

            @Override
            public void onSuccess() {
                L.e(TAG, "rn send onSuccess ");
                callback.onSuccess();
            }
        });
    }

    /**
     * 发送 dps 数据
     */
    private void publishDpsForThingMesh(String dps, IResultCallback callback) {
        // When mDevice is null nothing is sent and the callback is never called.
        if (mDevice != null) {
            mDevice.publishDps(dps, new IResultCallback() {
                @Override
                public void onError(String errCode, String errMsg) {
                    L.e(TAG, "rn send onError :" + errCode + "  " + errMsg);
                    callback.onError(errCode, errMsg);
                    if (errCode.equals("13002")) {
                        mManager.notifyDevOnline(false);
                    }
                }

                @Override
                public void onSuccess() {
                    L.e(TAG, "rn send onSuccess ");
                    callback.onSuccess();
                    // Runs after the caller's onSuccess, so the panel echo and cache update follow
                    // the success report.
                    updateCache(dps);
                }
            });
        }


    }

    /**
     * Echoes a sent command to the panel and merges it into the cached dps, but only when no key
     * is excluded.
     */
    private void updateCache(String dps) {
        LinkedHashMap<String, Object> linkedHashMap = JSON.parseObject(dps, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        Map<String, Object> stringObjectMap = InnerDeviceCoreProxy.getDeviceRespBean(mDevId).getDps();
        // 开关和定时相关的 dp 不回传面板也不写入缓存
        for (String key : linkedHashMap.keySet()) {
            // Keys are parsed as integers, so a non-numeric key throws NumberFormatException.
            // Example: {"20":5} is published and cached, {"44":true} is not, and {"1":true,"20":5}
            // returns early so dp 20 is skipped as well.
            if (TextUtils.equals(key, BLE_SWITCH)
                    || TextUtils.equals(key, BLE_ELE_GET_TIMER)
                    || (Integer.parseInt(key) >= Integer.parseInt(BLE_ELE_SUB_SWITCH_1)
                    && Integer.parseInt(key) <= Integer.parseInt(BLE_ELE_SUB_SWITCH_6))) {
                return;
            }
        }
        mManager.publishDps(new JSONObject(linkedHashMap).toJSONString());
        if (stringObjectMap != null) {
            // The cache is written only if the cached bean has a dps map.
            stringObjectMap.putAll(linkedHashMap);
        }
    }

    @Override
    public void send(String dps, IResultCallback callback) {
        L.d(TAG, "rn sendCommand:" + dps + "  nodeId" + deviceBean.getNodeId());
        // Virtual devices skip both mesh paths and hand the caller's callback straight to the
        // device.
        if (deviceBean.isVirtual()) {
            //虚拟设备走这里
            L.d(TAG, "control vdevo");
            mDevice.publishDps(dps, callback);
            return;
        }
        if (isThingMesh) {
            publishDpsForThingMesh(dps, callback);
        } else {
            publishDpsForSigMesh(dps, callback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Clears any pending delayed offline message so it cannot reach the manager after the
            // panel is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onEvent(SelfRemove event) {
        // Marks the coming removal as started here, so onRemoved shows no removal dialog for it.
        isSelfRemove = true;
    }

    public void onEvent(RNPanelLoadSuccessEvent event) {
        String devId = event.getDevId();
        // Only the load event for this device triggers the upgrade check; any Throwable from it is
        // printed and not rethrown.
        if (devId != null && devId.equals(mDevId)) {
            try {
                initUpgrade();
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Static so queued messages hold no reference to the presenter.
     */
    public static class MyHandler extends Handler {

        private final WeakReference<RNPanelEventManager> mManager;

        public MyHandler(WeakReference<RNPanelEventManager> managerWeakReference) {
            mManager = managerWeakReference;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_OFFLINE_WHAT) {
                // If the manager has been collected, the offline message is ignored.
                if (mManager.get() != null) {
                    mManager.get().notifyDevOnline(false);
                }
            }
        }
    }

    private void publishDpsToPanel(String dps){
        // A bean without a schema map publishes nothing. Keys missing from the schema are dropped,
        // and the HashMap does not keep the incoming key order.
        Map<String, SchemaBean> schemaMap = deviceBean.getSchemaMap();
        if (schemaMap != null) {
            LinkedHashMap<String, Object> json2 = JSON.parseObject(dps, new TypeReference<LinkedHashMap<String, Object>>() {
            });
            Map<String, Object> data = new HashMap<>();
            for (Map.Entry<String, Object> stringObjectEntry : json2.entrySet()) {
                if (schemaMap.containsKey(stringObjectEntry.getKey())) {
                    data.put(stringObjectEntry.getKey(), stringObjectEntry.getValue());
                }

            }
            JSONObject object=new JSONObject(data);
            mManager.publishDps(object.toJSONString());
        }
    }
}
