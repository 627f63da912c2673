/*
 * Applies server responses from the gas cooker settings screen to its activity, with the action
 * code picking which response this instance handles: a successful rename, a successful delete, the
 * room list, or, for any other code, a successful room change. Success branches hide the loading
 * indicator, show a toast and post an event on LiveEventBus. The room-list branch instead refills
 * deviceList, which the room picker in GasCookerSettingClickListener reads.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.RoomListBean;

public final class GasCookerSettingObserver implements Observer {
    public final int action;
    public final GasCookerSettingActivity activity;

    public GasCookerSettingObserver(GasCookerSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                // The cast only checks the type; the bean's content is not read.
                BaseBean baseBean = (BaseBean) obj;
                activity.hideCommonLoading();
                activity.showToast("操作成功！");
                // The event carries extraText, and deviceName and the name label take the same
                // value afterwards.
                LiveEventBus.get("event_key_update_name_zi_jing_device").post(activity.extraText);
                activity.deviceName = activity.extraText;
                activity.nameText.setText(activity.deviceName);
                return;
            case 1:
                BaseBean baseBean2 = (BaseBean) obj;
                activity.hideCommonLoading();
                activity.showToast("操作成功！");
                // Posts the device type, then closes the settings screen.
                LiveEventBus.get("event_key_delete_zi_jing_device").post(activity.type);
                activity.finish();
                return;
            case 2:
                RoomListBean roomListBean = (RoomListBean) obj;
                activity.hideCommonLoading();
                // Cleared first, so a null or empty room list leaves deviceList empty and a picker
                // click then shows the no-room toast.
                activity.deviceList.clear();
                if (roomListBean.getRoomList() != null && roomListBean.getRoomList().size() > 0) {
                    activity.deviceList.addAll(roomListBean.getRoomList());
                    // The label shows a count only when no room is set, so 3 rooms give "3个房间".
                    // Otherwise it keeps the room name.
                    if (activity.roomName == null || activity.roomName.isEmpty()) {
                        activity.addressText.setText(activity.deviceList.size() + "个房间");
                        return;
                    }
                    return;
                }
                return;
            default:
                BaseBean baseBean3 = (BaseBean) obj;
                activity.hideCommonLoading();
                activity.showToast("操作成功！");
                // Posts roomName as it stands on the activity when the response arrives.
                LiveEventBus.get("event_key_update_room_name_zi_jing_device").post(activity.roomName);
                return;
        }
    }
}
