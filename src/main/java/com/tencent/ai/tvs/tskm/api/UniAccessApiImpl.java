package com.tencent.ai.tvs.tskm.api;

import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.base.util.WupEnumUtil;
import com.tencent.ai.tvs.base.wup.WupManager;
import com.tencent.ai.tvs.core.account.AuthDelegate;
import com.tencent.ai.tvs.core.account.TVSAccountInfo;
import com.tencent.ai.tvs.core.common.TVSDevice;
import com.tencent.ai.tvs.env.ELoginPlatform;
import com.tencent.ai.tvs.tskm.TVSTSKM;

import SmartService.AIAccountBaseInfo;
import SmartService.AIDeviceBaseInfo;
import SmartService.DeviceIdentity;
import SmartService.TskmRequest;
import SmartService.TskmResponse;

/**
 * Stand-in for the TVS SDK's unified-access API (com.tencent.ai.tvs, not served): sends the request
 * to "AppLogicServer.tskmUniAccess" with the signed-in account of the auth delegate, and hands the
 * callback the server's retCode, errMsg and JSON result, or the transport error.
 */
public class UniAccessApiImpl implements UniAccessApi {

    private static final String TAG = "UniAccessApiImpl";

    private final WupManager wupManager = new WupManager();
    private final AuthDelegate authDelegate;

    public UniAccessApiImpl(AuthDelegate authDelegate) {
        this.authDelegate = authDelegate;
    }

    @Override
    public void sendUniAccessRequest(TVSDevice device, String category, String operCode, String params, final TVSTSKM.TSKMCallback callback) {
        TskmRequest request = new TskmRequest();
        AIAccountBaseInfo accountBaseInfo = new AIAccountBaseInfo();
        TVSAccountInfo accountInfo = authDelegate != null ? authDelegate.getAccountInfo() : null;
        if (accountInfo != null && accountInfo.getPlatform() != null) {
            accountBaseInfo.eAcctType = ELoginPlatform.toInternalEnum(accountInfo.getPlatform());
            accountBaseInfo.iTokenType = WupEnumUtil.toTokenTypeEnum(accountInfo.getPlatform());
            accountBaseInfo.strAppId = accountInfo.getAppId();
            accountBaseInfo.strAcctId = accountInfo.getOpenID();
            accountBaseInfo.strAccessToken = accountInfo.getAccessToken();
        }
        request.sAccountBaseInfo = accountBaseInfo;
        request.sDeviceBaseInfo = new AIDeviceBaseInfo();
        request.strDomain = category;
        request.strIntent = operCode;
        request.strJsonBlobInfo = params;
        request.devIdentity = new DeviceIdentity(device.dsn, device.productID);
        wupManager.sendOneOneRequest("AppLogicServer", "tskmUniAccess",
                "req", request,
                "rsp", new TskmResponse(), new WupManager.WupOneOneCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        TskmResponse response = (TskmResponse) data;
                        if (response.retCode != 0) {
                            DMLog.e(TAG, "sendUniAccessRequest: retCode = [" + response.retCode + "], errMsg = [" + response.errMsg + "]");
                        }
                        callback.onResult(response.retCode, response.errMsg, response.strJsonBlobInfo);
                    }

                    @Override
                    public void onError(int code, String message) {
                        DMLog.e(TAG, "sendUniAccessRequest: code = [" + code + "], message = [" + message + "]");
                        callback.onResult(code, message, null);
                    }
                });
    }
}
