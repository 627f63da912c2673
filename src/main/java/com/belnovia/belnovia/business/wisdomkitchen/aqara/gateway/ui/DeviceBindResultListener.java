/*
 * Handles room picking and server failures for the gateway bind result screen, with the int type
 * choosing which failure handling applies. Picking a room starts a server call that reports its
 * failures to a new instance of this class with type 4, which falls under the default branch. Type
 * 1 failures only record an analytics event. Every other type hides the loading indicator and
 * shows the server message.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.RoomListBean;

/**
 * 设备绑定结果页监听器
 */
public final class DeviceBindResultListener implements BaseViewModel.IServerFailureObserver, OnSelectChangedListener {

    public final SmartKitchenGatewayBindResultActivity activity;

    public final int type;

    public DeviceBindResultListener(SmartKitchenGatewayBindResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * 添加到房间选择监听
     */
    @Override
    public final void onSelectChanged(int[] indexArray) {
        // Only the first selected index is used; it indexes activity.deviceList, whose entries
        // must be RoomBean objects or the cast throws.
        String roomCodeValue = ((RoomListBean.RoomBean) activity.deviceList.get(indexArray[0])).getRoomCode();
        activity.showCommonLoading();
        // 设置房间
        activity.smartKitchenViewModel.addDeviceToRoom(activity.kitchenHomeId, roomCodeValue,
                activity.deviceId, new DeviceBindResultListener(activity, 4));
    }

    @Override
    public final void onFailure2(Throwable e, int serverErrorCode, String serverErrorMsg) {
        switch (type) {
            case 0:
            case 3: {
                activity.hideCommonLoading();
                activity.showToast(serverErrorMsg);
            }
            break;
            default: {
                activity.hideCommonLoading();
                activity.showToast(serverErrorMsg);
            }
            break;
            // Type 1 neither hides the loading indicator nor shows a toast; it only tracks the
            // bind-key failure together with the device id and the server message.
            case 1: {
                // 神策统计设备绑定
                SmartKitchenGatewayBindResultActivity activity = this.activity;
                SensorsHelper helperValue = new SensorsHelper();
                helperValue.add("device_id", activity.deviceId);
                helperValue.add("scene", "获取bindkey异常");
                helperValue.add("error_msg", serverErrorMsg);
                helperValue.track2("Aqara_Device_Bind");
            }
            break;
        }
    }
}
