/*
 * Wraps the multi-control manager's group calls for a panel switch. These look up the group a
 * switch is bound to, query a device's groups, save a group expression, and enable or disable a
 * group by id. Each call is asynchronous, passes CmdUtils.getGId(), and reports through the
 * handler with its own success and failure codes from 1003 to 1010. Failures carry the server's
 * error code and message. Enable and disable share the CHANGE pair, so a handler cannot tell them
 * apart by code alone.
 */
package com.calverex.smart.control.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.control.utils.CmdUtils;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.multicontrol.IDeviceMultiControlManager;
import com.calverex.smart.device.multicontrol.bean.GroupMultiExprBean;
import com.calverex.smart.device.multicontrol.bean.MenuSwitchDetailBean;
import com.calverex.smart.device.multicontrol.bean.PanelMultiGroupLinkBean;

public class DevMultiLinkModel extends BaseModel {

    private IDeviceMultiControlManager deviceMultiControlManager;

    /**
     * Each pair has an odd success code (1003, 1005, 1007, 1009) followed by its failure code, one
     * higher.
     */
    public final static int WHAT_PANEL_MULTIL_LINK_SUC = 1003;
    public final static int WHAT_PANEL_MULTIL_LINK_FAIL = 1004;
    public final static int WHAT_PANEL_MULTIL_LINK_INFO_LIST_SUC = 1005;
    public final static int WHAT_PANEL_MULTIL_LINK_INFO_LIST_FAIL = 1006;
    public final static int WHAT_PANEL_MULTIL_LINK_CHANGE_SUC = 1007;
    public final static int WHAT_PANEL_MULTIL_LINK_CHANGE_FAIL = 1008;
    public final static int WHAT_PANEL_MULTIL_LINK_DATAPOINT_SUC = 1009;
    public final static int WHAT_PANEL_MULTIL_LINK_DATAPOINT_FAIL = 1010;


    public DevMultiLinkModel(Context context, SafeHandler handler) {
        super(context, handler);
        deviceMultiControlManager = DeviceBusinessDataManager.getInstance().getDeviceMultiControlManager();
    }

    /**
     * The four arguments are passed through unchanged. The MenuSwitchDetailBean result is reported
     * under the DATAPOINT pair 1009/1010, not the LINK pair.
     */
    public void getSwitchBindevList(String devId, String type, String expr, String switchId) {
        deviceMultiControlManager.getBoundMultiControlGroupInfo(devId, type, expr, switchId, CmdUtils.getGId(), new Business.ResultListener<MenuSwitchDetailBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, MenuSwitchDetailBean resultBean, String apiName) {
                resultError(WHAT_PANEL_MULTIL_LINK_DATAPOINT_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, MenuSwitchDetailBean resultBean, String apiName) {
                resultSuccess(WHAT_PANEL_MULTIL_LINK_DATAPOINT_SUC, resultBean);
            }
        });
    }

    public void getMultiSwitchInfo(String devId, String type) {
        // type is parsed with Integer.parseInt before the request. A value like "1" becomes 1,
        // while null or non-numeric text throws NumberFormatException to the caller and no request
        // is sent.
        deviceMultiControlManager.queryMultiControlGroupInfo(devId, Integer.parseInt(type), CmdUtils.getGId(), new Business.ResultListener<PanelMultiGroupLinkBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, PanelMultiGroupLinkBean resultBean, String apiName) {
                resultError(WHAT_PANEL_MULTIL_LINK_INFO_LIST_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, PanelMultiGroupLinkBean resultBean, String apiName) {
                resultSuccess(WHAT_PANEL_MULTIL_LINK_INFO_LIST_SUC, resultBean);
            }
        });
    }

    /**
     * expr is sent as given without being built or checked here. A success returns the
     * GroupMultiExprBean under 1003 and a failure returns 1004.
     */
    public void saveMutilControlSwitch(String expr) {
        deviceMultiControlManager.updateMultiControlGroup(expr, CmdUtils.getGId(), new Business.ResultListener<GroupMultiExprBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, GroupMultiExprBean resultBean, String apiName) {
                resultError(WHAT_PANEL_MULTIL_LINK_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, GroupMultiExprBean resultBean, String apiName) {
                resultSuccess(WHAT_PANEL_MULTIL_LINK_SUC, resultBean);
            }
        });
    }

    public void enableMutilControlSwitch(long id) {
        deviceMultiControlManager.enableMultiControlGroup(id, CmdUtils.getGId(), new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String resultBean, String apiName) {
                resultError(WHAT_PANEL_MULTIL_LINK_CHANGE_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String resultBean, String apiName) {
                // The handler receives bizResponse.getResult() rather than the typed resultBean,
                // so the payload is whatever the response object holds.
                resultSuccess(WHAT_PANEL_MULTIL_LINK_CHANGE_SUC, bizResponse.getResult());
            }
        });
    }


    public void disableMutilControlSwitch(long id) {
        deviceMultiControlManager.disableMultiControlGroup(id, CmdUtils.getGId(), new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String resultBean, String apiName) {
                resultError(WHAT_PANEL_MULTIL_LINK_CHANGE_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String resultBean, String apiName) {
                // Disabling reports with the same 1007 and 1008 codes and payload source as
                // enabling.
                resultSuccess(WHAT_PANEL_MULTIL_LINK_CHANGE_SUC, bizResponse.getResult());
            }
        });
    }


    @Override
    public void onDestroy() {
        // Releasing is forwarded to the multi-control manager, after which none of the requests
        // above should be started.
        deviceMultiControlManager.onDestroy();
    }

}
