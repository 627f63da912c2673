package com.calverex.smart.device.group;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.detail.bean.InstructionBean;
import com.calverex.smart.device.detail.bean.RecommendGoodsBean;
import com.calverex.smart.device.detail.bean.ShareInfoBean;
import com.calverex.smart.device.detail.bean.ThirdControlInnerBean;

import java.util.ArrayList;

/** The device and group detail pages' cloud calls: sharing, the product's manual and goods, remote controls, voice services. */
public interface IDeviceDetailManager {
    /** Who shared the device with the user. */
    void getShareDevSourceInfo(String deviceId, Business.ResultListener<ShareInfoBean> listener);

    /** Who shared the group with the user. */
    void getShareGroupSourceInfo(long groupId, Business.ResultListener<ShareInfoBean> listener);

    /** Gives back a group shared with the user. */
    void removeShareGroup(long groupId, Business.ResultListener<Boolean> listener);

    void isContainProductSpecification(String productId, Business.ResultListener<InstructionBean> listener);

    void isSupportMall(String countryCode, String productId, Business.ResultListener<RecommendGoodsBean> listener);

    void isSupportShareByDeviceId(String deviceId, Business.ResultListener<Integer> listener);

    void isSupportRemoteControlByDeviceId(String deviceId, Business.ResultListener<Boolean> listener);

    /** The third-party (voice) services that can control devices. */
    void getThirdControlList(Business.ResultListener<ArrayList<ThirdControlInnerBean>> listener);

    void onDestroy();
}
