/*
 * Runs account operations against remote services: it builds request structs, sends each through
 * one shared WupManager, and turns each decoded response into one onSuccess or onError call on the
 * caller's callback. Login, refresh and QQOpen token refresh all go through manageAccount, which
 * picks the account-info builder by isLogin, adds a JSON blob for WX, and checks the response in a
 * fixed order before filling a ManageAcctResult. Refresh and the app IDs come from the
 * AccountInfoManager passed to the constructor, while the captcha and phone-binding calls read the
 * current account from LoginProxy's auth delegate instead. Failures found locally or in a response
 * body become negative codes such as -233002, while transport errors keep the code WupManager
 * reports.
 */
package com.tencent.ai.tvs.core.account.api;

import SmartService.AIAccountBaseInfo;
import SmartService.AIDeviceBaseInfo;
import SmartService.AcctRequest;
import SmartService.AcctResponse;
import SmartService.BindPhoneNumberReq;
import SmartService.BindPhoneNumberRsp;
import SmartService.CaptchaReq;
import SmartService.CaptchaRsp;
import SmartService.GetUserInfoReq;
import SmartService.GetUserInfoResp;
import SmartService.IDCenterIdStruct;
import SmartService.IDCenterTokenStruct;
import SmartService.QBIdRequest;
import SmartService.QBIdResponse;
import SmartService.SetUserInfoReq;
import SmartService.SetUserInfoResp;
import SmartService.UserInfo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.ai.tvs.LoginProxy;
import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.base.report.ExceptionReport;
import com.tencent.ai.tvs.base.report.NewReportManager;
import com.tencent.ai.tvs.base.util.WupEnumUtil;
import com.tencent.ai.tvs.base.wup.WupManager;
import com.tencent.ai.tvs.core.account.AccountInfoManager;
import com.tencent.ai.tvs.core.account.TVSAccountInfo;
import com.tencent.ai.tvs.core.account.TVSUserInfo;
import com.tencent.ai.tvs.core.common.ManageAcctResult;
import com.tencent.ai.tvs.core.common.TVSCallback;
import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.env.ELoginPlatform;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-call state in fields: each method builds fresh request and response objects, so the
 * two final fields are the only things calls share.
 */
public final class AccountApiImpl implements AccountApi {
    /**
     * Source of the stored platform, openId, tokens and app IDs used by refresh, login and
     * authenticate; requestCaptcha and bindPhoneNumber do not read it.
     */
    private final AccountInfoManager accountInfoManager;
    /**
     * Shared by every method; each call hands it a service name, a function name, the request and
     * response field names, and a callback that receives the decoded response.
     */
    private final WupManager wupManager;

    public AccountApiImpl(@NonNull AccountInfoManager accountInfoManager) {
        // Created here rather than passed in, so each AccountApiImpl instance sends through its
        // own WupManager.
        wupManager = new WupManager();
        this.accountInfoManager = accountInfoManager;
    }

    @Override
    public void login(
            ELoginPlatform platform,
            String authCode,
            String openId,
            String accessToken,
            @NonNull TVSCallback1<ManageAcctResult> callback) {
        // Login passes a null refreshToken. For WX only authCode reaches the request (inside the
        // blob) and openId/accessToken are ignored; for QQOpen openId/accessToken go into the
        // account info and authCode is ignored, because the blob is built only for WX.
        manageAccount(platform, true, openId, accessToken, null, authCode, callback);
    }

    @Override
    public void refresh(@NonNull TVSCallback1<ManageAcctResult> callback) {
        ELoginPlatform platformType = accountInfoManager.getPlatformType();
        // Fails fast with -233004 before any network call when no platform has been stored, so
        // manageAccount never receives a null platform from here.
        if (platformType == null) {
            DMLog.e("WupAuthApi", "tvsRefresh: code = [-233004]");
            callback.onError(-233004);
            return;
        }
        String openId = accountInfoManager.getOpenID();
        String accessToken = accountInfoManager.getAccessToken();
        String refreshToken = accountInfoManager.getRefreshToken();
        // The stored refreshToken only reaches the server for WX, via the blob; for QQOpen the
        // refresh relies on the openId and accessToken set by buildRefreshAccountInfo.
        manageAccount(platformType, false, openId, accessToken, refreshToken, null, callback);
    }

    /**
     * Shared path for login and refresh. On success the response passes three checks in order
     * (retCode is 0, the blob's Code is 200, and for QQOpen refresh only TokenOk is 1) before
     * results are parsed; any failed check logs, sends an ExceptionReport and returns -233002,
     * except a blob that is not valid JSON, which returns -233005.
     */
    private void manageAccount(
            @NonNull final ELoginPlatform platform,
            final boolean isLogin,
            final String openId,
            final String accessToken,
            final String refreshToken,
            final String authCode,
            @NonNull final TVSCallback1<ManageAcctResult> callback) {
        final AcctRequest request = new AcctRequest();

        // The two builders differ: the login one sets account id and token only for QQOpen and
        // asks for the platform-specific app ID, while the refresh one sets id and token for every
        // platform and uses the no-argument getAppID().
        request.sAccountBaseInfo =
                isLogin
                        ? buildLoginAccountInfo(platform, openId, accessToken)
                        : buildRefreshAccountInfo(platform, openId, accessToken);
        // build strJsonBlobInfo: only applicable to WX
        if (ELoginPlatform.WX == platform) {
            // Blob example: login gives {"code":"<authCode>"}, refresh gives
            // {"refreshToken":"<token>"}; for other platforms strJsonBlobInfo is left at its
            // default.
            request.strJsonBlobInfo = buildManageAcctBlob(isLogin, authCode, refreshToken);
        }
        // build sDeviceBaseInfo
        request.sDeviceBaseInfo = new AIDeviceBaseInfo();

        // The server echoes this value back in response.strLoginType, which becomes
        // ManageAcctResult.operType.
        request.strLoginType = isLogin ? "LOGIN" : "REFRESH";

        // The response is decoded into the fresh AcctResponse passed here, which onSuccess casts
        // back to AcctResponse.
        wupManager.sendOneOneRequest(
                "AppLogicServer",
                "manageAcct",
                "request",
                request,
                "response",
                new AcctResponse(),
                new WupManager.WupOneOneCallback() {
                    @Override
                    public void onSuccess(Object res) {
                        AcctResponse response = (AcctResponse) res;
                        // Check response.retCode
                        if (response.retCode != 0) {
                            DMLog.e(
                                    "WupAuthApi",
                                    "manageAccount: response.retCode = ["
                                            + response.retCode
                                            + "], response.errMsg = ["
                                            + response.errMsg
                                            + "], platform = ["
                                            + platform
                                            + "]");
                            NewReportManager.getInstance()
                                    .send(
                                            new ExceptionReport(
                                                    resolveErrorCode(platform, isLogin),
                                                    "retCode = " + response.retCode));
                            callback.onError(-233002);
                            return;
                        }
                        // Parse response.strJsonBlobInfo
                        JSONObject jsonObject;
                        try {
                            // All result fields live in this JSON blob rather than in typed
                            // response fields, so a blob that does not parse stops the whole call.
                            jsonObject = new JSONObject(response.strJsonBlobInfo);
                        } catch (JSONException e) {
                            DMLog.e(
                                    "WupAuthApi",
                                    "manageAccount: code = [-233005], message = [Failed to parse JSON: "
                                            + response.strJsonBlobInfo
                                            + "], platform = ["
                                            + platform
                                            + "]");
                            NewReportManager.getInstance()
                                    .send(
                                            new ExceptionReport(
                                                    resolveErrorCode(platform, isLogin),
                                                    "fail to parse strJsonBlobInfo"));
                            callback.onError(-233005);
                            return;
                        }
                        // Check Code in strJsonBlobInfo
                        int code = jsonObject.optInt("Code");
                        if (code != 200) {
                            DMLog.e(
                                    "WupAuthApi",
                                    "manageAccount: response.strJsonBlobInfo.Code = ["
                                            + code
                                            + "], response.errMsg = ["
                                            + response.errMsg
                                            + "], platform = ["
                                            + platform
                                            + "]");
                            NewReportManager.getInstance()
                                    .send(
                                            new ExceptionReport(
                                                    resolveErrorCode(platform, isLogin),
                                                    "icode = " + code));
                            callback.onError(-233002);
                            return;
                        }
                        // Check TokenOK only applicable QQ_OPEN REFRESH
                        int tokenOK = jsonObject.optInt("TokenOk");
                        if (platform == ELoginPlatform.QQOpen && !isLogin && tokenOK != 1) {
                            DMLog.e(
                                    "WupAuthApi",
                                    "manageAccount: response.strJsonBlobInfo.TokenOk = ["
                                            + tokenOK
                                            + "], response.errMsg = ["
                                            + response.errMsg
                                            + "], platform = ["
                                            + platform
                                            + "]");
                            NewReportManager.getInstance()
                                    .send(
                                            new ExceptionReport(
                                                    resolveErrorCode(platform, false),
                                                    "tokenOk = " + tokenOK));
                            callback.onError(-233002);
                            return;
                        }
                        // Build ManageAcctResult
                        ManageAcctResult manageAcctResult = new ManageAcctResult();
                        manageAcctResult.operType = response.strLoginType;
                        if (platform == ELoginPlatform.WX) {
                            manageAcctResult.tvsID = jsonObject.optString("TvsId");
                            manageAcctResult.openID = jsonObject.optString("OpenId");
                            manageAcctResult.accessToken = jsonObject.optString("AccessToken");
                            manageAcctResult.refreshToken = jsonObject.optString("RefreshToken");
                            manageAcctResult.expireTime = jsonObject.optLong("ExpireTime");
                            manageAcctResult.unionID = jsonObject.optString("UnionId");
                            manageAcctResult.headImgUrl = jsonObject.optString("HeadImgUrl");
                            manageAcctResult.nickname = jsonObject.optString("NickName");
                            manageAcctResult.sex = jsonObject.optInt("Sex");
                        } else if (platform == ELoginPlatform.QQOpen) {
                            manageAcctResult.tvsID = jsonObject.optString("TvsId");
                        }
                        // Read for every platform, so phoneNumber is "" when the blob lacks it.
                        manageAcctResult.phoneNumber = jsonObject.optString("PhoneNumber");
                        // End of manageAccount
                        DMLog.i("WupAuthApi", "manageAccount: succeed");
                        callback.onSuccess(manageAcctResult);
                    }

                    // Transport-level failures pass the WupManager code through unchanged, and
                    // unlike the response checks above they send no ExceptionReport.
                    @Override
                    public void onError(int code, String message) {
                        DMLog.e(
                                "WupAuthApi",
                                "manageAccount: code = [" + code + "], message = [" + message + "]");
                        // End of manageAccount
                        callback.onError(code);
                    }

                    // Report code for a failed login or refresh on the given platform
                    private int resolveErrorCode(
                            @NonNull ELoginPlatform platform, boolean isLogin) {
                        int errorCode;
                        if (platform == ELoginPlatform.WX) {
                            errorCode =
                                    isLogin
                                            ? 20004
                                            : 20005;
                        } else {
                            errorCode =
                                    isLogin
                                            ? 20006
                                            : 20007;
                        }
                        return errorCode;
                    }
                });
    }

    /**
     * WX login sets only the account and token type numbers and carries its credential as the
     * authCode in the blob, whereas QQOpen login also sends openId and accessToken. An unexpected
     * platform is only logged and leaves the type fields at their defaults, yet the request is
     * still built and sent.
     */
    private AIAccountBaseInfo buildLoginAccountInfo(
            @NonNull ELoginPlatform platform,
            final String openId,
            final String accessToken) {
        AIAccountBaseInfo accountBaseInfo = new AIAccountBaseInfo();
        if (platform == ELoginPlatform.WX) {
            accountBaseInfo.eAcctType = 3;
            accountBaseInfo.iTokenType = 2;
        } else if (platform == ELoginPlatform.QQOpen) {
            accountBaseInfo.eAcctType = 2;
            accountBaseInfo.iTokenType = 7;
            accountBaseInfo.strAcctId = openId;
            accountBaseInfo.strAccessToken = accessToken;
        } else {
            DMLog.w("WupAuthApi", "buildAccountBaseInfoForLogin: Invalid platform [" + platform + "]");
        }

        // The app ID is looked up per platform for login, unlike the refresh builder.
        accountBaseInfo.strAppId = accountInfoManager.getAppID(platform);
        return accountBaseInfo;
    }

    /**
     * Builds the WX-only blob with exactly one key chosen by isLogin; with org.json a null value
     * leaves the key out, so a null authCode or refreshToken yields "{}".
     */
    private String buildManageAcctBlob(
            final boolean isLogin,
            final String authCode,
            final String refreshToken) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (isLogin) {
                jsonObject.put("code", authCode);
            } else {
                jsonObject.put("refreshToken", refreshToken);
            }
        } catch (JSONException ignored) {
        }
        return jsonObject.toString();
    }

    /**
     * Type numbers match the login builder for each platform, but here the account id and access
     * token are set for every platform, including an unexpected one, which is only logged.
     */
    private AIAccountBaseInfo buildRefreshAccountInfo(
            @NonNull ELoginPlatform platform,
            final String openId,
            final String accessToken) {
        AIAccountBaseInfo accountBaseInfo = new AIAccountBaseInfo();
        // build accountBaseInfo
        if (platform == ELoginPlatform.WX) {
            accountBaseInfo.eAcctType = 3;
            accountBaseInfo.iTokenType = 2;
        } else if (platform == ELoginPlatform.QQOpen) {
            accountBaseInfo.eAcctType = 2;
            accountBaseInfo.iTokenType = 7;
        } else {
            DMLog.w("WupAuthApi", "buildAccountBaseInfoForLogin: Invalid platform [" + platform + "]");
        }
        accountBaseInfo.strAcctId = openId;
        accountBaseInfo.strAccessToken = accessToken;
        // Uses the no-argument getAppID(), not the per-platform lookup used at login.
        accountBaseInfo.strAppId = accountInfoManager.getAppID();
        return accountBaseInfo;
    }

    /**
     * Exchanges a platform openid/access_token pair for an ID from the getQBId function of
     * DobbyIDCenter and returns response.stQBId.sQBId through the callback.
     */
    @Override
    public void authenticate(ELoginPlatform platform, String acctRet,
                             @NonNull final TVSCallback1<String> callback) {
        final QBIdRequest request = new QBIdRequest();
        String accessToken = null;
        String openId = null;

        // Malformed acctRet JSON is swallowed here; openId and accessToken then stay null and the
        // check below rejects the call with -233006.
        try {
            JSONObject jsonObject = new JSONObject(acctRet);
            openId = jsonObject.optString("openid");
            accessToken = jsonObject.optString("access_token");
        } catch (JSONException ignored) {
        }

        // optString returns "" for a missing key, so a JSON object lacking openid or access_token
        // also fails this check, before any request is built.
        if (platform == null || TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
            DMLog.e("WupAuthApi", "tvsAuth: code = [-233006], message = [invalid argument 'acctRet']");
            callback.onError(-233006);
            return;
        }

        IDCenterIdStruct idStruct = new IDCenterIdStruct();
        idStruct.sId = openId;
        // Id type is 2 for WX and 4 for every other platform; the token-map key below is 2 for WX
        // and 7 otherwise. Example: QQOpen gives eType 4 and key 7.
        idStruct.eType = platform == ELoginPlatform.WX ? 2 : 4;

        IDCenterTokenStruct tokenStruct = new IDCenterTokenStruct();
        tokenStruct.sToken = accessToken;
        tokenStruct.sAppID = accountInfoManager.getAppID(platform);
        tokenStruct.sOpenID = openId;

        // Single-entry map: only the current platform's token is sent.
        HashMap<Integer, IDCenterTokenStruct> tokenMap = new HashMap<>();
        tokenMap.put(platform == ELoginPlatform.WX ? 2 : 7, tokenStruct);

        request.stId = idStruct;
        request.mapTokens = tokenMap;

        wupManager.sendOneOneRequest(
                "DobbyIDCenter",
                "getQBId",
                "stReq",
                request,
                "stRsp",
                new QBIdResponse(),
                new WupManager.WupOneOneCallback() {
                    @Override
                    public void onSuccess(Object res) {
                        QBIdResponse response = (QBIdResponse) res;

                        // Both a non-zero retCode and an iCode other than 200 map to -233002; only
                        // a response passing both checks returns the ID.
                        if (response.stRspHeader.retCode != 0) {
                            DMLog.e("WupAuthApi", "tvsAuth: response.stRspHeader.retCode = [" + response.stRspHeader.retCode + "], response.stRspHeader.iCode = [" + response.stRspHeader.iCode + "], response.stRspHeader.sErrMessage = [" + response.stRspHeader.sErrMessage + "]");
                            callback.onError(-233002);
                            return;
                        }

                        if (response.stRspHeader.iCode != 200) {
                            DMLog.e("WupAuthApi", "tvsAuth: response.stRspHeader.retCode = [" + response.stRspHeader.retCode + "], response.stRspHeader.iCode = [" + response.stRspHeader.iCode + "], response.stRspHeader.sErrMessage = [" + response.stRspHeader.sErrMessage + "]");
                            callback.onError(-233002);
                            return;
                        }

                        DMLog.i("WupAuthApi", "tvsAuth: succeed");
                        callback.onSuccess(response.stQBId.sQBId);
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        // Transport failures keep WupManager's error code.
                        DMLog.e("WupAuthApi", "tvsAuth: code = [" + errorCode + "], message = [" + desc + "]");
                        callback.onError(errorCode);
                    }
                }
        );
    }

    @Override
    public void refreshQQOpenToken(
            String wsId,
            String openId,
            String token,
            @NonNull final TVSCallback callback) {
        // Runs the shared refresh path as a QQOpen refresh with the given openId and token;
        // refreshToken can be null because the blob is built only for WX. The ManageAcctResult is
        // discarded and only success or the error code is passed on.
        manageAccount(
                ELoginPlatform.QQOpen,
                false,
                openId,
                token,
                null,
                null,
                new TVSCallback1<ManageAcctResult>() {
                    @Override
                    public void onSuccess(@NonNull ManageAcctResult data) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int code) {
                        callback.onError(code);
                    }
                });
    }

    /**
     * Sends only the nickname and head image URL from userInfo; other TVSUserInfo fields are not
     * copied into the request.
     */
    @Override
    public void setUserInfo(final ELoginPlatform platform, String strAcctAppId, String strAcctId, TVSUserInfo userInfo, @NonNull final TVSCallback callback) {
        SetUserInfoReq setUserInfoReq = new SetUserInfoReq();
        UserInfo userInfoReq = new UserInfo();
        // The account type comes from ELoginPlatform.toInternalEnum, unlike the fixed type numbers
        // the manageAccount builders use.
        setUserInfoReq.eAcctType = ELoginPlatform.toInternalEnum(platform);
        userInfoReq.strNickName = userInfo.getNickName();
        userInfoReq.strHeadImageURL = userInfo.getHeadImgUrl();
        setUserInfoReq.strAcctAppId = strAcctAppId;
        setUserInfoReq.strAcctId = strAcctId;
        setUserInfoReq.userInfo = userInfoReq;

        wupManager.sendOneOneRequest(
                "DobbyAcctMap",
                "setUserInfo",
                "request",
                setUserInfoReq,
                "response",
                new SetUserInfoResp(),
                new WupManager.WupOneOneCallback() {
                    @Override
                    public void onSuccess(Object res) {
                        SetUserInfoResp response = (SetUserInfoResp) res;
                        // Check response.retCode
                        if (response.retCode != 0) {
                            DMLog.e(
                                    "WupAuthApi",
                                    "setUserInfo: response.retCode = ["
                                            + response.retCode
                                            + "], response.errMsg = ["
                                            + response.errMsg
                                            + "]");
                            // Unlike manageAccount, the server's retCode is handed to the caller
                            // as is instead of being mapped to -233002.
                            callback.onError(response.retCode);
                            return;
                        }

                        DMLog.i("WupAuthApi", "setUserInfo: succeed");
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        DMLog.e("WupAuthApi", "setUserInfo: code = [" + errorCode + "], message = [" + desc + "]");
                        callback.onError(errorCode);
                    }
                }
        );
    }

    /**
     * Looks up profile data by account id alone; the log tag queryUserInfoWithOpenId names this
     * same call.
     */
    @Override
    public void getUserInfo(String strAcctId, @NonNull final TVSCallback1<TVSUserInfo> callback) {
        GetUserInfoReq getUserInfoReq = new GetUserInfoReq();
        getUserInfoReq.strAcctId = strAcctId;

        wupManager.sendOneOneRequest(
                "DobbyAcctMap",
                "getUserInfo",
                "request",
                getUserInfoReq,
                "response",
                new GetUserInfoResp(),
                new WupManager.WupOneOneCallback() {
                    @Override
                    public void onSuccess(Object res) {
                        GetUserInfoResp response = (GetUserInfoResp) res;

                        // Check response.retCode
                        if (response.retCode != 0) {
                            DMLog.e(
                                    "WupAuthApi",
                                    "queryUserInfoWithOpenId: response.retCode = ["
                                            + response.retCode
                                            + "], response.errMsg = ["
                                            + response.errMsg
                                            + "]");
                            // As in setUserInfo, the server's retCode is passed through unchanged.
                            callback.onError(response.retCode);
                            return;
                        }
                        // Only nickname and head image URL are filled, so the other TVSUserInfo
                        // fields keep their defaults.
                        TVSUserInfo userInfoRsp = new TVSUserInfo();
                        userInfoRsp.setNickName(response.userInfo.strNickName);
                        userInfoRsp.setHeadImgUrl(response.userInfo.strHeadImageURL);

                        DMLog.i("WupAuthApi", "queryUserInfoWithOpenId: succeed");
                        // End of queryUserInfoWithOpenId
                        callback.onSuccess(userInfoRsp);
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        DMLog.e("WupAuthApi", "queryUserInfoWithOpenId: code = [" + errorCode + "], message = [" + desc + "]");
                        // End of queryUserInfoWithOpenId
                        callback.onError(errorCode);
                    }
                }
        );
    }

    /**
     * Unlike authenticate, credentials come from LoginProxy's current account info rather than
     * accountInfoManager, and both type numbers come from WupEnumUtil instead of fixed values. A
     * null platform fails with -233004 without logging.
     */
    @Override
    public void requestCaptcha(String phoneNumber, @NonNull final TVSCallback callback) {
        final TVSAccountInfo accountInfo = LoginProxy.getInstance().getAuthDelegate().getAccountInfo();
        if (accountInfo.getPlatform() == null) {
            callback.onError(-233004);
            return;
        }

        IDCenterTokenStruct tokenStruct = new IDCenterTokenStruct();
        ELoginPlatform platform = accountInfo.getPlatform();

        final IDCenterIdStruct idStruct = new IDCenterIdStruct();
        idStruct.sId = accountInfo.getOpenID();
        idStruct.eType = WupEnumUtil.toIdTypeEnum(platform);

        tokenStruct.sToken = accountInfo.getAccessToken();
        // App ID is taken from the account info itself, not looked up per platform.
        tokenStruct.sAppID = accountInfo.getAppId();
        tokenStruct.sOpenID = accountInfo.getOpenID();

        HashMap<Integer, IDCenterTokenStruct> tokenMap = new HashMap<>();
        tokenMap.put(WupEnumUtil.toTokenTypeEnum(platform), tokenStruct);

        CaptchaReq req = new CaptchaReq();
        req.stId = idStruct;
        req.mapTokens = tokenMap;
        // The phone number is sent as given; nothing here checks its format.
        req.sPhoneNumber = phoneNumber;

        wupManager.sendOneOneRequest(
                "DobbyIDCenter",
                "getCaptcha",
                "stReq",
                req,
                "stRsp",
                new CaptchaRsp(),
                new WupManager.WupOneOneCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        CaptchaRsp rsp = (CaptchaRsp) data;
                        // Success needs both retCode 0 and iCode 200; any other combination is
                        // reported as -233002 and the header values are not logged.
                        if (rsp.stRspHeader.retCode == 0 && rsp.stRspHeader.iCode == 200) {
                            callback.onSuccess();
                        } else {
                            callback.onError(-233002);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        // Transport failures pass WupManager's code through with no log line.
                        callback.onError(errorCode);
                    }
                });
    }

    @Override
    public void bindPhoneNumber(String phoneNumber, String captcha,
                                @NonNull final TVSCallback callback) {
        // Builds the same id struct and token map as requestCaptcha from LoginProxy's current
        // account, adding the captcha the user received; a null platform fails with -233004 before
        // any request.
        final TVSAccountInfo accountInfo = LoginProxy.getInstance().getAuthDelegate().getAccountInfo();
        if (accountInfo.getPlatform() == null) {
            callback.onError(-233004);
            return;
        }

        IDCenterTokenStruct tokenStruct = new IDCenterTokenStruct();
        ELoginPlatform platform = accountInfo.getPlatform();

        final IDCenterIdStruct idStruct = new IDCenterIdStruct();
        idStruct.sId = accountInfo.getOpenID();
        idStruct.eType = WupEnumUtil.toIdTypeEnum(platform);

        tokenStruct.sToken = accountInfo.getAccessToken();
        tokenStruct.sAppID = accountInfo.getAppId();
        tokenStruct.sOpenID = accountInfo.getOpenID();

        HashMap<Integer, IDCenterTokenStruct> tokenMap = new HashMap<>();
        tokenMap.put(WupEnumUtil.toTokenTypeEnum(platform), tokenStruct);

        BindPhoneNumberReq req = new BindPhoneNumberReq();
        req.stId = idStruct;
        req.mapTokens = tokenMap;
        req.sCaptcha = captcha;
        // Both the captcha and phone number are sent as given, with no local check.
        req.sPhoneNumber = phoneNumber;

        wupManager.sendOneOneRequest(
                "DobbyIDCenter",
                "bindPhoneNumber",
                "stReq",
                req,
                "stRsp",
                new BindPhoneNumberRsp(),
                new WupManager.WupOneOneCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        BindPhoneNumberRsp rsp = (BindPhoneNumberRsp) data;

                        // Unlike requestCaptcha, iCode is not checked here: success needs retCode
                        // 0 and iBindOK equal to 1, and anything else becomes -233002.
                        if (rsp.stRspHeader.retCode == 0 && rsp.iBindOK == 1) {
                            callback.onSuccess();
                        } else {
                            callback.onError(-233002);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                       // Transport failures keep WupManager's error code and are not logged.
                       callback.onError(errorCode);
                    }
                });
    }
}
