/*
 * Backs a screen where the owner picks devices of the current home to share with one member, whose
 * id comes from the launching intent. getData builds room tabs and device rows from the relation
 * cache and pushes both lists to the view in one updateData call. addDevicesToMember sends the
 * selection to the server, and on success it fires the shared-device-list update and closes the
 * activity. The context must be an Activity, because the constructor casts it.
 */
package com.calverex.smart.sharedevice.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.businessinject.api.bean.SubSpaceBean;
import com.calverex.smart.businessinject.api.cache.IThingRelationCacheByGid;
import com.calverex.smart.device.list.api.bean.RoomUIBean;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.bean.ShareDeviceUIBean;
import com.calverex.smart.sharedevice.ui.AddNewPersonShareActivity;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.smart.sharedevice.view.ISelectDevsToShareView;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.event.EventSender;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceToSharePresenter extends BasePresenter {
    public static final String TAG = "DeviceToSharePresenter";

    public final Activity mContext;
    public final ISelectDevsToShareView mView;
    /**
     * This is -1 when the intent lacks the extra, and it is sent to addShareWithMemberId
     * unchanged.
     */
    private long userId;

    public DeviceToSharePresenter(Context context, ISelectDevsToShareView devsToShareView){
        mContext = (Activity) context;
        mView = devsToShareView;

        userId = mContext.getIntent().getLongExtra("intent action userId", -1);
    }

    /**
     * Does nothing when the share client is unavailable. On error the activity stays open with a
     * toast, so the user can try again.
     */
    public void addDevicesToMember(ArrayList<String> selectedDevIds) {
        IThingHomeDeviceShare thingHomeDeviceShare = DeviceShareDataHelper.getThingHomeDeviceShareClient();
        if(null == thingHomeDeviceShare) {
            return;
        }
        thingHomeDeviceShare.addShareWithMemberId(userId, selectedDevIds,new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil.showToast(mContext,errorMessage);
            }

            @Override
            public void onSuccess() {
                EventSender.updateSharedDeviceList();
                mContext.finish();
            }
        });
    }

    /**
     * According to determine the sub-space of the device
     */
    public SubSpaceBean getRoomBeanByDevId(String devId) {
        // Returns null when the relation cache is unavailable, and getData then treats the device
        // as having no room.
        IThingRelationCacheByGid relationCache = DeviceShareDataHelper.getRelationCache();
        if(null == relationCache) {
            return null;
        }
        return relationCache.getSubSpaceByDevice(DeviceShareDataHelper.getCurrentRelationId(), devId);
    }

    /**
     * The devices of the current home that can be shared (the user's own Wi-Fi devices), on an
     * all-devices page and one page per room; those shared with the member already are marked.
     */
    public void getData(){
        IThingRelationCacheByGid relationCache = DeviceShareDataHelper.getRelationCache();
        long homeId = DeviceShareDataHelper.getCurrentRelationId();
        ArrayList<String> shared = mContext.getIntent().getStringArrayListExtra("device shared list");
        List<RoomUIBean> rooms = new ArrayList<>();
        // The all-devices entry is added first, so it is always the first tab, ahead of any room.
        RoomUIBean all = new RoomUIBean();
        all.setName(mContext.getString(R.string.thing_sharedevice_all_devices));
        rooms.add(all);
        List<ShareDeviceUIBean> devices = new ArrayList<>();
        List<DeviceBean> deviceList = relationCache == null ? null : relationCache.getDeviceListByGid(homeId);
        // A missing cache or a null device list is iterated as empty, so the view still receives
        // the all-devices tab.
        for (DeviceBean device : deviceList == null ? new ArrayList<DeviceBean>() : deviceList) {
            if (device.isShare() || !device.isWifiDevice()) {
                continue;
            }
            ShareDeviceUIBean bean = new ShareDeviceUIBean();
            bean.setDevId(device.getDevId());
            bean.setName(device.getName());
            bean.setIconUrl(device.getIconUrl());
            // Devices named in the intent's shared list are marked; if that extra is absent, none
            // are marked.
            bean.setHasShared(shared != null && shared.contains(device.getDevId()));
            SubSpaceBean room = getRoomBeanByDevId(device.getDevId());
            if (room != null) {
                bean.setRoomName(room.getSpaceName());
                // Each device gets at most one room id here, its own subspace.
                bean.getRoomBelongList().add(room.getSpaceId());
                // Rooms appear in the order their first device is seen, and a room is added only
                // once per id.
                if (!hasRoom(rooms, room.getSpaceId())) {
                    RoomUIBean roomUIBean = new RoomUIBean();
                    roomUIBean.setId(room.getSpaceId());
                    roomUIBean.setName(room.getSpaceName());
                    rooms.add(roomUIBean);
                }
            }
            devices.add(bean);
        }
        mView.updateData(rooms, devices);
    }

    /**
     * A linear scan by id; it returns false on an empty list.
     */
    private static boolean hasRoom(List<RoomUIBean> rooms, long roomId) {
        for (RoomUIBean room : rooms) {
            if (room.getId() == roomId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the selected device ids to AddNewPersonShareActivity under the "devices list to share"
     * extra.
     */
    public void gotoAddNewPersonShareActivity(ArrayList<String> devLists){
        Intent intent = new Intent(mContext, AddNewPersonShareActivity.class);
        intent.putStringArrayListExtra("devices list to share", devLists);
        ActivityUtils.startActivity(mContext, intent, 0, false);
    }

    @Override
    public void onDestroy() {
       super.onDestroy();
    }
}
