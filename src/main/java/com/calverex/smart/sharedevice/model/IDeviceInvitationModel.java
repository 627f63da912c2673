package com.calverex.smart.sharedevice.model;

import com.calverex.smart.device.share.bean.AcceptShareRequestBean;

/** A received device share: its short code resolved, its invitation fetched and accepted. */
public interface IDeviceInvitationModel {

    void resolveShortLinkInfo(String shortCode);

    void fetchDeviceInvitationInfo(String code);

    void acceptDeviceInvitation(AcceptShareRequestBean bean, String sharedId);

    void onDestroy();
}
