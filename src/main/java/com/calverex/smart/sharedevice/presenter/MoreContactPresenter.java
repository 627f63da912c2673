package com.calverex.smart.sharedevice.presenter;

import android.app.Activity;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.smart.sharedevice.view.IMoreContractInfoView;
import com.calverex.stencil.event.type.AddUserEventModel;

import java.util.Collections;

import share.ShareManagerImpl;

/**
 * All recent share contacts of the page's device (SHARE_DEVICE_ID), 20 a page: sharing the
 * device with one, or dropping one from the list.
 */
public class MoreContactPresenter extends BasePresenter {
    private static final int PAGE_SIZE = 20;

    private final IMoreContractInfoView mView;
    private final String mDevId;
    private final ShareManagerImpl mShareManager = new ShareManagerImpl();

    public MoreContactPresenter(Activity activity, IMoreContractInfoView view) {
        super(activity);
        mView = view;
        mDevId = activity.getIntent().getStringExtra("SHARE_DEVICE_ID");
    }

    public void refreshMoreContact(int page) {
        mShareManager.queryShareDeviceContactListByPage(page, PAGE_SIZE, new Business.ResultListener<ShareDevicesContactListResultBean>() {
            @Override
            public void onFailure(BusinessResponse response, ShareDevicesContactListResultBean result, String apiName) {
                mView.sharedDeviceFailed(response == null ? null : response.getErrorCode(), response == null ? null : response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ShareDevicesContactListResultBean result, String apiName) {
                if (result != null && result.getList() != null) {
                    mView.queryDevUserListSuccess(result.getList());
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
