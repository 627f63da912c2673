package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.List;

/** Sharing of devices between users of the cloud. */
public interface IThingHomeDeviceShare {
    /** Gives back a device another user shared with this one. */
    void removeReceivedDevShare(String devId, IResultCallback callback);

    /** Shares the devices of a home with the account (phone or e-mail) given with its country code. */
    void shareDevicesWithAccount(long homeId, String countryCode, String account, List<String> devIds, IResultCallback callback);

    /** Shares a device group of a home with the account given with its country code. */
    void shareGroupWithAccount(long homeId, String countryCode, String account, long groupId, IResultCallback callback);

    /** Ends the share of a device with a member (by the share's relation id). */
    void disableDevShare(String devId, long relationId, IResultCallback callback);

    /** Shares more devices with a member already shared with (by the member's relation id). */
    void addShareWithMemberId(long memberId, List<String> devIds, IResultCallback callback);

    /** The ids of the devices shared with a member (by the member's relation id). */
    void queryMemberSharedDevIds(long memberId, IThingResultCallback<List<String>> callback);

    /** The members the devices of a home are shared with. */
    void queryUserShareList(long homeId, IThingResultCallback<List<SharedUserInfoBean>> callback);

    /** The people who shared devices of a home with the user (each with a relation id of its own). */
    void queryShareReceivedUserList(long homeId, IThingResultCallback<List<SharedUserInfoBean>> callback);

    /** The ids of the devices of a home that a person (by the relation id of the received list) shared with the user. */
    void queryReceivedSharedDevIds(long homeId, long memberId, IThingResultCallback<List<String>> callback);

    /** Sets the name the user gives a member shared with. */
    void renameShareMember(long memberId, String name, IResultCallback callback);
}
