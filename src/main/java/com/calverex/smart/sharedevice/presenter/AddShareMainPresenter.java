package com.calverex.smart.sharedevice.presenter;

import android.app.Activity;
import android.content.Intent;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.device.share.bean.ShareDeviceLinkResultBean;
import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.api.bean.BaseShareChannel;
import com.calverex.smart.sharedevice.ui.AddNewPersonShareActivity;
import com.calverex.smart.sharedevice.utils.ChannelShareHelper;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.smart.sharedevice.view.IAddShareMainView;
import com.calverex.smart.sharemanager.constant.ShareType;
import com.calverex.smart.sharemanager.ui.ShareToolHelper;
import com.calverex.stencil.event.type.AddUserEventModel;

import java.util.ArrayList;
import java.util.Collections;

import share.ShareManagerImpl;

/**
 * The share page's steps for one device (intent_devid): how many more shares it may have, the
 * recent share contacts, sharing with a contact's account, and the page that shares with an
 * account typed in.
 */
public class AddShareMainPresenter extends BasePresenter {
    /** Request code of the page that shares with an account typed in. */
    public static final int REQUEST_ADD_NEW_PERSON = 100;

    private final Activity mActivity;
    private final IAddShareMainView mView;
    private final String mDevId;
    private final ShareManagerImpl mShareManager = new ShareManagerImpl();

    public AddShareMainPresenter(Activity activity, IAddShareMainView view) {
        super(activity);
        mActivity = activity;
        mView = view;
        mDevId = activity.getIntent().getStringExtra("intent_devid");
    }

    public String getDeviceId() {
        return mDevId;
    }

    public DeviceBean getDeviceBean() {
        return DeviceShareDataHelper.getDeviceBean(mDevId);
    }

    /** The apps the device can be shared through (the account share has its own row). */
    public ArrayList<BaseShareChannel> getShareTypeItems() {
        return ChannelShareHelper.convertToInnerShareChannelList(mActivity, ShareToolHelper.INSTANCE.getShareTypeItems(true));
    }

    public void getDeviceCanSharedCount() {
        mShareManager.querySharedCount(mDevId, 1, new Business.ResultListener<Long>() {
            @Override
            public void onFailure(BusinessResponse response, Long result, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse response, Long result, String apiName) {
                if (result != null) {
                    mView.setDeviceCanSharedCount(result);
                }
            }
        });
    }

    /** A page (from 1) of the recent share contacts, 20 a page: the page shows four and offers the rest. */
    public void queryDevShareTotalUserList(int page) {
        mShareManager.queryShareDeviceContactListByPage(page, 20, new Business.ResultListener<ShareDevicesContactListResultBean>() {
            @Override
            public void onFailure(BusinessResponse response, ShareDevicesContactListResultBean result, String apiName) {
                mView.queryDevUserListFailed(response == null ? null : response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ShareDevicesContactListResultBean result, String apiName) {
                if (result != null) {
                    mView.queryDevUserListSuccess(result);
                }
            }
        });
    }

    public void deleteSharedContract(String uid, int position) {
        mShareManager.deleteSharedContact(uid, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                mView.sharedDeviceFailed(response == null ? null : response.getErrorCode(), response == null ? null : response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                mView.deleteSharedContractSuccess(position);
            }
        });
    }

    /**
     * Has the cloud make a link that shares this device with up to count accounts, and hands the
     * link to the app of the channel chosen.
     */
    public void createSharedLink(BaseShareChannel channel, int count) {
        mShareManager.createShareLink(mDevId, 1, DeviceShareDataHelper.getCurrentRelationId(), channel.getShareChannel(), count,
                new Business.ResultListener<ShareDeviceLinkResultBean>() {
                    @Override
                    public void onFailure(BusinessResponse response, ShareDeviceLinkResultBean result, String apiName) {
                        mView.sharedDeviceFailed(response == null ? null : response.getErrorCode(), response == null ? null : response.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, ShareDeviceLinkResultBean result, String apiName) {
                        if (result == null || result.getShareUrl() == null) {
                            return;
                        }
                        ShareType type = ChannelShareHelper.getShareTypeByChannel(ChannelShareHelper.getShareChannelType(channel));
                        ShareToolHelper.INSTANCE.launchSharePlatform(mActivity, type == null ? ShareType.TYPE_MORE : type, result.getShareUrl());
                    }
                });
    }

    /** Opens the page that shares this device with an account typed in. */
    public void addNewPerson() {
        ArrayList<String> devIds = new ArrayList<>(Collections.singletonList(mDevId));
        Intent intent = new Intent(mActivity, AddNewPersonShareActivity.class);
        intent.putStringArrayListExtra(AddNewPersonShareActivity.DEVICES_LIST_TO_SHARE, devIds);
        intent.putExtra(AddNewPersonShareActivity.ADD_SHARE_USER_TYPE, AddNewPersonShareActivity.ADD_DEV_SHARE_USER_TYPE);
        mActivity.startActivityForResult(intent, REQUEST_ADD_NEW_PERSON);
    }

    /** Shares this device with a recent contact's account. */
    public void addDevsToMember(ShareDevicesContactListResultBean.ContactBean contactBean) {
        IThingHomeDeviceShare share = DeviceShareDataHelper.getThingHomeDeviceShareClient();
        if (share == null) {
            return;
        }
        User user = DeviceShareDataHelper.getCurrentUser();
        String countryCode = user == null ? "" : user.getPhoneCode();
        share.shareDevicesWithAccount(DeviceShareDataHelper.getCurrentRelationId(), countryCode, contactBean.getUsername(),
                Collections.singletonList(mDevId), new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        mView.sharedDeviceFailed(code, error);
                    }

                    @Override
                    public void onSuccess() {
                        ThingSdk.getEventBus().post(new AddUserEventModel());
                        mView.sharedDeviceSuccess();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mShareManager.onDestroy();
    }
}
