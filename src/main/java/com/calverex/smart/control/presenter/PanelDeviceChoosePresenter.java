package com.calverex.smart.control.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.control.R;
import com.calverex.smart.control.bean.PanelDeviceBean;
import com.calverex.smart.control.utils.CmdUtils;
import com.calverex.smart.control.utils.MeshFilterUtils;
import com.calverex.smart.control.view.IPanelDevicesChooseView;
import com.calverex.smart.device.list.api.bean.RoomUIBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the current home's devices that have a switch of the launching Intent's "schemaType" (all
 * devices when it has none), under an "all devices" tab and one tab per room. A device already in
 * the group ("seletedDevIds") is type 1, a Bluetooth sub-device with no gateway to work through is
 * type 2; neither can be chosen.
 */
public class PanelDeviceChoosePresenter extends BasePresenter {

    private final Context mContext;
    private final IPanelDevicesChooseView mView;
    private final String schemaType;
    private final List<String> seletedDevIds;

    public PanelDeviceChoosePresenter(Context context, IPanelDevicesChooseView view, Intent intent) {
        super(context);
        mContext = context;
        mView = view;
        schemaType = intent.getStringExtra("schemaType");
        List<String> ids = intent.getStringArrayListExtra("seletedDevIds");
        seletedDevIds = ids == null ? new ArrayList<String>() : ids;
    }

    public void getDevList() {
        long homeId = CmdUtils.getHomeId();
        if (homeId == 0) {
            mView.getDataFail(mContext.getString(R.string.thing_control_no_home));
            return;
        }
        List<RoomUIBean> rooms = new ArrayList<>();
        RoomUIBean all = new RoomUIBean();
        all.setId(RoomUIBean.ID_ALL_DEVICE);
        all.setName(mContext.getString(R.string.thing_control_all_devices));
        all.setRelationId(String.valueOf(homeId));
        rooms.add(all);
        for (RoomBean roomBean : ThingHomeSdk.getDataInstance().getHomeRoomList(homeId)) {
            RoomUIBean room = new RoomUIBean();
            room.setId(roomBean.getRoomId());
            room.setName(roomBean.getName());
            room.setRelationId(String.valueOf(homeId));
            rooms.add(room);
        }

        List<PanelDeviceBean> devices = new ArrayList<>();
        for (DeviceBean deviceBean : ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId)) {
            if (!hasSwitch(deviceBean)) {
                continue;
            }
            PanelDeviceBean bean = new PanelDeviceBean();
            bean.setDevId(deviceBean.getDevId());
            bean.setName(deviceBean.getName());
            bean.setIconUrl(deviceBean.getIconUrl());
            RoomBean roomBean = ThingHomeSdk.getDataInstance().getRoomBeanByHomeInDevice(homeId, deviceBean.getDevId());
            if (roomBean != null) {
                bean.setRoomName(roomBean.getName());
                bean.getRoomBelongList().add(roomBean.getRoomId());
            }
            if (seletedDevIds.contains(deviceBean.getDevId())) {
                bean.setType(1);
            } else if (MeshFilterUtils.isSubDeviceNeedBind(deviceBean.getDevId())
                    && MeshFilterUtils.getMeshBindList(deviceBean.getDevId()).isEmpty()) {
                bean.setType(2);
            }
            devices.add(bean);
        }
        mView.updateData(rooms, devices);
    }

    private boolean hasSwitch(DeviceBean deviceBean) {
        if (TextUtils.isEmpty(schemaType)) {
            return true;
        }
        for (SchemaBean schemaBean : deviceBean.getSchemaMap().values()) {
            if (schemaType.equals(schemaBean.getSchemaType())) {
                return true;
            }
        }
        return false;
    }
}
