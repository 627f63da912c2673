package com.calverex.smart.device.multicontrol;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.device.multicontrol.bean.ControlDeviceDpBean;
import com.calverex.smart.device.multicontrol.bean.DeviceSyncControlBean;
import com.calverex.smart.device.multicontrol.bean.GroupMultiExprBean;
import com.calverex.smart.device.multicontrol.bean.MenuSwitchDetailBean;
import com.calverex.smart.device.multicontrol.bean.PanelMultiGroupLinkBean;

/** The multi-control group calls through the cloud. */
public class DeviceMultiControlManagerImpl extends Business implements IDeviceMultiControlManager {
    static final String API_MULTI_CONTROL_GROUP_GET = "thing.m.multicontrol.group.get";
    static final String API_MULTI_CONTROL_GROUP_SAVE = "thing.m.multicontrol.group.save";
    static final String API_MULTI_CONTROL_BOUND_INFO = "thing.m.multicontrol.bound.info.get";
    static final String API_MULTI_CONTROL_GROUP_ENABLE = "thing.m.multicontrol.group.enable";
    static final String API_MULTI_CONTROL_GROUP_DISABLE = "thing.m.multicontrol.group.disable";
    static final String API_SYNC_CONTROL_GROUP_GET = "thing.m.multicontrol.sync.group.get";
    static final String API_SYNC_CONTROL_GROUP_UPDATE = "thing.m.multicontrol.sync.group.update";
    static final String API_DEVICE_MULTI_CONTROL_DPS = "thing.m.linkage.device.multi.datapoint";
    static final String API_MULTI_CONTROL_BLE_PIDS = "thing.m.multicontrol.ble.pid.list";

    @Override
    public void queryMultiControlGroupInfo(String devId, int dpId, long gid, ResultListener<PanelMultiGroupLinkBean> listener) {
        ThingApiParams params = params(API_MULTI_CONTROL_GROUP_GET, gid);
        params.putPostData("devId", devId);
        params.putPostData("dpId", dpId);
        asyncRequest(params, PanelMultiGroupLinkBean.class, listener);
    }

    @Override
    public void updateMultiControlGroup(String expr, long gid, ResultListener<GroupMultiExprBean> listener) {
        ThingApiParams params = params(API_MULTI_CONTROL_GROUP_SAVE, gid);
        params.putPostData("groupExpr", expr);
        asyncRequest(params, GroupMultiExprBean.class, listener);
    }

    @Override
    public void getBoundMultiControlGroupInfo(String devId, String sourceDevId, String dpId, String schemaType, long gid,
                                              ResultListener<MenuSwitchDetailBean> listener) {
        ThingApiParams params = params(API_MULTI_CONTROL_BOUND_INFO, gid);
        params.putPostData("devId", devId);
        params.putPostData("sourceDevId", sourceDevId);
        params.putPostData("dpId", dpId);
        params.putPostData("schemaType", schemaType);
        asyncRequest(params, MenuSwitchDetailBean.class, listener);
    }

    @Override
    public void enableMultiControlGroup(long groupId, long gid, ResultListener<String> listener) {
        ThingApiParams params = params(API_MULTI_CONTROL_GROUP_ENABLE, gid);
        params.putPostData("groupId", groupId);
        asyncRequest(params, String.class, listener);
    }

    @Override
    public void disableMultiControlGroup(long groupId, long gid, ResultListener<String> listener) {
        ThingApiParams params = params(API_MULTI_CONTROL_GROUP_DISABLE, gid);
        params.putPostData("groupId", groupId);
        asyncRequest(params, String.class, listener);
    }

    @Override
    public void queryMultiControlGroupInfo(String devId, long gid, ResultListener<DeviceSyncControlBean> listener) {
        ThingApiParams params = params(API_SYNC_CONTROL_GROUP_GET, gid);
        params.putPostData("gid", gid);
        params.putPostData("devId", devId);
        asyncRequest(params, DeviceSyncControlBean.class, listener);
    }

    @Override
    public void updateDeviceSyncControlGroup(long gid, String devId, long groupId, long groupDevStatus, ResultListener<Boolean> listener) {
        ThingApiParams params = params(API_SYNC_CONTROL_GROUP_UPDATE, gid);
        params.putPostData("gid", gid);
        params.putPostData("devId", devId);
        params.putPostData("groupId", groupId);
        params.putPostData("groupDevStatus", groupDevStatus);
        asyncRequest(params, Boolean.class, listener);
    }

    @Override
    public void getDeviceSupportMultiControlDps(String devId, ResultListener<ControlDeviceDpBean> listener) {
        ThingApiParams params = new ThingApiParams(API_DEVICE_MULTI_CONTROL_DPS, "1.0");
        params.setSessionRequire(true);
        params.putPostData("devId", devId);
        asyncRequest(params, ControlDeviceDpBean.class, listener);
    }

    @Override
    public void getPidListOfSupportBLE1(ResultListener<java.util.List<String>> listener) {
        ThingApiParams params = new ThingApiParams(API_MULTI_CONTROL_BLE_PIDS, "1.0");
        params.setSessionRequire(true);
        asyncArrayList(params, String.class, (ResultListener) listener);
    }

    private static ThingApiParams params(String apiName, long gid) {
        ThingApiParams params = new ThingApiParams(apiName, "1.0");
        params.setSessionRequire(true);
        params.setGid(gid);
        return params;
    }
}
