package com.calverex.smart.sharedevice.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.share.bean.AcceptShareRequestBean;
import com.calverex.smart.device.share.bean.ShareShortLinkResult;
import com.calverex.smart.device.share.bean.ShortLinkScanBean;

import share.ShareManagerImpl;

/**
 * Answers through the handler: 18 (obj the invitation url) or 19 (obj the error message) for a
 * resolved short code; 2 or 3 (a Result) for the invitation fetched; 4 or 5 for it accepted.
 */
public class DeviceInvitationModel extends BaseModel implements IDeviceInvitationModel {

    private final ShareManagerImpl mShareManager = new ShareManagerImpl();

    public DeviceInvitationModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void resolveShortLinkInfo(String shortCode) {
        mShareManager.parseShortLinkScanResult(shortCode, new Business.ResultListener<ShortLinkScanBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ShortLinkScanBean bizResult, String apiName) {
                mHandler.sendMessage(mHandler.obtainMessage(19, bizResponse.getErrorMsg()));
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ShortLinkScanBean bizResult, String apiName) {
                mHandler.sendMessage(mHandler.obtainMessage(18, bizResult == null ? null : bizResult.getUrl()));
            }
        });
    }

    @Override
    public void fetchDeviceInvitationInfo(String code) {
        mShareManager.parseSharedDeviceLinkResult(code, new Business.ResultListener<ShareShortLinkResult>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ShareShortLinkResult bizResult, String apiName) {
                resultError(3, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ShareShortLinkResult bizResult, String apiName) {
                resultSuccess(2, bizResult);
            }
        });
    }

    @Override
    public void acceptDeviceInvitation(AcceptShareRequestBean bean, String sharedId) {
        mShareManager.acceptSharedDevice(bean, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultError(5, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(4, sharedId);
            }
        });
    }

    @Override
    public void onDestroy() {
        mShareManager.onDestroy();
    }
}
