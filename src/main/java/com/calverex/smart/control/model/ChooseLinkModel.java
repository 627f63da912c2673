/*
 * Loads the devices that can be linked to a given device and saves a chosen set, both through the
 * double-control manager with CmdUtils.getHomeId(). Results reach the caller through the handler.
 * Failures go via resultError with a FAILURE code plus the server's error code and message, and
 * successes via resultSuccess or a bare message with a SUCCESS code. The what values 1 to 4 repeat
 * DevLinkModel's, so a handler shared by both cannot tell the models apart by code.
 */
package com.calverex.smart.control.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.control.utils.CmdUtils;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.multicontrol.IDeviceDoubleControlManager;
import com.calverex.smart.device.multicontrol.bean.DevLinkBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseLinkModel extends BaseModel {
    private IDeviceDoubleControlManager manager;

    /**
     * Message what codes come in pairs: an odd value for failure and the next even value for the
     * matching success.
     */
    public static final int FAILURE_GET_LINK_DEV = 1;
    public static final int SUCCESS_GET_LINK_DEV = 2;

    public static final int FAILURE_SAVE_LINK = 3;
    public static final int SUCCESS_SAVE_LINK = 4;

    public ChooseLinkModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
        manager = DeviceBusinessDataManager.getInstance().getDeviceDoubleControlManager();
    }


    public void getData(String devId) {
        manager.queryEnableLinkDeviceList(devId, CmdUtils.getHomeId(), new Business.ResultListener<ArrayList<DevLinkBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<DevLinkBean> devLinkBeans, String s) {
                resultError(FAILURE_GET_LINK_DEV, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<DevLinkBean> devLinkBeans, String s) {
                // The reply list is forwarded as received, null or empty included, and this model
                // keeps no copy of it.
                resultSuccess(SUCCESS_GET_LINK_DEV, devLinkBeans);
            }
        });
    }

    public void save(String devId, List<DevLinkBean> devList) {
        manager.linkDevice(devId, CmdUtils.getHomeId(), devList, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String s) {
                resultError(FAILURE_SAVE_LINK, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String s) {
                // A successful save carries no payload, because only the what code 4 is sent and
                // the Boolean result is dropped.
                mHandler.sendEmptyMessage(SUCCESS_SAVE_LINK);
            }
        });
    }
    @Override
    public void onDestroy() {
        // Releasing is forwarded to the manager, so neither request should be started after this
        // call.
        manager.onDestroy();
    }
}
