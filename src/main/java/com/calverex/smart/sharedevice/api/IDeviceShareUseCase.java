package com.calverex.smart.sharedevice.api;

import com.calverex.smart.device.share.bean.SharedUserInfoListBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;

/** The device and group sharing steps the share pages run. resType 1 is a device, 2 a group. */
public interface IDeviceShareUseCase {
    void checkDeviceSupportShare(String resId, int resType, IThingResultCallback<Boolean> callback);

    /** How many more accounts the device can be shared with; -1 when there is no limit. */
    void getDeviceLeftShareCount(String resId, int resType, IThingResultCallback<Long> callback);

    void getDevSharedUserList(String resId, int resType, int page, int pageSize, IThingResultCallback<SharedUserInfoListBean> callback);

    void updateSharedUserInfo(long relationId, String resId, int resType, int shareMode, long endTime, IResultCallback callback);

    void getGroupSharedUserList(long groupId, IThingResultCallback<List<SharedUserInfoBean>> callback);

    void removeGroupUserShare(long groupId, long relationId, IResultCallback callback);
}
