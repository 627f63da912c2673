package com.calverex.smart.sharedevice.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.businessinject.api.cache.IThingRelationCacheByGid;
import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.bean.ShareSubDeviceBean;
import com.calverex.smart.sharedevice.ui.AddNewPersonShareActivity;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.smart.sharedevice.view.IShareSubDeviceView;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/** A gateway's sub-devices in the current home, picked to share with a new account. */
public class ShareSubDevicePresenter extends BasePresenter {
    private final Activity mContext;
    private final IShareSubDeviceView mView;
    private final List<ShareSubDeviceBean> mDevices = new ArrayList<>();
    private String mGatewayId;

    public ShareSubDevicePresenter(Context context, IShareSubDeviceView view) {
        mContext = (Activity) context;
        mView = view;
    }

    public void getSubDeviceToShare(String gatewayId) {
        mGatewayId = gatewayId;
        mDevices.clear();
        IThingRelationCacheByGid cache = DeviceShareDataHelper.getRelationCache();
        RelationBean home = DeviceShareDataHelper.getCurrentRelationBean();
        List<DeviceBean> devices = cache == null ? null : cache.getDeviceListByGid(DeviceShareDataHelper.getCurrentRelationId());
        for (DeviceBean device : devices == null ? new ArrayList<DeviceBean>() : devices) {
            if (gatewayId == null || !TextUtils.equals(gatewayId, device.getParentId())) {
                continue;
            }
            ShareSubDeviceBean bean = new ShareSubDeviceBean();
            bean.setDevId(device.getDevId());
            bean.setDeviceIcon(device.getIconUrl());
            bean.setDeviceName(device.getName());
            bean.setDeviceBelongHome(home == null ? null : home.getName());
            bean.setOnline(device.isCloudOnline());
            mDevices.add(bean);
        }
        mView.updateDevices(mDevices);
    }

    /** Opens the new share page with the sub-devices picked; nothing happens while none is picked. */
    public void gotoShare() {
        ArrayList<String> devIds = new ArrayList<>();
        for (ShareSubDeviceBean bean : mDevices) {
            if (bean.isSelected()) {
                devIds.add(bean.getDevId());
            }
        }
        if (devIds.isEmpty()) {
            return;
        }
        Intent intent = new Intent(mContext, AddNewPersonShareActivity.class);
        intent.putStringArrayListExtra(AddNewPersonShareActivity.DEVICES_LIST_TO_SHARE, devIds);
        intent.putExtra(AddNewPersonShareActivity.ADD_SHARE_DEVICE_GW_ID, mGatewayId);
        intent.putExtra(AddNewPersonShareActivity.ADD_SHARE_USER_TYPE, AddNewPersonShareActivity.ADD_DEV_SHARE_USER_TYPE);
        ActivityUtils.startActivity(mContext, intent, 0, false);
    }
}
