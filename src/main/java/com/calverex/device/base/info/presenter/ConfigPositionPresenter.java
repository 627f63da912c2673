package com.calverex.device.base.info.presenter;

import android.app.Activity;
import android.content.Intent;

import com.calverex.device.base.info.api.AbsDevBaseInfoService;
import com.calverex.device.base.info.api.bean.PositionChangedModel;
import com.calverex.device.base.info.view.IConfigRoomDevView;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.home.sdk.api.IThingRoom;
import com.calverex.smart.interior.api.IThingHomePlugin;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;

/**
 * The room chooser's work: lists the current home's rooms, and moves the device or group into a
 * room (or out of its room) through the home plugin. A done move tells the base info service's
 * listeners and closes the page with the room (intent_action_roomid, intent_action_roomname).
 */
public class ConfigPositionPresenter {
    private final Activity mActivity;
    private final IConfigRoomDevView mView;
    private boolean mDestroyed;

    public ConfigPositionPresenter(Activity activity, IConfigRoomDevView view) {
        mActivity = activity;
        mView = view;
    }

    private static long currentGid() {
        AbsRelationService service = MicroServiceManager.getInstance().findServiceByInterface(AbsRelationService.class.getName());
        return service == null ? 0L : service.getCurrentGid();
    }

    public void getRoomList() {
        IThingHomePlugin plugin = PluginManager.service(IThingHomePlugin.class);
        mView.updateRoomList(plugin == null ? new ArrayList<>() : plugin.getDataInstance().getHomeRoomList(currentGid()));
    }

    public void setDeviceToRoom(long roomId, String devId, String roomName) {
        IThingRoom room = room(roomId);
        if (room != null) room.addDevice(devId, moved(roomId, roomName, devId, 0));
    }

    public void setGroupToRoom(long roomId, long groupId, String roomName) {
        IThingRoom room = room(roomId);
        if (room != null) room.addGroup(groupId, moved(roomId, roomName, null, groupId));
    }

    public void removeDeviceFromRoom(long roomId, String devId, String roomName) {
        IThingRoom room = room(roomId);
        if (room != null) room.removeDevice(devId, moved(-1, roomName, devId, 0));
    }

    public void removeGroupFromRoom(long roomId, long groupId, String roomName) {
        IThingRoom room = room(roomId);
        if (room != null) room.removeGroup(groupId, moved(-1, roomName, null, groupId));
    }

    public void onDestroy() {
        mDestroyed = true;
    }

    private static IThingRoom room(long roomId) {
        IThingHomePlugin plugin = PluginManager.service(IThingHomePlugin.class);
        return plugin == null ? null : plugin.newRoomInstance(roomId);
    }

    private IResultCallback moved(final long roomId, final String roomName, final String devId, final long groupId) {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (!mDestroyed) NetworkErrorHandler.showErrorTip(mActivity, code, error);
            }

            @Override
            public void onSuccess() {
                AbsDevBaseInfoService service = MicroServiceManager.getInstance().findServiceByInterface(AbsDevBaseInfoService.class.getName());
                if (service != null) service.notifyPositionChanged(new PositionChangedModel(devId, roomName, groupId));
                if (mDestroyed) return;
                Intent data = new Intent();
                data.putExtra("intent_action_roomid", roomId);
                data.putExtra("intent_action_roomname", roomName);
                mActivity.setResult(Activity.RESULT_OK, data);
                mActivity.finish();
            }
        };
    }
}
