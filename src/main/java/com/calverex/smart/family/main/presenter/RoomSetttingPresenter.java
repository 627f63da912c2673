package com.calverex.smart.family.main.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.family.bean.DeviceInRoomBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.main.view.api.view.IRoomSettingView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingRoom;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.interior.enums.BizParentTypeEnum;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Presenter of the room settings page: lists the room's devices and groups and the home's others
 * (from the home cache), renames the room in the cloud, and saves which devices and groups are in it.
 */
public class RoomSetttingPresenter extends BasePresenter {
    private static final String ROOM_NAME_UPDATE_API = "thing.m.room.name.update";
    private static final String ROOM_SORT_API = "thing.m.room.relation.sort";

    private final IRoomSettingView mView;
    private final RoomBusiness mBusiness = new RoomBusiness();
    /** The ids in the room when the page loaded it; save compares against them. */
    private final Set<String> mOriginalIds = new HashSet<>();
    private boolean mDestroyed;

    public RoomSetttingPresenter(Context context, IRoomSettingView view) {
        super(context);
        mView = view;
    }

    /** The room's devices and groups and the home's others go to the view; the callback, if any, hears that they did. */
    public void getRoomDevices(TRoomBean room, long homeId, IResultCallback callback) {
        List<DeviceInRoomBean> inList = new ArrayList<>();
        List<DeviceInRoomBean> outList = new ArrayList<>();
        List<RoomBean> rooms = ThingHomeSdk.getDataInstance().getHomeRoomList(homeId);
        if (rooms != null) {
            for (RoomBean roomBean : rooms) {
                List<DeviceInRoomBean> target = roomBean.getRoomId() == room.getRoomId() ? inList : outList;
                for (GroupBean group : ThingHomeSdk.getDataInstance().getRoomGroupList(roomBean.getRoomId())) {
                    target.add(group(group, roomBean.getName()));
                }
                for (DeviceBean device : ThingHomeSdk.getDataInstance().getRoomDeviceList(roomBean.getRoomId())) {
                    target.add(device(device, roomBean.getName()));
                }
            }
        }
        HomeBean home = ThingHomeSdk.getDataInstance().getHomeBean(homeId);
        if (home != null) {
            List<DeviceInRoomBean> noRoom = new ArrayList<>();
            Set<String> known = new HashSet<>();
            for (DeviceInRoomBean bean : inList) known.add(bean.getType() + ":" + bean.getId());
            for (DeviceInRoomBean bean : outList) known.add(bean.getType() + ":" + bean.getId());
            if (home.getGroupList() != null) {
                for (GroupBean group : home.getGroupList()) {
                    DeviceInRoomBean bean = group(group, null);
                    if (!known.contains(bean.getType() + ":" + bean.getId())) noRoom.add(bean);
                }
            }
            if (home.getDeviceList() != null) {
                for (DeviceBean device : home.getDeviceList()) {
                    DeviceInRoomBean bean = device(device, null);
                    if (!known.contains(bean.getType() + ":" + bean.getId())) noRoom.add(bean);
                }
            }
            outList.addAll(0, noRoom);
        }
        Collections.sort(inList, (a, b) -> Integer.compare(a.getDisplayOrder(), b.getDisplayOrder()));
        mOriginalIds.clear();
        for (DeviceInRoomBean bean : inList) mOriginalIds.add(bean.getType() + ":" + bean.getId());
        mView.updateData(inList, outList);
        if (callback != null) callback.onSuccess();
    }

    private static DeviceInRoomBean group(GroupBean group, String roomName) {
        DeviceInRoomBean bean = new DeviceInRoomBean();
        bean.setId(String.valueOf(group.getId()));
        bean.setName(group.getName());
        bean.setRoomName(roomName);
        bean.setType(BizParentTypeEnum.GROUP.getType());
        bean.setIconUrl(group.getIconUrl());
        bean.setDisplayOrder(group.getDisplayOrder());
        return bean;
    }

    private static DeviceInRoomBean device(DeviceBean device, String roomName) {
        DeviceInRoomBean bean = new DeviceInRoomBean();
        bean.setId(device.getDevId());
        bean.setName(device.getName());
        bean.setRoomName(roomName);
        bean.setType(BizParentTypeEnum.DEVICE.getType());
        bean.setIconUrl(device.getIconUrl());
        bean.setDisplayOrder(device.getDisplayOrder());
        return bean;
    }

    /** Whether the user may manage the home's rooms: roles 0 and -1 may not; an unknown home counts as managed. */
    public boolean getFamilyManagerPower(long homeId) {
        HomeBean home = ThingHomeSdk.getDataInstance().getHomeBean(homeId);
        return home == null || (home.getRole() != 0 && home.getRole() != -1);
    }

    /** Renames the room in the cloud; the view gets the new name. */
    public void updateRoom(final TRoomBean room, final String name) {
        ApiParams params = new ApiParams(ROOM_NAME_UPDATE_API, "1.0");
        params.putPostData("roomId", room.getRoomId());
        params.putPostData("name", name);
        mBusiness.asyncRequest(params, Boolean.class, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (!mDestroyed) mView.saveError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (!mDestroyed) mView.updateRoomSuc(name);
            }
        });
    }

    /** Puts the devices and groups of inList into the room and takes those moved to outList out, one call each, then puts the room's in the list's order, then tells the view. */
    public void save(TRoomBean room, List<DeviceInRoomBean> inList, List<DeviceInRoomBean> outList) {
        List<Runnable> calls = new ArrayList<>();
        IThingRoom thingRoom = ThingHomeSdk.newRoomInstance(room.getRoomId());
        final int[] next = {0};
        IResultCallback step = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (!mDestroyed) mView.saveError(code, error);
            }

            @Override
            public void onSuccess() {
                if (mDestroyed) return;
                if (next[0] < calls.size()) {
                    calls.get(next[0]++).run();
                } else if (next[0] == calls.size()) {
                    next[0]++;
                    sort(room, inList, this);
                } else {
                    mView.saveSuc();
                }
            }
        };
        if (inList != null) {
            for (DeviceInRoomBean bean : inList) {
                if (mOriginalIds.contains(bean.getType() + ":" + bean.getId())) continue;
                if (bean.getType() == BizParentTypeEnum.GROUP.getType()) {
                    calls.add(() -> thingRoom.addGroup(Long.parseLong(bean.getId()), step));
                } else {
                    calls.add(() -> thingRoom.addDevice(bean.getId(), step));
                }
            }
        }
        if (outList != null) {
            for (DeviceInRoomBean bean : outList) {
                if (!mOriginalIds.contains(bean.getType() + ":" + bean.getId())) continue;
                if (bean.getType() == BizParentTypeEnum.GROUP.getType()) {
                    calls.add(() -> thingRoom.removeGroup(Long.parseLong(bean.getId()), step));
                } else {
                    calls.add(() -> thingRoom.removeDevice(bean.getId(), step));
                }
            }
        }
        step.onSuccess();
    }

    /** Puts the room's devices and groups in the cloud in the order of the list. */
    private void sort(TRoomBean room, List<DeviceInRoomBean> inList, final IResultCallback callback) {
        List<JSONObject> order = new ArrayList<>();
        if (inList != null) {
            for (DeviceInRoomBean bean : inList) {
                JSONObject item = new JSONObject();
                item.put("bizId", bean.getId());
                item.put("bizType", bean.getType());
                order.add(item);
            }
        }
        ApiParams params = new ApiParams(ROOM_SORT_API, "1.0");
        params.putPostData("roomId", room.getRoomId());
        params.putPostData("bizs", order);
        mBusiness.asyncRequest(params, Boolean.class, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                callback.onSuccess();
            }
        });
    }

    @Override
    public void onDestroy() {
        mDestroyed = true;
        mBusiness.onDestroy();
        super.onDestroy();
    }

    private static class RoomBusiness extends Business {
    }
}
