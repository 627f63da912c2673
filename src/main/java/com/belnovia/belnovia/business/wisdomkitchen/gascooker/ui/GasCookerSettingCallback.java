package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.RoomListBean;

/**
 * Serves as both the room picker's selection listener and the failure handler for the settings
 * requests. action only affects onFailure2.
 */
public final class GasCookerSettingCallback implements BaseViewModel.IServerFailureObserver, OnSelectChangedListener {
    public final int action;
    public final GasCookerSettingActivity activity;
    private String previousRoomName;

    public GasCookerSettingCallback(GasCookerSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onSelectChanged(int[] indexes) {
        GasCookerSettingActivity gasCookerSettingActivity = this.activity;
        // The picker has a single column, so only indexes[0] is read. It indexes deviceList directly,
        // matching the ids given to linkageDataList.
        String roomName = ((RoomListBean.RoomBean) gasCookerSettingActivity.deviceList.get(indexes[0])).getRoomName();
        // roomName and the label change before the request is sent. If the request fails, the
        // previous name is restored, the loading indicator is hidden and a toast is shown.
        GasCookerSettingCallback bindCallback = new GasCookerSettingCallback(gasCookerSettingActivity, 4);
        bindCallback.previousRoomName = gasCookerSettingActivity.roomName;
        gasCookerSettingActivity.roomName = roomName;
        gasCookerSettingActivity.addressText.setText(roomName);
        String roomCode = ((RoomListBean.RoomBean) gasCookerSettingActivity.deviceList.get(indexes[0])).getRoomCode();
        gasCookerSettingActivity.showCommonLoading();
        // action 4 sends a failure on this request to case 4 of onFailure2, then the default branch.
        gasCookerSettingActivity.kitchenViewModel.addDeviceToRoom(gasCookerSettingActivity.kitchenHomeId, roomCode, gasCookerSettingActivity.deviceId, bindCallback);
    }

    @Override
    public final void onFailure2(Throwable t, int errorCode, String msg) {
        // Every branch hides the loading indicator and shows the server's message as a toast;
        // case 4 first restores the previous room name.
        switch (this.action) {
            case 0:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            case 2:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            case 3:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            case 4:
                this.activity.roomName = this.previousRoomName;
                this.activity.addressText.setText(this.previousRoomName);
            default:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
        }
    }
}
