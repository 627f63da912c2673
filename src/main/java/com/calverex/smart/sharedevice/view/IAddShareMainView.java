package com.calverex.smart.sharedevice.view;

import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;

/** The page that shares a device: by app account, with a recent contact, or through other apps. */
public interface IAddShareMainView {
    void sharedDeviceSuccess();

    void sharedDeviceFailed(String errorCode, String errorMsg);

    void deleteSharedContractSuccess(int position);

    String getSharedNum();

    void queryDevUserListSuccess(ShareDevicesContactListResultBean bean);

    void queryDevUserListFailed(String errorMsg);

    void setDeviceCanSharedCount(Long canShareCount);
}
