package com.calverex.smart.sharedevice.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.businessinject.api.bean.SubSpaceBean;
import com.calverex.smart.businessinject.api.cache.IThingRelationCacheByGid;
import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.bean.SharedDevicesInfoBean;
import com.calverex.smart.sharedevice.ui.AddShareDevicesActivity;
import com.calverex.smart.sharedevice.ui.UserShareDetailActivity;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.smart.sharedevice.view.ISelectShareDevsDetailsView;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.event.EventSender;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices of one share relation: those the user shares with a member (sent) or those a person
 * shared with the user in the current home (received), both from the cloud. A device tapped is
 * taken out of the share once confirmed; the member's name can be changed; more devices can be
 * shared with the member.
 */
public class ShareSentDevsPresenter extends BasePresenter {
    private final Activity mContext;
    private final ISelectShareDevsDetailsView mView;
    private final long mMemberId;
    private final String mUserName;
    private final boolean mReceived;
    private final ArrayList<String> mDevIds = new ArrayList<>();

    public ShareSentDevsPresenter(Context context, ISelectShareDevsDetailsView view) {
        mContext = (Activity) context;
        mView = view;
        Intent intent = mContext.getIntent();
        mMemberId = intent.getLongExtra(UserShareDetailActivity.INTENT_SHARE_RELATION_ID, -1);
        mUserName = intent.getStringExtra(UserShareDetailActivity.INTENT_SHARE_USERNAME);
        mReceived = intent.getIntExtra(UserShareDetailActivity.INTENT_SHARE_TYPE, -1) == UserShareDetailActivity.SHARE_TYPE_RECEIVE;
    }

    public void getData() {
        mView.setSharedUserInfo(mUserName, mUserName);
        IThingHomeDeviceShare share = DeviceShareDataHelper.getThingHomeDeviceShareClient();
        if (share == null) {
            return;
        }
        IThingResultCallback<List<String>> callback = new IThingResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                showDevices(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil.showToast(mContext, errorMessage);
            }
        };
        if (mReceived) {
            share.queryReceivedSharedDevIds(DeviceShareDataHelper.getCurrentRelationId(), mMemberId, callback);
        } else {
            share.queryMemberSharedDevIds(mMemberId, callback);
        }
    }

    private void showDevices(List<String> devIds) {
        mDevIds.clear();
        ArrayList<SharedDevicesInfoBean> list = new ArrayList<>();
        RelationBean home = DeviceShareDataHelper.getCurrentRelationBean();
        IThingRelationCacheByGid cache = DeviceShareDataHelper.getRelationCache();
        for (String devId : devIds == null ? new ArrayList<String>() : devIds) {
            DeviceBean device = DeviceShareDataHelper.getDeviceBean(devId);
            if (device == null) {
                continue;
            }
            mDevIds.add(devId);
            SharedDevicesInfoBean bean = new SharedDevicesInfoBean();
            bean.setDevId(devId);
            bean.setName(device.getName());
            bean.setIconUrl(device.getIconUrl());
            bean.setBelongHomeName(home == null ? null : home.getName());
            SubSpaceBean room = cache == null ? null : cache.getSubSpaceByDevice(0, devId);
            bean.setBelongRoomName(room == null ? null : room.getSpaceName());
            list.add(bean);
        }
        mView.updateShareDevsList(list);
    }

    /** Asks whether to stop sharing the device, and ends the share once confirmed. */
    public void onDeviceItemClick(final SharedDevicesInfoBean bean) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, String.format(mContext.getString(R.string.thing_sharedevice_remove_share_tip), bean.getName()), "",
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        removeShare(bean);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    private void removeShare(final SharedDevicesInfoBean bean) {
        IThingHomeDeviceShare share = DeviceShareDataHelper.getThingHomeDeviceShareClient();
        if (share == null) {
            return;
        }
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil.showToast(mContext, error);
            }

            @Override
            public void onSuccess() {
                mDevIds.remove(bean.getDevId());
                mView.onReceivedDevRemoved(bean);
                EventSender.updateSharedDeviceList();
            }
        };
        if (mReceived) {
            share.removeReceivedDevShare(bean.getDevId(), callback);
        } else {
            share.disableDevShare(bean.getDevId(), mMemberId, callback);
        }
    }

    /** Asks for the member's new name, starting from the name shown. */
    public void rename(String current) {
        FamilyDialogUtils.showInputDialog(mContext, mContext.getString(R.string.thing_device_share_user_name), "", "", current,
                new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String name) {
                        IThingHomeDeviceShare share = DeviceShareDataHelper.getThingHomeDeviceShareClient();
                        if (share != null) {
                            share.renameShareMember(mMemberId, name, new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    ToastUtil.showToast(mContext, error);
                                }

                                @Override
                                public void onSuccess() {
                                    mView.setSharedUserInfo(mUserName, name);
                                }
                            });
                        }
                        return true;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /** Opens the device picker to share more devices with the member; those shared already stay marked. */
    public void gotoAddShareDeviceActivity() {
        Intent intent = new Intent(mContext, AddShareDevicesActivity.class);
        intent.putExtra(AddShareDevicesActivity.INTENT_ACTION_TYPE, AddShareDevicesActivity.INTENT_ACTION_TYPE_ADD_DEVICES);
        intent.putExtra(AddShareDevicesActivity.INTENT_ACTION_USER_ID, mMemberId);
        intent.putStringArrayListExtra(AddShareDevicesActivity.INTENT_ACTION_DEVICE_SHARED_LIST, new ArrayList<>(mDevIds));
        ActivityUtils.startActivity(mContext, intent, 0, false);
    }
}
