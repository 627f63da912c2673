package com.calverex.smart.group.usecase.model;

import com.calverex.group_usecase_api.bean.MeshGroupFailBean;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.group.usecase.callback.IMeshGetEnableGroupCallback;
import com.calverex.smart.group.usecase.callback.IMeshOperateGroupListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Mesh group work for the group models: a free local group address from the cloud, and putting
 * devices into and taking them out of a group one after another, with progress per device.
 */
public class MeshGroupDeviceListModel extends Business {
    static final String API_LOCAL_ID_ALLOC = "thing.m.device.ble.mesh.local.id.alloc";
    static final String TYPE_MESH = "mesh";

    /** Asks the cloud for a local group address that no group of the mesh uses yet. */
    public void getEnableGroupId(String meshId, final IMeshGetEnableGroupCallback callback) {
        ThingApiParams params = new ThingApiParams(API_LOCAL_ID_ALLOC, "2.0");
        params.setSessionRequire(true);
        params.putPostData("meshId", meshId);
        params.putPostData("type", TYPE_MESH);
        asyncRequest(params, String.class, new ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
                if (callback != null) callback.onFail(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String localId, String apiName) {
                if (callback != null) callback.onSuccess(localId);
            }
        });
    }

    /**
     * Adds the devices of addList to the group, then removes those of removeList, one at a time.
     * Each device reports the count done so far; the end reports the failed ones (null when all
     * worked). Without a group every device fails.
     */
    public void operateDevice(IThingGroup group, List<DeviceBean> addList, List<DeviceBean> removeList,
                              IMeshOperateGroupListener listener) {
        List<DeviceBean> adds = addList == null ? new ArrayList<>() : new ArrayList<>(addList);
        List<DeviceBean> removes = removeList == null ? new ArrayList<>() : new ArrayList<>(removeList);
        next(group, adds, removes, 0, new ArrayList<>(), listener);
    }

    private void next(final IThingGroup group, final List<DeviceBean> adds, final List<DeviceBean> removes,
                      final int done, final ArrayList<MeshGroupFailBean> fails, final IMeshOperateGroupListener listener) {
        final boolean adding = done < adds.size();
        if (!adding && done - adds.size() >= removes.size()) {
            if (listener != null) listener.operateFinish(fails.isEmpty() ? null : fails);
            return;
        }
        final DeviceBean device = adding ? adds.get(done) : removes.get(done - adds.size());
        IResultCallback step = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                fails.add(new MeshGroupFailBean(device.getName(), error, device.getIconUrl(), device.getDevId()));
                if (listener != null) listener.operateFail(device, done + 1);
                next(group, adds, removes, done + 1, fails, listener);
            }

            @Override
            public void onSuccess() {
                if (listener != null) listener.operateSuccess(device, done + 1);
                next(group, adds, removes, done + 1, fails, listener);
            }
        };
        if (group == null) {
            step.onError("GROUP_NOT_EXIST", "no group to change");
        } else if (adding) {
            group.addDevice(device.getDevId(), step);
        } else {
            group.removeDevice(device.getDevId(), step);
        }
    }
}
