package com.calverex.stencil.event;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.stencil.event.type.DevControlPanelEventModel;
import com.calverex.stencil.event.type.GroupNameEditEventModel;
import com.calverex.stencil.event.type.PageCloseEventModel;
import com.calverex.stencil.event.type.UpdateSharedDeviceListModel;

/** Posts the app's page and panel events on the SDK event bus. */
public class EventSender {

    /** Closes the pages opened before (the ones that listen for PageCloseEventModel). */
    public static void closeBeforeActivity() {
        ThingSmartSdk.getEventBus().post(new PageCloseEventModel());
    }

    /** Opens the panel of a group. */
    public static void sendJumpToGroupPage(long groupId) {
        ThingSmartSdk.getEventBus().post(new DevControlPanelEventModel(groupId));
    }

    /** Opens the control panel of a device. */
    public static void sendDevControlPanelOpenedEvent(String devId) {
        ThingSmartSdk.getEventBus().post(new DevControlPanelEventModel(devId));
    }

    public static void updateSharedDeviceList() {
        ThingSmartSdk.getEventBus().post(new UpdateSharedDeviceListModel());
    }

    public static void groupNameEdit() {
        ThingSmartSdk.getEventBus().post(new GroupNameEditEventModel());
    }
}
