/*
 * Group panel presenter for mesh groups. It reads and controls the group through its first member
 * device and that device's mesh control. The constructor resolves that device, subscribes to its
 * dp updates and network events, then builds the group instance and asks for the device's local
 * status. Incoming dp updates are filtered against the device schema before they reach the panel.
 * send multicasts a command to the group's local id. On success it echoes the command to the
 * panel, and for non-SIG mesh it also merges the command into the cached device dps. onDestroy
 * releases both the device and the group instance.
 */
package com.calverex.smart.panel.base.presenter.v2.group;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.facebook.react.bridge.WritableMap;
import com.calverex.smart.android.blemesh.IMeshCommonControl;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.panel.base.utils.DeviceRNWrapUtils;
import com.calverex.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.calverex.smart.panel.common.DeviceInfoWrapUtils;
import com.calverex.smart.rnplugin.trctpanelmanager.utils.PanelUtil;
import com.calverex.smart.sdk.api.IExtDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.DpsInfoBean;
import com.calverex.smart.sdk.bean.GroupBean;

import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RNMeshGroupPanelPresenter extends BaseGroupPanelPresenter {

    private static final String TAG = "RNMeshGroupPanelPresenterV2";

    /**
     * Set only by initGroup. send reads its local id once checkGroupInit passes, which can only
     * happen after initGroup has found this bean.
     */
    public GroupBean groupBean;

    /**
     * May be null when the device is not cached. In that case mMeshId stays null, isSigMesh stays
     * false, and send always fails.
     */
    private final DeviceBean firstDevBean;
    private String mMeshId;
    private boolean isSigMesh;

    private final IThingDevice mThingMeshDevice;

    public RNMeshGroupPanelPresenter(Activity activity, long groupId, String devId) {
        super(activity, groupId, devId);

        this.firstDevBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        if (this.firstDevBean != null) {
            // A null mesh id is stored as an empty string, so the alarm extra is never null when
            // the device bean exists.
            mMeshId = this.firstDevBean.getMeshId() == null ? "" : this.firstDevBean.getMeshId();
            isSigMesh = this.firstDevBean.isSigMesh();
        }

        mThingMeshDevice = InnerDeviceCoreProxy.newDeviceInstance(mDevId);
        L.i("DeviceListener", "RNMeshGroupPanelPresenterV2 start registerDevListener => mDevId:" + mDevId);
        mThingMeshDevice.registerDevListener(new IExtDevListener() {
            @Override
            public void onDpUpdate(String devId, DpsInfoBean dpsInfoBean) {
                L.d(TAG, "devId:" + devId + "  dps:" + dpsInfoBean.getDps());
                if (firstDevBean != null) {
                    // Updates whose source is 0 are always published. Updates from any other
                    // source are published only while the device does not report itself locally
                    // online.
                    if (dpsInfoBean.getDpsSource() == 0) {
                        publishDpsToPanel(dpsInfoBean.getDps());
                    } else {
                        if (!firstDevBean.getIsLocalOnline()) {
                            publishDpsToPanel(dpsInfoBean.getDps());
                        }
                    }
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

                // Network and device-info changes reach the panel only for SIG mesh devices.
                if (isSigMesh) {
                    mManager.networkChanged(online);
                }
            }

            @Override
            public void onDevInfoUpdate(String devId) {

                if (isSigMesh) {
                    mManager.deviceChanged();
                }
            }
        });

        // initGroup must run after isSigMesh is set because the group instance depends on it.
        // requestDeviceInfo reads firstDevBean whenever it and a mesh control exist.
        initGroup();
        requestDeviceInfo();
    }

    private void initGroup() {
        // Without a cached group, mThingGroup stays null, so checkGroupInit reports the device
        // offline and every send fails.
        groupBean = InnerDeviceCoreProxy.getGroupBean(mGroupId);
        if (groupBean == null) {
            return;
        }

        // The flag chooses the kind of group instance, which is why it must be set before this
        // call.
        mThingGroup = InnerDeviceCoreProxy.newMeshGroupInstance(mGroupId, isSigMesh);

        if (mThingGroup != null) {
            mThingGroup.registerGroupListener(this);
        }
    }

    private void publishDpsToPanel(String dps) {
        // When the device has no schema, nothing is published at all.
        Map<String, SchemaBean> schemaBeanMap = firstDevBean.getSchemaMap();
        if (schemaBeanMap != null) {
            LinkedHashMap<String, Object> dpsMap = JSON.parseObject(dps, new TypeReference<LinkedHashMap<String, Object>>() {
            });

            // Keeps only dp codes present in the schema. For example, {"1":true,"9":5} with schema
            // keys {"1"} gives {"1":true}. A HashMap does not keep the incoming key order.
            Map filteredMap = new HashMap();

            //只返回 schemaMap 所包含的 dp 点
            for (Map.Entry<String, Object> entry : dpsMap.entrySet()) {
                if (schemaBeanMap.containsKey(entry.getKey())) {
                    filteredMap.put(entry.getKey(), entry.getValue());
                }
            }

            dps = new JSONObject(filteredMap).toJSONString();

            mManager.publishDps(dps);
        }
    }

    /**
     * get device data point status
     */
    private void requestDeviceInfo() {
        IMeshCommonControl meshCommonControl = InnerDeviceCoreProxy.getMeshControl(mDevId);
        if (meshCommonControl != null && firstDevBean != null) {
            // No callback is passed, so this method does not handle the query result itself.
            meshCommonControl.querySubDevStatusByLocal(firstDevBean.getCategory(), firstDevBean.getNodeId(), null);
        }
    }

    @Override
    public void onDestroy() {
        // The device is destroyed before its listener is unregistered, while the group listener is
        // unregistered before the group is destroyed.
        super.onDestroy();
        if (mThingMeshDevice != null) {
            mThingMeshDevice.onDestroy();
            mThingMeshDevice.unRegisterDevListener();
        }

        if (mThingGroup != null) {
            mThingGroup.unRegisterGroupListener();
            mThingGroup.onDestroy();
        }
    }

    /**
     * Besides returning false, this tells the panel the device is offline whenever the group
     * instance is missing.
     */
    public boolean checkGroupInit() {
        if(mThingGroup == null){
            mManager.notifyDevOnline(false);
            return false;
        }
        return true;
    }

    @Override
    public void send(final String command, final IResultCallback ipropertycallback) {
        L.e(TAG, "rn send:" + command);
        // The callback is called directly on every path, so it must not be null.
        if (!checkGroupInit() || firstDevBean == null) {
            ipropertycallback.onError("GROUP_NOT_INIT", "group or device not found");
            return;
        }

        IMeshCommonControl meshCommonControl = InnerDeviceCoreProxy.getMeshControl(mDevId);
        if (meshCommonControl != null) {
            // The command is multicast to the group's local id, using the first device's category.
            meshCommonControl.multicastDps(groupBean.getLocalId(), firstDevBean.getCategory(), command, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    AfterMarketUtils.logConcat("rn send onError :", code, "  ", error, TAG);
                    ipropertycallback.onError(code, error);
                }

                @Override
                public void onSuccess() {
                    L.d(TAG, "rn send onSuccess ");
                    ipropertycallback.onSuccess();

                    // For SIG mesh the command is pushed to the panel as is. For other mesh it
                    // goes through updateCache, which pushes it and also updates the device cache.
                    if (isSigMesh) {
                        //下发成功后主动推送 dp 到面板
                        mManager.publishDps(command);
                    } else {
                        updateCache(command);
                    }

                }
            });
        } else {
            ipropertycallback.onError("MESH_CONTROL_NOT_FOUND", "mesh control not found");
        }

    }


    /**
     * 推送 dp 到面板并写入设备缓存
     */
    private void updateCache(String dpData) {
        DeviceRespBean deviceRespBean = InnerDeviceCoreProxy.getDeviceRespBean(mDevId);


        // The command is parsed and re-serialized before publishing, so the panel receives
        // normalized JSON.
        LinkedHashMap<String, Object> dpsMap = JSON.parseObject(dpData, new TypeReference<LinkedHashMap<String, Object>>() {
        });

        Map currentDpsMap = deviceRespBean.getDps();

        dpData = new JSONObject(dpsMap).toJSONString();

        mManager.publishDps(dpData);

        if (currentDpsMap != null) {
            // Merging into the live dps map overwrites codes that already exist, so later reads of
            // the device see the values just sent.
            currentDpsMap.putAll(dpsMap);
        }

    }

    @Override
    public Object getDevInfo() {
        DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        if (deviceBean == null) {
            return null;
        }
        return getDevInfo(deviceBean);
    }

    @Override
    public WritableMap getDevInfo(DeviceBean deviceBean) {

        // A named switch decides which wrapper builds the panel's device info. Both wrappers are
        // given the group id.
        if (DeviceInfoWrapUtils.isUseNewWrapUtils("demotionDeviceInfo")) {
            return DeviceInfoWrapUtils.wrapRNDeviceBeanToWritableMap(deviceBean, false, mGroupId, true);
        }
        return DeviceRNWrapUtils.wrapRNMeshDeviceBean(deviceBean, mGroupId);
    }

    @Override
    public void gotoAlarmActivity(String dps) {

    }

    @Override
    public int getMenuType() {
        L.e(TAG, "rn getMenuType");
        // Shared groups get menu type 5 and owned groups get 7.
        if (this.isShare()) {
            return 5;
        }
        return 7;
    }


    @Override
    public void gotoBleAlarmActivity(String property, String dps, int title_bar_type, int title_bar_color) {

    }

    @Override
    public void gotoDpAlarmActivity(String property, String dps, int title_bar_type, int title_bar_color) {
        Bundle bundle = new Bundle();
        // The device id is sent as both the gateway id and the device id. The mesh id comes from
        // the first device's bean.
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", property);
        bundle.putString("extra_task_name", dps);
        bundle.putInt("extra_repeat_mode",  title_bar_type);
        bundle.putLong("extra_group_id", mGroupId);
        bundle.putInt("extra_title_background_color", title_bar_color);
        bundle.putString("extra_mesh_id", mMeshId);
        UrlBuilder builder = UrlRouter.makeBuilder(mContext, "meshAlarm", bundle);
        UrlRouter.execute(builder);
    }

    @Override
    public void gotoMoreActivity() {
        L.e(TAG, "rn gotoMoreActivity");
        // The "more" page gets the same menu type and group title that the panel uses.
        PanelUtil.gotoMoreActivity(mContext, false, getMenuType(), mDevId, getTitle(), mGroupId);
    }

    @Override
    public boolean checkGroupId(long groupId) {
        // Removal events count only when they match this presenter's own group id exactly.
        return mGroupId == groupId;
    }
}
