/*
 * Drives a React Native panel for a Bluetooth mesh group, using the member device passed in as the
 * source of schema, cached state and node identity. The constructor looks that device up, creates
 * a mesh handle for its mesh id and a device handle, registers a listener that forwards the
 * member's dp reports to the panel, binds the group, then queries the member's status. Panel sends
 * are multicast to the group's local id and, on success, published back to the panel and merged
 * into the member's cached dps. A group-removal event shows a home dialog unless a SelfRemove
 * event arrived first, and onDestroy releases every listener and handle.
 */
package com.calverex.smart.bluemesh.presenter;

import android.app.Activity;
import android.os.Bundle;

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
import com.calverex.smart.bluemesh.util.ParseMeshUtils;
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
 * @描述 蓝牙群组面板
 */
@Deprecated
public class BlueMeshGroupPanelPresenter extends RNPanelPresenter implements GroupNameEditEvent, IGroupListener {

    private static final String TAG = "BlueMeshRNGroup mingming";

    private final String mDevId;
    /**
     * Captured once in the constructor and may be null for an unknown device; the paths that use
     * it check for null first, directly or through the listener.
     */
    private final DeviceBean firstDevBean;
    private final long groupId;
    /**
     * Falls back to an empty string when the device or its mesh id is missing, so the mesh handle
     * and the alarm bundle never receive null.
     */
    private String mMeshId;

    private final IThingBlueMeshDevice mThingBlueMeshDevice;
    private final IThingDevice iThingDevice;
    /**
     * Stays null when the group bean is absent from the local cache; checkGroupInit relies on that
     * to refuse sends.
     */
    private IThingBlueMeshGroup mGroup;

    /**
     * Filled from the device category and passed as the first argument of the local status query.
     */
    private String mVendorId;

    //是否为自己删除
    private boolean isSelfRemove;
    /**
     * Non-null whenever mGroup is non-null, which is why send can read its local id once
     * checkGroupInit has passed.
     */
    private GroupBean groupBean;


    public BlueMeshGroupPanelPresenter(Activity activity, String devId, long groupId) {
        super(activity);
        mDevId = devId;
        this.groupId = groupId;

        // The chained assignment fills the final field and a local alias in one step, so both hold
        // the same bean or both are null.
        DeviceBean devBean = firstDevBean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (devBean != null) {
            mMeshId = devBean.getMeshId();
        }
        if (mMeshId == null) {
            mMeshId = "";
        }
        mThingBlueMeshDevice = ThingHomeSdk.newBlueMeshDeviceInstance(mMeshId);

        iThingDevice = ThingHomeSdk.newDeviceInstance(devId);
        if (devBean!= null){
            mVendorId = devBean.getCategory();
        }
        L.d(TAG, "BlueMeshGroupPanelPresenter  groupId:" + groupId + "  mVendorId:"+mVendorId);

        mThingBlueMeshDevice.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDpUpdate(String nodeId, String dpStr, boolean isOnline) {
                LogUtils.logConcat("nodeId:", nodeId, "  dps:", dpStr, TAG);
                // Only reports for the member's own node id reach the panel; reports for other
                // nodes are ignored.
                if (firstDevBean != null && nodeId.equals(firstDevBean.getNodeId())) {
                    if (isOnline) {
                        publishDpsToPanel(dpStr);
                    } else {
                        //当本地在线时，不接受云端回来的dp报文
                        if (!firstDevBean.getIsLocalOnline()) {
                            publishDpsToPanel(dpStr);
                        }
                    }
                }
            }

            @Override
            public void onRawDataUpdate(byte[] data) {

            }

            @Override
            public void onDevInfoUpdate(String nodeId) {

            }

            @Override
            public void onRemoved(String nodeId) {

            }

            @Override
            public void onStatusChanged(List<String> offlineDevs, List<String> onlineDevs, String meshId) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }
        });
        // If the group bean is missing, mGroup stays null, and the status query still runs as long
        // as the member device exists.
        initGroup();
        requestDeviceInfo();
    }

    private void initGroup(){
        groupBean = ThingHomeSdk.getDataInstance().getGroupBean(groupId);
        if(groupBean == null){
            return;
        }
        mGroup = ThingHomeSdk.newBlueMeshGroupInstance(groupId);
        mGroup.registerGroupListener(this);
    }


    /**
     * Drops dp ids the member's schema does not declare; for example, with schema keys "1" and
     * "2", the payload {"1":true,"9":5} is published as {"1":true}. Nothing is published when the
     * schema map is null.
     */
    private void publishDpsToPanel(String paramStr) {
        Map<String, SchemaBean> schemaMap = firstDevBean.getSchemaMap();
        if (schemaMap != null) {
            LinkedHashMap<String, Object> devDps = JSON.parseObject(paramStr, new TypeReference<LinkedHashMap<String, Object>>() {
            });

            HashMap<String, Object> tempMap = new HashMap<>();
            for (Map.Entry<String, Object> entry : devDps.entrySet()) {
                if (schemaMap.containsKey(entry.getKey())) {
                    tempMap.put(entry.getKey(), entry.getValue());
                }
            }

            JSONObject jsonObject = new JSONObject(tempMap);
            String paramsString = jsonObject.toJSONString();
            mManager.publishDps(paramsString);
        }
    }

    /**
     * 修改dp点缓存
     *
     * @param paramStr {“101”:true}
     */
    private void updateCache(String paramStr) {
        // Unlike publishDpsToPanel, this does no schema filtering: the whole payload goes to the
        // panel, then putAll overwrites matching keys in the cached dps map, and the cache is
        // skipped when no response bean exists.
        DeviceRespBean respBean = ThingHomeSdk.getDataInstance().getDevRespBean(mDevId);
        LinkedHashMap<String, Object> devDps = JSON.parseObject(paramStr, new com.alibaba.fastjson.TypeReference<LinkedHashMap<String, Object>>(){});
        Map<String, Object> dps = respBean == null ? null : respBean.getDps();
        JSONObject jsonObject = new JSONObject(devDps);
        String paramsString = jsonObject.toJSONString();
        mManager.publishDps(paramsString);
        if (null!= dps){
            dps.putAll(devDps);
        }
    }

    /**
     * Each failing call also tells the panel the device is offline, so calling it has a side
     * effect even when the result is ignored.
     */
    public boolean checkGroupInit() {
        if (mGroup == null) {
            mManager.notifyDevOnline(false);
            return false;
        }
        return true;
    }

    @Override
    public Object getDevInfo() {
        // Re-reads the bean instead of using firstDevBean, so the panel gets the current cached
        // copy, or null once the device is gone.
        DeviceBean localDevBean = ThingHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (null == localDevBean) {
            return null;
        }

        return getDevInfo(localDevBean);
    }

    @Override
    public void getDp(String dpId, IResultCallback callback) {
        g_2.j("rn getDp:", dpId, TAG);
    }

    @Override
    public int getMenuType() {
        L.e(TAG, "rn getMenuType");
        // Shared devices get menu type 5 and all others get 7; gotoMoreActivity passes this value
        // on.
        if (isShare()) {
            return 5;
        } else {
            return 7;
        }
    }

    @Override
    public String getTitle() {
        String title = "";
        // Read fresh on every call, so a rename shows once the panel asks again; an unknown group
        // gives an empty title.
        GroupBean groupBean = ThingHomeSdk.getDataInstance().getGroupBean(groupId);
        if(groupBean!=null){
            title = groupBean.getName();
        }
        return title;
    }

    @Override
    public void gotoAlarmActivity(String dpId) {

    }

    @Override
    public void gotoDpAlarmActivity(String dpId, String dpName, int repeatMode, int themeColor) {
        // The device id goes under both the gateway and device keys, and the mesh id may be an
        // empty string.
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", dpId);
        bundle.putString("extra_task_name", dpName);
        bundle.putInt("extra_repeat_mode", repeatMode);
        bundle.putLong("extra_group_id", groupId);
        bundle.putInt("extra_title_background_color", themeColor);
        bundle.putString("extra_mesh_id", mMeshId);

        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "meshAlarm", bundle));
    }

    @Override
    public void gotoMoreActivity() {
        L.e(TAG, "rn gotoMoreActivity");
        PanelUtil.gotoMoreActivity(this.mContext, false, this.getMenuType(), this.mDevId, this.getTitle(), groupId);
    }

    @Override
    public void onDestroy() {
        // Listeners are unregistered before their handles are destroyed, and the group is only
        // touched if initGroup created it.
        super.onDestroy();
        if (mThingBlueMeshDevice != null) {
            mThingBlueMeshDevice.unRegisterMeshDevListener();
        }
        if (mThingBlueMeshDevice != null) {
            mThingBlueMeshDevice.onDestroy();
        }
        iThingDevice.onDestroy();
        if (mGroup != null) {
            mGroup.unRegisterGroupListener();
            mGroup.onDestroy();
        }
    }

    @Override
    public void onEvent(GroupNameEditEventModel event) {
        // Only tells the panel manager that something changed; getTitle supplies the new name
        // whenever it is next called.
        mManager.deviceChanged();
    }

    @Override
    public void onGroupRemoved(long l) {
        LogUtils.logDebugLong("onRemoved", l, TAG);
        // Reacts only to this panel's group; the dialog is skipped after a SelfRemove event or
        // while the activity is finishing.
        if (groupId == l) {
            if (!isSelfRemove) {
                if (!mContext.isFinishing()) {
                    UrlBuilder urlBuilder = new UrlBuilder(mContext, "home");
                    urlBuilder.putString("event_type", "show_dialog");
                    urlBuilder.putString("dialog_id", "devRemove");
                    urlBuilder.putString("dialog_txt", mContext.getString(R.string.group_has_unbinded));
                    UrlRouter.execute(urlBuilder);
                }
            }
        }
    }

    @Override
    public void onDpUpdate(long l, String s) {

    }

    @Override
    public void onDpCodeUpdate(long l, Map<String, Object> map) {

    }

    @Override
    public void onGroupInfoUpdate(long l) {

    }

    @Override
    public void send(String paramsString, final IResultCallback callback) {
        L.e(TAG, "rn send:" + paramsString);
        // On an uninitialised group the callback gets an error; the panel has already been told
        // the device is offline.
        if(!checkGroupInit() || firstDevBean == null){
            callback.onError("GROUP_NOT_INIT", "group or device not found");
            return;
        }
        // The parsed map is used only for its key set, to choose the vendor id for the multicast;
        // the original string is what gets sent.
        LinkedHashMap<String, Object> devDps = JSON.parseObject(paramsString, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        // Wraps the caller's callback so that success is reported first and the cache and panel
        // are updated afterwards from the same payload string.
        IResultCallback proxyCallback = new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                AfterMarketUtils.logErrorConcat("rn send onError :", s, "  ", s1, TAG);
                callback.onError(s, s1);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "rn send onSuccess ");
                callback.onSuccess();

                //发送dp成功后，更新dp缓存
                BlueMeshGroupPanelPresenter.this.updateCache(paramsString);
            }
        };

        // Sends to the group's local id over the mesh handle, with the vendor id derived from the
        // dp keys and the member's category.
        mThingBlueMeshDevice.multicastDps(groupBean.getLocalId(), ParseMeshUtils.getVenderIdFromDp(devDps.keySet(), firstDevBean.getCategory()), paramsString, proxyCallback);
    }

    @Override
    public void sendByInternet(String paramString, IResultCallback callback) {

    }

    @Override
    public void sendByIntranet(String paramString, IResultCallback callback) {
        g_2.v("rn sendByIntranet:", paramString, TAG);
    }

    /**
     * Once set, the flag is never cleared for this presenter's lifetime, so every later removal of
     * this group skips the dialog.
     */
    public void onEvent(SelfRemove selfRemove) {
        isSelfRemove = true;
    }

    @Override
    public WritableMap getDevInfo(DeviceBean deviceBean) {
        L.d(TAG,"rn getDevInfo");
        // The group id is wrapped with the device fields so the panel can tell it is showing a
        // group.
        WritableMap devInfo = DeviceRNWrap.wrapRNDeviceBean(deviceBean, groupId);
        return devInfo;
    }


    private void requestDeviceInfo() {
        if (firstDevBean == null) {
            return;
        }
        // Guarded by the null check above, so the category value here comes from a bean that was
        // found.
        String requestGroupId = mVendorId;
        mThingBlueMeshDevice.querySubDevStatusByLocal(requestGroupId, firstDevBean.getNodeId(),    null);
    }

    @Override
    public void getDeviceProperty(IPropertyCallback<Map> callback) {
        // Properties are read from the member device handle, not from the group.
        iThingDevice.getDeviceProperty(callback);
    }

    @Override
    public void saveDeviceProperty(String key, String valueStr, IResultCallback callback) {
        // Saving goes through the same member device handle, so the value is stored for that
        // device rather than the group.
        iThingDevice.saveDeviceProperty(key, valueStr, callback);
    }
}
