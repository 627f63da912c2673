package com.calverex.smart.panel.base.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.rnplugin.trctpanelmanager.view.IGroupDpCodeCountCallBack;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.android.device.bean.SchemaBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A standard (Wi-Fi) group panel's presenter: the group's member devices as the SDK holds them,
 * and data points given by code sent to the whole group.
 */
public class RNGroupPanelPresenter {

    private final long mGroupId;

    /** The panel's activity, its group and the device the panel was opened from. */
    public RNGroupPanelPresenter(Activity activity, long groupId, String devId) {
        this.mGroupId = groupId;
    }

    /** How many devices the group holds; 0 for an unknown group. */
    public int getGroupDeviceNum() {
        List<DeviceBean> devices = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupDeviceList(mGroupId);
        return devices == null ? 0 : devices.size();
    }

    /** How many of the group's devices have a data point of this code in their product's schema. */
    public void getDeviceNumWithDpCode(String dpCode, IGroupDpCodeCountCallBack callBack) {
        List<DeviceBean> devices = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupDeviceList(mGroupId);
        if (devices == null) {
            callBack.onError("GROUP_NOT_EXIST", "group " + mGroupId + " is not known");
            return;
        }
        int num = 0;
        for (DeviceBean device : devices) {
            if (findSchema(device, dpCode) != null) {
                num++;
            }
        }
        callBack.onSuccess(num);
    }

    /**
     * Sends data points given by code to the group: each code is turned into its dp id by the
     * members' schema; a code no member has fails the whole command.
     */
    public void publishDpCodes(Map<String, Object> dpCodes, IResultCallback callback) {
        List<DeviceBean> devices = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupDeviceList(mGroupId);
        if (devices == null) {
            callback.onError("GROUP_NOT_EXIST", "group " + mGroupId + " is not known");
            return;
        }
        Map<String, Object> dps = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : dpCodes.entrySet()) {
            SchemaBean schema = null;
            for (DeviceBean device : devices) {
                schema = findSchema(device, entry.getKey());
                if (schema != null) {
                    break;
                }
            }
            if (schema == null) {
                callback.onError("DP_CODE_NOT_EXIST", "no device of group " + mGroupId + " has the data point " + entry.getKey());
                return;
            }
            dps.put(schema.getId(), entry.getValue());
        }
        BusinessInjectManager.getInstance().getDeviceCoreCache().getThingGroup(mGroupId)
                .publishDps(JSON.toJSONString(dps), callback);
    }

    private static SchemaBean findSchema(DeviceBean device, String dpCode) {
        for (SchemaBean schema : device.getSchemaMap().values()) {
            if (schema.getCode() != null && schema.getCode().equals(dpCode)) {
                return schema;
            }
        }
        return null;
    }
}
