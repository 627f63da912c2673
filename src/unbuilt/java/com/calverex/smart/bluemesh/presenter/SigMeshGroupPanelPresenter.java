package com.calverex.smart.bluemesh.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.facebook.react.bridge.WritableMap;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.api.IPropertyCallback;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.bluemesh.R;
import com.calverex.smart.bluemesh.util.DeviceRNWrap;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.panel.base.event.SelfRemove;
import com.calverex.smart.panel.base.presenter.RNPanelPresenter;
import com.calverex.smart.rnplugin.trctpanelmanager.utils.PanelUtil;
import com.calverex.smart.sdk.api.IGroupListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.bluemesh.IMeshDevListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.stencil.event.GroupNameEditEvent;
import com.calverex.stencil.event.type.GroupNameEditEventModel;

import app.text.LogUtils;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sig mesh group panel
 */
@Deprecated
public class SigMeshGroupPanelPresenter extends RNPanelPresenter implements IGroupListener,
        GroupNameEditEvent {

    private static final String TAG = "SigMeshRNGroup";

    /**
     * Device id passed in by the caller; drives device info, property access, alarm routing and
     * the onDevInfoUpdate match.
     */
    private final String mDevId;

    private final long groupId;

    /**
     * Stays null when the group is missing from the cache; mGroup is only created when this is
     * non-null, so checkGroupInit guards the later getLocalId call in send.
     */
    private GroupBean groupBean;

    private final IThingBlueMeshDevice mThingBlueMeshDevice;
    private IThingBlueMeshGroup mGroup;

    /**
     * Never null after construction: falls back to "" when the device or its mesh id is missing,
     * so handle creation and the TextUtils.equals check in onNetworkStatusChanged get a string.
     */
    private String mMeshId;
    private final DeviceBean firstDevBean;

    private final IThingDevice iThingDevice;

    /**
     * Set by the SelfRemove event so a removal started from this app does not show the
     * group-unbound dialog.
     */
    private boolean isSelfRemove;

    public SigMeshGroupPanelPresenter(Activity activity, String devId, long groupId) {
        super(activity);
        this.mDevId = devId;
        this.groupId = groupId;
        firstDevBean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (firstDevBean != null) {
            mMeshId = firstDevBean.getMeshId();
        }
        if (mMeshId == null) {
            mMeshId = "";
        }
        mThingBlueMeshDevice = ThingHomeSdk.newSigMeshDeviceInstance(mMeshId);
        iThingDevice = ThingHomeSdk.newDeviceInstance(devId);
        L.d(TAG, "BlueMeshGroupPanelPresenter  groupId:" + groupId);

        // Only dp, device-info and network callbacks act; status, removal and raw-data callbacks
        // are ignored.
        mThingBlueMeshDevice.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onStatusChanged(List<String> onlineNodeIds, List<String> offlineIdList, String flag) {

            }

            @Override
            public void onRemoved(String s) {

            }

            @Override
            public void onDpUpdate(String nodeId, String dps, boolean isLocalOnline) {
                LogUtils.logDebugConcat("nodeId:", nodeId,"  dps:",dps, TAG);
                // Reports from any other node are dropped, and all reports are dropped when the
                // first device was not found.
                if (firstDevBean != null && nodeId.equals(firstDevBean.getNodeId())) {
                    // A locally online report is always published; a report not marked local is
                    // published only while the cached bean says the device is not locally online.
                    if (isLocalOnline) {
                        publishDpsToPanel(dps);
                    } else {
                        if (!firstDevBean.getIsLocalOnline()) {
                            publishDpsToPanel(dps);
                        }
                    }
                }
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                if (TextUtils.equals(mDevId, devId)) {
                    mManager.deviceChanged();
                }
            }

            @Override
            public void onNetworkStatusChanged(String s, boolean online) {
                if (TextUtils.equals(mMeshId, s)) {
                    mManager.networkChanged(online);
                }
            }

            @Override
            public void onRawDataUpdate(byte[] bytes) {
            }

        });

        // Runs after the mesh listener is registered, so dp reports produced by the status query
        // have a listener to reach.
        initGroup();
        requestDeviceInfo();
    }

    private void initGroup() {
        groupBean = ThingHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean == null) {
            return;
        }
        // Only reached with a cached group; otherwise mGroup stays null and the panel is later
        // told the device is offline.
        mGroup = ThingHomeSdk.newSigMeshGroupInstance(groupId);
        mGroup.registerGroupListener(this);

    }

    /**
     * Publish dps string.
     *
     * @param dps the dps
     */
    private void publishDpsToPanel(String dps) {
        // Without a schema nothing is published.
        Map<String, SchemaBean> map = firstDevBean.getSchemaMap();
        if (map == null) {
            return;
        }
        // Only keys present in the schema survive, for example dps {"1":true,"101":5} with schema
        // keys "1" and "2" publishes {"1":true}.
        Map<String, Object> dpMap = JSON.parseObject(dps, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        // A plain HashMap, so the parsed key order is not kept in the published JSON.
        Map<String, Object> schemaMap = new java.util.HashMap<String, Object>();
        for (Map.Entry<String, Object> entry : dpMap.entrySet()) {
            if (map.containsKey(entry.getKey())) {
                schemaMap.put(entry.getKey(), entry.getValue());
            }
        }
        JSONObject jsonObject = new JSONObject(schemaMap);
        mManager.publishDps(jsonObject.toJSONString());
    }

    /**
     * Unlike publishDpsToPanel, publishes every key without schema filtering, then merges the same
     * keys into the cached response dps, overwriting existing values.
     */
    private void updateCache(String dpStr) {
        DeviceRespBean deviceRespBean = ThingHomeSdk.getDataInstance().getDevRespBean(mDevId);
        Map<String, Object> dpsMap = JSON.parseObject(dpStr, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        Map<String, Object> deviceRespBeanMap = deviceRespBean.getDps();
        JSONObject jsonObject = new JSONObject(dpsMap);
        mManager.publishDps(jsonObject.toJSONString());
        if (deviceRespBeanMap != null) {
            deviceRespBeanMap.putAll(dpsMap);
        }
    }

    /**
     * Besides returning false, reports the device offline to the panel when the group handle was
     * never created.
     */
    public boolean checkGroupInit() {
        if (mGroup == null) {
            mManager.notifyDevOnline(false);
            return false;
        }
        return true;
    }

    @Override
    public int getMenuType() {
        L.e(TAG, "rn getMenuType");
        // Menu type 5 for a shared panel, 7 otherwise.
        return isShare() ? 5 : 7;
    }

    @Override
    public String getTitle() {
        // Read from the cache on every call, so a name changed after construction is returned;
        // GroupNameEditEventModel triggers deviceChanged to prompt a re-read.
        GroupBean groupBean = ThingHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean != null) {
            return groupBean.getName();
        } else {
            return "";
        }

    }

    @Override
    public Object getDevInfo() {
        // Returns null when the device is no longer cached; otherwise wraps it with this groupId.
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (bean == null) {
            return null;
        }
        return getDevInfo(bean);
    }

    @Override
    public WritableMap getDevInfo(DeviceBean deviceBean) {
        L.d(TAG, "rn group getDevInfo");
        return DeviceRNWrap.wrapRNDeviceBean(deviceBean, groupId);
    }

    @Override
    public void sendByInternet(String dps, IResultCallback iResultCallback) {
    }

    @Override
    public void sendByIntranet(String s, IResultCallback iResultCallback) {
        g_2.v("rn sendByIntranet:", s, TAG);
    }

    @Override
    public void send(final String dps, final IResultCallback callback) {
        L.e(TAG, "rn send:" + dps);
        // checkGroupInit has already reported offline when it fails, and the callback gets the
        // GROUP_NOT_INIT code.
        if (!checkGroupInit() || firstDevBean == null) {
            callback.onError("GROUP_NOT_INIT", "group or device not found");
            return;
        }
        // The whole group is addressed through its local id, with the first device's category.
        mThingBlueMeshDevice.multicastDps(groupBean.getLocalId(), firstDevBean.getCategory(), dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                AfterMarketUtils.logErrorConcat("rn send onError :", code, "  ", error, TAG);
                callback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "rn send onSuccess ");
                // The caller is notified before the panel receives the sent dps, and the dps are
                // published unfiltered, only on success.
                callback.onSuccess();
                mManager.publishDps(dps);
            }
        });
    }

    @Override
    public void getDp(String dpName, IResultCallback callback) {
        g_2.j("rn getDp:", dpName, TAG);
    }

    @Override
    public void onDestroy() {
        // The mesh listener is unregistered before the mesh handle is destroyed, so no callbacks
        // target a torn-down presenter.
        super.onDestroy();
        if (mThingBlueMeshDevice != null) {
            mThingBlueMeshDevice.unRegisterMeshDevListener();
        }
        if (mThingBlueMeshDevice != null) {
            mThingBlueMeshDevice.onDestroy();
        }
        iThingDevice.onDestroy();
        // mGroup stays null when the group was not found in initGroup()
        if (mGroup != null) {
            mGroup.unRegisterGroupListener();
            mGroup.onDestroy();
        }
    }

    @Override
    public void onEvent(GroupNameEditEventModel event) {
        mManager.deviceChanged();
    }

    @Override
    public void gotoAlarmActivity(String dpCode) {

    }

    @Override
    public void getDeviceProperty(IPropertyCallback<Map> callback) {
        iThingDevice.getDeviceProperty(callback);
    }

    @Override
    public void saveDeviceProperty(String key, String value, IResultCallback callback) {
        iThingDevice.saveDeviceProperty(key, value, callback);
    }

    @Override
    public void gotoMoreActivity() {
        L.e(TAG, "rn gotoMoreActivity");
        // Uses the same menu type and current group title as getMenuType and getTitle return.
        PanelUtil.gotoMoreActivity(mContext, false,
                getMenuType(), mDevId, getTitle(), groupId);
    }

    @Override
    public void gotoDpAlarmActivity(String dpId, String taskName, int repeatType, int type) {
        Bundle bundle = new Bundle();
        // The device id fills both the gateway and device extras; the group and mesh ids tell the
        // alarm screen which group to target.
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", dpId);
        bundle.putString("extra_task_name", taskName);
        bundle.putInt("extra_repeat_mode", repeatType);
        bundle.putLong("extra_group_id", groupId);
        bundle.putInt("extra_title_background_color", type);
        bundle.putString("extra_mesh_id", mMeshId);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext,
                "meshAlarm", bundle));
    }


    @Override
    public void onGroupInfoUpdate(long groupId) {

    }

    @Override
    public void onGroupRemoved(long groupId) {
        LogUtils.logDebugLong("onRemoved", groupId, TAG);
        // Shows the dialog only for this group, only when the removal did not come from a
        // SelfRemove event, and only while the activity is not finishing.
        if (SigMeshGroupPanelPresenter.this.groupId == groupId && !isSelfRemove && !mContext.isFinishing()) {
            UrlBuilder urlBuilder = new UrlBuilder(mContext, "home");
            urlBuilder.putString("event_type", "show_dialog");
            urlBuilder.putString("dialog_id", "devRemove");
            // Routed to the home screen as a dialog request carrying the localized unbound
            // message.
            urlBuilder.putString("dialog_txt", mContext.getString(R.string.group_has_unbinded));
            UrlRouter.execute(urlBuilder);
        }
    }

    @Override
    public void onDpUpdate(long groupId, String dps) {

    }

    @Override
    public void onDpCodeUpdate(long groupId, Map<String, Object> dpCodes) {

    }

    /**
     * Must arrive before onGroupRemoved for that callback to stay silent.
     */
    public void onEvent(SelfRemove selfRemove) {
        isSelfRemove = true;
    }

    private void requestDeviceInfo() {
        if (firstDevBean == null) {
            return;
        }
        // Skipped without a first device; the null callback means the result is not observed here.
        mThingBlueMeshDevice.querySubDevStatusByLocal(firstDevBean.getCategory(), firstDevBean.getNodeId(), null);
    }
}
