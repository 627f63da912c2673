package com.calverex.smart.sharedevice.view;

import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;

import java.util.List;

/** The page of all recent share contacts. */
public interface IMoreContractInfoView {
    void deleteSharedContractSuccess(int position);

    void queryDevUserListSuccess(List<ShareDevicesContactListResultBean.ContactBean> list);

    void sharedDeviceFailed(String errorCode, String errorMsg);

    void sharedDeviceSuccess();
}
