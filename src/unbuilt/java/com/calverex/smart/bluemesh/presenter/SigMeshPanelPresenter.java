/*
 * Connects a React Native device panel to one SIG mesh device, or to a virtual device, picked by
 * its device id. The constructor looks up the device bean and its mesh id, creates a mesh device
 * and a device instance, and registers listeners that pass dp updates, online changes, network
 * changes and removals to mManager. It then reports the cached online state, starts a local status
 * query and an OTA check, and registers a sub-device listener when the bean says sig mesh wifi.
 * Commands from the panel go through send and getDp as JSON dp maps, published on the mesh with
 * the device's node id and category. onDestroy unregisters every listener that was set up.
 */
package com.calverex.smart.bluemesh.presenter;

import app.bluetooth.receiver.TextJoiner;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.facebook.react.bridge.WritableMap;
import com.tencent.liteav.beauty.BeautyImageLoader;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.api.IPropertyCallback;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.bluemesh.R;
import com.calverex.smart.bluemesh.util.DeviceRNWrap;
import com.calverex.smart.bluemesh.util.ParseMeshUtils;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.panel.base.event.SelfRemove;
import com.calverex.smart.panel.base.presenter.RNPanelPresenter;
import com.calverex.smart.panel.newota.activity.OTAUpdateActivity;
import com.calverex.smart.panel.newota.manager.OTABaseCheckManager;
import com.calverex.smart.rnplugin.trctpanelmanager.utils.PanelUtil;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.ISubDevListener;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGateway;
import com.calverex.smart.sdk.api.bluemesh.IMeshDevListener;
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMesh;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.utils.ToastUtil;

import app.text.LogUtils;

import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * devBean is fetched once in the constructor and is never refreshed, while getDevInfo, getTitle
 * and several listener callbacks look the bean up again by mDevId to read current values such as
 * name, dps and online state.
 */
@Deprecated
public class SigMeshPanelPresenter extends RNPanelPresenter {
    private static final String TAG = "SigMeshPanelPresenter";
    private final DeviceBean devBean;
    private final String mDevId;
    /**
     * Set only by initGateWay, so it stays null for devices that are not sig mesh wifi; onDestroy
     * checks for null before unregistering.
     */
    private IThingGateway mGateWayDevice;
    /**
     * Never null once the constructor has run: it is an empty string when the bean is missing or
     * has no mesh id. It selects the mesh instance, filters network events, and is passed on to
     * the alarm and firmware pages.
     */
    private String mMeshId;
    private final IThingBlueMeshDevice mThingBlueMeshDevice;
    private final IThingDevice iThingDevice;
    /**
     * True once a querySubDevStatusByLocal call has succeeded. An error or an offline report for
     * this node sets it back to false, so the next online report queries again.
     */
    private boolean isAlreadyRequestStatus = false;
    /**
     * Set by onEvent(SelfRemove) and never cleared; while true, the removal of this device shows
     * no dialog.
     */
    private boolean isSelfRemove = false;

    public SigMeshPanelPresenter(Activity activity, String str) {
        super(activity);
        this.mDevId = str;
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(str);
        this.devBean = deviceBean;
        if (deviceBean != null) {
            this.mMeshId = deviceBean.getMeshId();
        }
        // Replaces a null mesh id with an empty string, so newSigMeshDeviceInstance and the
        // TextUtils.equals checks always get a non-null value.
        if (this.mMeshId == null) {
            this.mMeshId = "";
        }
        this.mThingBlueMeshDevice = ThingHomeSdk.newSigMeshDeviceInstance(this.mMeshId);
        IThingDevice newDeviceInstance = ThingHomeSdk.newDeviceInstance(this.mDevId);
        this.iThingDevice = newDeviceInstance;
        // Forwards dps from the device instance only for virtual devices; for real devices, dps
        // come from the mesh listener below.
        newDeviceInstance.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                if (SigMeshPanelPresenter.this.devBean.isVirtual()) {
                    SigMeshPanelPresenter.this.publishDpsToPanel(dpStr);
                }
            }

            @Override
            public void onRemoved(String str2) {
            }

            @Override
            public void onStatusChanged(String str2, boolean z) {
            }

            @Override
            public void onNetworkStatusChanged(String str2, boolean z) {
            }

            @Override
            public void onDevInfoUpdate(String str2) {
            }
        });
        L.d(TAG, "devId:" + this.mDevId + "  mMeshId:" + this.mMeshId);
        // The mesh listener gets events for the whole mesh, so each handler first matches this
        // device's node id, device id or mesh id before it notifies the panel.
        this.mThingBlueMeshDevice.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onRawDataUpdate(byte[] bArr) {
            }

            @Override
            public void onDpUpdate(String s, String str2, boolean z) {
                L.d(SigMeshPanelPresenter.TAG, TextJoiner.joinToBuilder("nodeId:", s, " now nodeId:").append(SigMeshPanelPresenter.this.devBean.getNodeId()).append("  dps:").append(str2).toString());
                // Node ids are compared as strings, so an update from node "5" reaches the panel
                // only when devBean.getNodeId() is exactly "5"; both branches then publish the
                // same dps through the schema filter.
                if (SigMeshPanelPresenter.this.devBean.getNodeId().equals(s)) {
                    if (z) {
                        SigMeshPanelPresenter.this.publishDpsToPanel(str2);
                    } else {
                        SigMeshPanelPresenter.this.publishDpsToPanel(str2);
                    }
                }
            }

            @Override
            public void onStatusChanged(List<String> list, List<String> list2, String str2) {
                // Looks up the bean again so the online flag is current rather than the
                // constructor's copy, and does nothing if the device is no longer known.
                DeviceBean deviceBean2 = ThingHomeSdk.getDataInstance().getDeviceBean(SigMeshPanelPresenter.this.mDevId);
                if (deviceBean2 == null) {
                    return;
                }
                // A match in the first list tells the panel the device is online, using
                // ParseMeshUtils.isMeshOnline, and starts a status query unless one has already
                // succeeded.
                if (list != null) {
                    Iterator<String> it = list.iterator();
                    while (it.hasNext()) {
                        if (TextUtils.equals(deviceBean2.getNodeId(), it.next())) {
                            L.d(SigMeshPanelPresenter.TAG, LogUtils.newBuilderFromString("notify panel online:").append(deviceBean2.getIsOnline()).toString());
                            SigMeshPanelPresenter.this.mManager.notifyDevOnline(ParseMeshUtils.isMeshOnline(deviceBean2));
                            if (!SigMeshPanelPresenter.this.isAlreadyRequestStatus) {
                                SigMeshPanelPresenter.this.requestDeviceInfo();
                            }
                        }
                    }
                }
                // A match in the second list clears the status flag, so the next match in the
                // first list queries again. The panel then gets the bean's own getIsOnline value.
                if (list2 != null) {
                    Iterator<String> it2 = list2.iterator();
                    while (it2.hasNext()) {
                        if (TextUtils.equals(deviceBean2.getNodeId(), it2.next())) {
                            L.d(SigMeshPanelPresenter.TAG, LogUtils.newBuilderFromString("notify panel online:").append(deviceBean2.getIsOnline()).toString());
                            SigMeshPanelPresenter.this.isAlreadyRequestStatus = false;
                            SigMeshPanelPresenter.this.mManager.notifyDevOnline(deviceBean2.getIsOnline());
                        }
                    }
                }
            }

            @Override
            public void onNetworkStatusChanged(String str2, boolean z) {
                // Only changes to this device's mesh are passed to the panel.
                if (TextUtils.equals(str2, SigMeshPanelPresenter.this.mMeshId)) {
                    SigMeshPanelPresenter.this.mManager.networkChanged(z);
                }
            }

            @Override
            public void onRemoved(String str2) {
                L.e(SigMeshPanelPresenter.TAG, LogUtils.newBuilderFromString("onRemoved currentId:").append(SigMeshPanelPresenter.this.mDevId).append("  removeId").append(str2).toString());
                // When this device is the one removed, a removal dialog is routed through "home",
                // but not if the removal came from this panel (isSelfRemove) or if the activity is
                // already finishing. Any other removed id is passed on as an "rm" sub-device
                // event, and only for ble mesh wifi devices.
                if (str2.equals(SigMeshPanelPresenter.this.mDevId)) {
                    if (!SigMeshPanelPresenter.this.isSelfRemove && !activity.isFinishing()) {
                        UrlBuilder urlBuilder = new UrlBuilder(SigMeshPanelPresenter.this.mContext, "home");
                        urlBuilder.putString("event_type", "show_dialog");
                        urlBuilder.putString("dialog_id", "devRemove");
                        urlBuilder.putString("dialog_txt", SigMeshPanelPresenter.this.mContext.getString(R.string.device_has_unbinded));
                        UrlRouter.execute(urlBuilder);
                        return;
                    }
                    return;
                }
                if (SigMeshPanelPresenter.this.devBean.isBleMeshWifi()) {
                    BeautyImageLoader.logJoined("publishSubDevAddOrRemove ", str2, SigMeshPanelPresenter.TAG);
                    SigMeshPanelPresenter.this.mManager.publishSubDevAddOrRemove(str2, "rm", null);
                }
            }
        });
        // Shows the panel the cached online state straight away, before the status query below
        // returns.
        L.e(TAG, "requestDeviceInfo  " + this.devBean.getIsOnline());
        this.mManager.notifyDevOnline(this.devBean.getIsOnline());
        requestDeviceInfo();
        // Any Throwable from initUpgrade is swallowed, so a failing OTA check setup cannot stop
        // the presenter from being built.
        try {
            initUpgrade();
        } catch (Throwable unused) {
        }
        // Sub-device events are only wired up for sig mesh wifi devices.
        if (this.devBean.isSigMeshWifi()) {
            initGateWay();
        }
    }

    /**
     * currentHomeId is read once, when the listener is built. Status and info updates are
     * published only for sub-devices whose owner id string equals it, for example home 123 matches
     * owner id "123". Add and remove events are published without this check.
     */
    private void initGateWay() {
        this.mGateWayDevice = ThingHomeSdk.newGatewayInstance(this.mDevId);
        final long currentHomeId = ((AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName())).getCurrentHomeId();
        ISubDevListener iSubDevListener = new ISubDevListener() {
            @Override
            public void onSubDevAdded(String str) {
                L.d(SigMeshPanelPresenter.TAG, "onSubDevAdded() called with: devId = [" + str + "]");
                SigMeshPanelPresenter.this.mManager.publishSubDevAddOrRemove(str, "add", SigMeshPanelPresenter.this.getDevInfo(ThingHomeSdk.getDataInstance().getDeviceBean(str)));
            }

            @Override
            public void onSubDevRemoved(String str) {
                L.d(SigMeshPanelPresenter.TAG, "onSubDevRemoved() called with: devId = [" + str + "]");
                SigMeshPanelPresenter.this.mManager.publishSubDevAddOrRemove(str, "rm", SigMeshPanelPresenter.this.getDevInfo(ThingHomeSdk.getDataInstance().getDeviceBean(str)));
            }

            @Override
            public void onSubDevDpUpdate(String str, String str2) {
                L.d(SigMeshPanelPresenter.TAG, androidx.appcompat.widget.TextConcat.concat("onSubDevDpUpdate() called with: cid = [", str, "], dpStr = [", str2, "]"));
                // Dp updates arrive keyed by node id. They are mapped to the sub-device's device
                // id under this gateway, and unknown node ids are dropped. A 433 wifi gateway uses
                // publishWifiSubDevDpDataChange, and any other gateway uses publishSubDevDps.
                DeviceBean subDeviceBeanByNodeId = ThingHomeSdk.getDataInstance().getSubDeviceBeanByNodeId(SigMeshPanelPresenter.this.mDevId, str);
                if (subDeviceBeanByNodeId != null) {
                    String devId = subDeviceBeanByNodeId.getDevId();
                    if (ThingHomeSdk.getDataInstance().getDeviceBean(SigMeshPanelPresenter.this.mDevId).is433Wifi()) {
                        SigMeshPanelPresenter.this.mManager.publishWifiSubDevDpDataChange(devId, str2);
                    } else {
                        SigMeshPanelPresenter.this.mManager.publishSubDevDps(devId, str2);
                    }
                }
            }

            @Override
            public void onSubDevStatusChanged(List<String> list, List<String> list2) {
                L.d(SigMeshPanelPresenter.TAG, "onSubDevStatusChanged() called with: onlineList = [" + list + "], offlineList = [" + list2 + "]");
                // Both lists are handled the same way: every matching sub-device in the current
                // home gets a publishSubInfoUpdate built from its bean.
                for (String str : list) {
                    DeviceBean subDeviceBeanByNodeId = ThingHomeSdk.getDataInstance().getSubDeviceBeanByNodeId(SigMeshPanelPresenter.this.mDevId, str);
                    if (subDeviceBeanByNodeId != null && String.valueOf(currentHomeId).equals(subDeviceBeanByNodeId.getOwnerId())) {
                        SigMeshPanelPresenter.this.mManager.publishSubInfoUpdate(subDeviceBeanByNodeId.getDevId(), SigMeshPanelPresenter.this.getDevInfo(subDeviceBeanByNodeId));
                    }
                }
                for (String str2 : list2) {
                    DeviceBean subDeviceBeanByNodeId2 = ThingHomeSdk.getDataInstance().getSubDeviceBeanByNodeId(SigMeshPanelPresenter.this.mDevId, str2);
                    if (subDeviceBeanByNodeId2 != null && String.valueOf(currentHomeId).equals(subDeviceBeanByNodeId2.getOwnerId())) {
                        SigMeshPanelPresenter.this.mManager.publishSubInfoUpdate(subDeviceBeanByNodeId2.getDevId(), SigMeshPanelPresenter.this.getDevInfo(subDeviceBeanByNodeId2));
                    }
                }
            }

            @Override
            public void onSubDevInfoUpdate(String str) {
                L.d(SigMeshPanelPresenter.TAG, "onSubDevInfoUpdate() called with: devId = [" + str + "]");
                DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(str);
                if (deviceBean != null && String.valueOf(currentHomeId).equals(deviceBean.getOwnerId())) {
                    SigMeshPanelPresenter.this.mManager.publishSubInfoUpdate(str, SigMeshPanelPresenter.this.getDevInfo(deviceBean));
                }
            }
        };
        IThingGateway iThingGateway = this.mGateWayDevice;
        // Registers the listener only when a gateway instance was returned.
        if (iThingGateway != null) {
            iThingGateway.registerSubDevListener(iSubDevListener);
        }
    }

    /**
     * Example: for dps {"1":true,"99":5} and a schema holding only "1", the panel gets {"1":true}.
     * When the schema map is null, nothing is published at all. The output is a HashMap, so the
     * input key order is not kept.
     */
    private void publishDpsToPanel(String str) {
        Map<String, SchemaBean> schema = this.devBean.getSchemaMap();
        if (schema != null) {
            LinkedHashMap<String, Object> map = JSON.parseObject(str, new TypeReference<LinkedHashMap<String, Object>>() {
            });
            HashMap hashMap = new HashMap();
            // only dps known to the device schema are passed on to the panel
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (schema.containsKey(entry.getKey())) {
                    hashMap.put(entry.getKey(), entry.getValue());
                }
            }
            this.mManager.publishDps(new JSONObject(hashMap).toJSONString());
        }
    }

    /**
     * Publishes every parsed dp without checking the schema, and keeps the input key order.
     */
    private void updateCache(String str) {
        LinkedHashMap<String, Object> linkedHashMap = JSON.parseObject(str, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        this.mManager.publishDps(new JSONObject(linkedHashMap).toJSONString());
    }

    @Override
    public Object getDevInfo() {
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(this.mDevId);
        if (deviceBean == null) {
            return null;
        }
        return getDevInfo(deviceBean);
    }

    @Override
    public void getDp(String str, final IResultCallback iResultCallback) {
        L.d(TAG, "rn sendCommand:");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(str, null);
        String jSONString = JSON.toJSONString(linkedHashMap, SerializerFeature.WriteMapNullValue);
        this.mThingBlueMeshDevice.publishDps(this.devBean.getNodeId(), this.devBean.getCategory(), jSONString, new IResultCallback() {
            @Override
            public void onError(String str2, String str3) {
                AfterMarketUtils.logErrorConcat("rn send onError :", str2, "  ", str3, SigMeshPanelPresenter.TAG);
                iResultCallback.onError(str2, str3);
                // Every error goes to the caller; error code "13002" also marks the device offline
                // on the panel.
                if (str2.equals("13002")) {
                    SigMeshPanelPresenter.this.mManager.notifyDevOnline(false);
                }
            }

            @Override
            public void onSuccess() {
                L.e(SigMeshPanelPresenter.TAG, "rn send onSuccess ");
                iResultCallback.onSuccess();
            }
        });
    }

    @Override
    public void getDpsInfo(List<Integer> list, IResultCallback iResultCallback) {
        IThingDevice iThingDevice = this.iThingDevice;
        if (iThingDevice != null) {
            iThingDevice.getInitiativeQueryDpsInfoWithDpsArray(list, iResultCallback);
        }
    }

    @Override
    public void gotoAlarmActivity(String str) {
    }

    @Override
    public void gotoDpAlarmActivity(String str, String str2, int i, int i2) {
        // The gateway id and the device id are both set to this device's id.
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", this.mDevId);
        bundle.putString("extra_devid", this.mDevId);
        bundle.putString("extra_dp", str);
        bundle.putString("extra_task_name", str2);
        bundle.putInt("extra_repeat_mode", i);
        bundle.putInt("extra_title_background_color", i2);
        bundle.putString("extra_mesh_id", this.mMeshId);
        UrlRouter.execute(UrlRouter.makeBuilder(this.mContext, "meshAlarm", bundle));
    }

    @Override
    public void gotoMoreActivity() {
        // The menu type and title come from this presenter's own getMenuType and getTitle.
        PanelUtil.gotoMoreActivity(this.mContext, false, getMenuType(), this.mDevId, getTitle(), -1L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IThingBlueMeshDevice iThingBlueMeshDevice = this.mThingBlueMeshDevice;
        if (iThingBlueMeshDevice != null) {
            iThingBlueMeshDevice.unRegisterMeshDevListener();
        }
        // The same mesh object as above, used through its IThingBlueMesh interface so that
        // onDestroy can be called on it.
        IThingBlueMesh iThingBlueMesh = this.mThingBlueMeshDevice;
        if (iThingBlueMesh != null) {
            iThingBlueMesh.onDestroy();
        }
        IThingGateway iThingGateway = this.mGateWayDevice;
        if (iThingGateway != null) {
            iThingGateway.unRegisterSubDevListener();
        }
        IThingDevice iThingDevice = this.iThingDevice;
        if (iThingDevice != null) {
            iThingDevice.unRegisterDevListener();
            this.iThingDevice.onDestroy();
        }
        ToastUtil.cancel();
    }

    /**
     * Called with a SelfRemove event; it marks the coming removal as started from this panel, so
     * the mesh onRemoved handler skips the dialog.
     */
    public void onEvent(SelfRemove selfRemove) {
        this.isSelfRemove = true;
    }

    @Override
    public void send(String str, final IResultCallback iResultCallback) {
        L.d(TAG, TextJoiner.joinToBuilder("rn sendCommand:", str, "  nodeId").append(this.devBean.getNodeId()).toString());
        if (this.devBean.isVirtual()) {
            L.d(TAG, "control vdevo");
            this.iThingDevice.publishDps(str, iResultCallback);
            return;
        }
        LinkedHashMap<String, Object> map = JSON.parseObject(str, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        Map<String, SchemaBean> schemaMap = this.devBean.getSchemaMap();
        // a work_mode dp equal to the cached value is echoed to the panel instead of being sent
        for (Map.Entry<String, Object> next : map.entrySet()) {
            // Only the first dp whose schema code is work_mode is checked. The loop breaks right
            // after it, whether or not it was removed, so the iterator is never advanced after the
            // map changes. Example: {"2":"white","20":true}, where dp 2 is work_mode and its
            // cached value is "white", echoes {"2":"white"} to the panel and sends only
            // {"20":true}.
            SchemaBean schemaBean = schemaMap != null ? schemaMap.get(next.getKey()) : null;
            if (schemaBean == null || !TextUtils.equals("work_mode", schemaBean.getCode())) {
                continue;
            }
            DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(this.mDevId);
            if (deviceBean != null && TextUtils.equals((String) next.getValue(), (String) deviceBean.getDps().get(next.getKey()))) {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put(next.getKey(), next.getValue());
                this.mManager.publishDps(new JSONObject(linkedHashMap).toJSONString());
                map.remove(next.getKey());
            }
            break;
        }
        // When the only dp was an unchanged work_mode, nothing goes to the mesh and the caller
        // still gets onSuccess.
        if (map.size() == 0) {
            L.d(TAG, "no effective data send");
            iResultCallback.onSuccess();
            return;
        }
        // Null values are kept in the JSON, just as in getDp.
        String jSONString = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
        this.mThingBlueMeshDevice.publishDps(this.devBean.getNodeId(), this.devBean.getCategory(), jSONString, new IResultCallback() {
            @Override
            public void onError(String str2, String str3) {
                AfterMarketUtils.logErrorConcat("rn send onError :", str2, "  ", str3, SigMeshPanelPresenter.TAG);
                iResultCallback.onError(str2, str3);
                // As in getDp, error code "13002" also marks the device offline on the panel.
                if (str2.equals("13002")) {
                    SigMeshPanelPresenter.this.mManager.notifyDevOnline(false);
                }
            }

            @Override
            public void onSuccess() {
                L.e(SigMeshPanelPresenter.TAG, "rn send onSuccess ");
                iResultCallback.onSuccess();
            }
        });
    }

    @Override
    public void sendByInternet(String str, IResultCallback iResultCallback) {
    }

    @Override
    public void sendByIntranet(String str, IResultCallback iResultCallback) {
    }

    @Override
    public WritableMap getDevInfo(DeviceBean deviceBean) {
        return DeviceRNWrap.wrapRNDeviceBean(deviceBean);
    }

    /**
     * Runs the OTA auto check on the UI thread, and does nothing if the bean is missing. When an
     * update is in progress, only sig mesh wifi devices open the OTA page. When an update is ready
     * and the device is online, a dialog is shown. On confirm, sig mesh wifi devices open the OTA
     * page, and other devices route to "update_firmware" with devId, meshId and isNight set to
     * false. Errors are ignored.
     */
    private void initUpgrade() {
        this.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(SigMeshPanelPresenter.this.mDevId);
                if (deviceBean == null) {
                    return;
                }
                OTABaseCheckManager.autoCheck(SigMeshPanelPresenter.this.mContext, SigMeshPanelPresenter.this.mDevId, new OTABaseCheckManager.ICheckResult() {
                    @Override
                    public void onSuccess(List<UpgradeInfoBean> list, OTABaseCheckManager.CheckStatusEnum checkStatusEnum) {
                        if (checkStatusEnum == OTABaseCheckManager.CheckStatusEnum.UPDATING) {
                            if (deviceBean.isSigMeshWifi()) {
                                OTAUpdateActivity.gotoOTAActivity(SigMeshPanelPresenter.this.mContext, SigMeshPanelPresenter.this.mDevId, false);
                                return;
                            }
                            return;
                        }
                        if (checkStatusEnum == OTABaseCheckManager.CheckStatusEnum.READY && deviceBean.getIsOnline()) {
                            OTABaseCheckManager.showUpgradeInfoDialog(SigMeshPanelPresenter.this.mContext, SigMeshPanelPresenter.this.mDevId, list, new OTABaseCheckManager.ICheckResult() {
                                @Override
                                public void onSuccess(List<UpgradeInfoBean> list2, OTABaseCheckManager.CheckStatusEnum checkStatusEnum2) {
                                    if (deviceBean.isSigMeshWifi()) {
                                        OTAUpdateActivity.gotoOTAActivity(SigMeshPanelPresenter.this.mContext, SigMeshPanelPresenter.this.mDevId, false);
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("devId", SigMeshPanelPresenter.this.mDevId);
                                    bundle.putString("meshId", SigMeshPanelPresenter.this.mMeshId);
                                    bundle.putBoolean("isNight", false);
                                    UrlBuilder urlBuilder = new UrlBuilder(SigMeshPanelPresenter.this.mContext, "update_firmware");
                                    urlBuilder.putExtras(bundle);
                                    UrlRouter.execute(urlBuilder);
                                }

                                @Override
                                public void onError(String str, String str2) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String str, String str2) {
                    }
                });
            }
        });
    }

    /**
     * Starts a local status query for this node. Its callback only updates isAlreadyRequestStatus,
     * which decides whether the online handler queries again.
     */
    private void requestDeviceInfo() {
        this.mThingBlueMeshDevice.querySubDevStatusByLocal(this.devBean.getCategory(), this.devBean.getNodeId(), new IResultCallback() {
            @Override
            public void onError(String str, String str2) {
                SigMeshPanelPresenter.this.isAlreadyRequestStatus = false;
            }

            @Override
            public void onSuccess() {
                SigMeshPanelPresenter.this.isAlreadyRequestStatus = true;
            }
        });
    }

    @Override
    public void getDeviceProperty(IPropertyCallback<Map> iPropertyCallback) {
        this.iThingDevice.getDeviceProperty(iPropertyCallback);
    }

    @Override
    public int getMenuType() {
        L.d(TAG, "rn getMenuType");
        if (isShare()) {
            return 4;
        }
        return this.devBean.isSupportGroup() ? 6 : 8;
    }

    @Override
    public String getTitle() {
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(this.mDevId);
        return deviceBean != null ? deviceBean.getName() : "";
    }

    @Override
    public void saveDeviceProperty(String str, String str2, IResultCallback iResultCallback) {
        this.iThingDevice.saveDeviceProperty(str, str2, iResultCallback);
    }
}
