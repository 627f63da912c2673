/*
 * Backs a screen that lists the users a device group is shared with, where the owner can add or
 * remove them. The group id comes from the launching intent, and getData loads the group's shared
 * users through the share use case, converts them to SharedUserInfoExtBean and hands them to the
 * view. Adding, removing, returning from the share screen and add-user events all end in getData,
 * so the whole list is reloaded rather than edited locally. The presenter registers on the SDK
 * event bus in its constructor and must be released through onDestroy.
 */
package com.calverex.smart.sharedevice.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.api.AbsDeviceShareUseCaseService;
import com.calverex.smart.sharedevice.api.IDeviceShareUseCase;
import com.calverex.smart.sharedevice.ui.AddNewPersonShareActivity;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.smart.sharedevice.view.IGroupShareEditView;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.event.AddUserEvent;
import com.calverex.stencil.event.type.AddUserEventModel;

import java.util.ArrayList;
import java.util.List;

public class GroupShareEditPresenter extends BasePresenter implements AddUserEvent {
    private Context mContext;
    private IGroupShareEditView mView;
    private long mGroupId;

    private IDeviceShareUseCase mDeviceShareUseCase;

    /**
     * initData reads the group id first. If the use-case service is not found, getData and
     * removeItem quietly do nothing.
     */
    public GroupShareEditPresenter(Context context, IGroupShareEditView view){
        mContext = context;
        mView = view;
        initData();
        ThingSdk.getEventBus().register(this);
        AbsDeviceShareUseCaseService absDeviceShareUseCaseService = MicroContext.findServiceByInterface(AbsDeviceShareUseCaseService.class.getName());
        if (absDeviceShareUseCaseService != null) {
            mDeviceShareUseCase = absDeviceShareUseCaseService.obtainDeviceShareUseCase();
        }
    }

    /**
     * The share screen's result comes back as request code 1004, which onActivityResult turns into
     * a reload.
     */
    private void gotoShare() {
        Intent intent = new Intent(mContext, AddNewPersonShareActivity.class);
        intent.putExtra("add share user type", 65538);
        intent.putExtra("groups list to share", mGroupId);
        ((Activity) mContext).startActivityForResult(intent, 1004);
    }

    /**
     * Returns without feedback when the group is not cached or has no devices. If any member
     * device is Bluetooth with a Wi-Fi product, a confirm dialog comes first; otherwise the share
     * screen opens at once.
     */
    public void addShare() {
        GroupBean groupBean = getGroupBean(mGroupId);
        if (groupBean == null) {
            return;
        }
        List<String> devIds = groupBean.getDevIds();
        if (devIds == null || devIds.isEmpty()) {
            return;
        }
        boolean hasDeviceOffline = false;
        for (String devId : devIds) {
            DeviceBean bean = DeviceShareDataHelper.getDeviceBean(devId);
            // Stops at the first such device, so a group of three with one Bluetooth and Wi-Fi
            // device shows the dialog once.
            if (bean != null && bean.isBluetooth() && bean.getProductBean().hasWifi()) {
                hasDeviceOffline = true;
                break;
            }
        }
        if (hasDeviceOffline) {//Prompt when choosing to ble_wifi
            FamilyDialogUtils.showConfirmAndCancelDialog(mContext, "",
                    mContext.getString(
                            R.string.share_ble_wifi_group_offline_tip),
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            gotoShare();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
        } else {
            gotoShare();
        }
    }

    public void getData(){
        // Logs under the literal tag "TAG".
        L.d("TAG","mGroupId: " + mGroupId);
        if (mDeviceShareUseCase == null) {
            return;
        }
        mDeviceShareUseCase.getGroupSharedUserList(mGroupId, new IThingResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                // The page loading view is hidden on both paths. On error the view receives null
                // instead of an empty list.
                ProgressUtils.hideLoadingViewInPage();
                mView.updateShareList(null);
                ToastUtil.showToast(mContext,errorMessage);
            }

            @Override
            public void onSuccess(List<SharedUserInfoBean> list) {
                ProgressUtils.hideLoadingViewInPage();
                mView.updateShareList(toShareUserInfoList(list));
            }
        });
    }

    /**
     * infoBeans must not be null, since a for-each over null throws NullPointerException. Order is
     * kept one to one.
     */
    private static List<SharedUserInfoExtBean> toShareUserInfoList(List<SharedUserInfoBean> infoBeans) {
        List<SharedUserInfoExtBean> shareUserInfoBeans = new ArrayList<>();
        for (SharedUserInfoBean bean : infoBeans) {
            shareUserInfoBeans.add(toSharedUserInfoBean(bean));
        }
        return shareUserInfoBeans;
    }

    private static SharedUserInfoExtBean toSharedUserInfoBean(SharedUserInfoBean infoBean) {
        // A fastjson round trip copies the fields whose names match. The fields named differently
        // are then set by hand: memeberId goes to id, iconUrl to headPic, remarkName to name and
        // homeId to gid.
        SharedUserInfoExtBean bean = JSON.parseObject(JSON.toJSONString(infoBean), SharedUserInfoExtBean.class);
        bean.setId(infoBean.getMemeberId());
        bean.setHeadPic(infoBean.getIconUrl());
        bean.setName(infoBean.getRemarkName());
        bean.setUsername(infoBean.getUserName());
        bean.setGid(infoBean.getHomeId());
        bean.setMobile(infoBean.getMobile());
        return bean;
    }

    /**
     * The user's name is formatted into the delete_member_tips text, and only confirming the
     * dialog calls removeItem.
     */
    public void onDeleteItem(SharedUserInfoExtBean bean) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.thing_simple_confirm_title),
                String.format(mContext.getString(R.string.delete_member_tips), bean.getName()),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        removeItem(bean);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThingSdk.getEventBus().unregister(this);
    }

    /**
     * Public and without a dialog. On success the list is fetched again instead of removing the
     * row locally.
     */
    public void removeItem(SharedUserInfoExtBean bean) {
        if (mDeviceShareUseCase == null) {
            return;
        }
        mDeviceShareUseCase.removeGroupUserShare(mGroupId, bean.getId(), new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil.showToast(mContext,errorMessage);
            }

            @Override
            public void onSuccess() {
                getData();
            }
        });
    }

    private GroupBean getGroupBean(long groupId) {
        return DeviceShareDataHelper.getGroupBean(groupId);
    }

    public void initData() {
        // The group id is -1 when the intent lacks the extra.
        mGroupId = ((Activity)mContext).getIntent().getLongExtra("intent_groupid", -1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code, including a cancel, reloads the list.
        if (requestCode == 1004) {
            getData();
        }
    }

    @Override
    public void onEvent(AddUserEventModel addUserEventModel) {
        getData();
    }
}
