/*
 * Implements the sync-control model contract over the multi-control manager. getDevList loads a
 * DeviceSyncControlBean for a group id and a device, and updateSyncControlGroup sends a group
 * update for a device with a status value. Both report through the handler with bare what codes: 0
 * for a load failure, 1 for a load success, 2 for an update failure and 3 for an update success.
 * Unlike the other models here, no id from CmdUtils is added to either request.
 */
package com.calverex.smart.control.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.control.view.IDevSyncControl;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.multicontrol.IDeviceMultiControlManager;
import com.calverex.smart.device.multicontrol.bean.DeviceSyncControlBean;

public class DevSyncControlModel extends BaseModel implements IDevSyncControl.IDevSyncControlModel{

    /**
     * This public field exposes the manager directly, and onDestroy releases it.
     */
    public IDeviceMultiControlManager deviceMultiControlManager;

    public DevSyncControlModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
        deviceMultiControlManager = DeviceBusinessDataManager.getInstance().getDeviceMultiControlManager();
    }

    @Override
    public void getDevList(long id, String curId) {
        // Argument order is reversed from this method's own parameters: curId is passed first and
        // id second.
        deviceMultiControlManager.queryMultiControlGroupInfo(curId, id, new Business.ResultListener<DeviceSyncControlBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DeviceSyncControlBean resultBean, String apiName) {
                resultError(0, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, DeviceSyncControlBean resultBean, String apiName) {
                resultSuccess(1, resultBean);
            }
        });
    }

    @Override
    public void onDestroy() {
        deviceMultiControlManager.onDestroy();
    }

    @Override
    public void updateSyncControlGroup(long id, String devId, long group_id, long groupDevstatus) {
        deviceMultiControlManager.updateDeviceSyncControlGroup(id, devId, group_id, groupDevstatus, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean resultBean, String apiName) {
                // As with getDevList, the server's error code and message travel with the failure
                // code.
                resultError(2, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean resultBean, String apiName) {
                // Success sends a null payload, so the handler gets only what 3 and must reload to
                // see the new state.
                resultSuccess(3, null);
            }
        });
    }
}
