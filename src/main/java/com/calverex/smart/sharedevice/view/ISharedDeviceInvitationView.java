package com.calverex.smart.sharedevice.view;

import com.calverex.smart.device.share.bean.ShareShortLinkResult;

/** The invitation to a shared device, as the receiver sees it. */
public interface ISharedDeviceInvitationView {

    void hideLoading();

    void showLoading();

    void showLoading(int messageId);

    void showToast(int messageId);

    void showToast(String message);

    void showReceivedSuccessTip();

    void finishActivity();

    void showDeviceInvitationDialog(ShareShortLinkResult bean);
}
