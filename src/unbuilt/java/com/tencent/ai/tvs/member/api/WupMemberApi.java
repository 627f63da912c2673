/*
 * Serves membership queries over WUP: each method reads the current account from the auth delegate
 * and fills a request with account fields, the dsn and an app key derived from the product ID,
 * then sends it through WupManager. The response callback turns server codes and fields into the
 * caller's TVSCallback3 result or error code. Both methods return early with -233004 when the
 * account has no platform.
 */
package com.tencent.ai.tvs.member.api;

import SmartService.QueryDeviceStatusReq;
import SmartService.QueryDeviceStatusRsp;
import SmartService.QueryMemberStatusReq;
import SmartService.QueryMemberStatusRsp;

import androidx.annotation.NonNull;

import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.base.util.TvsDeviceUtil;
import com.tencent.ai.tvs.base.wup.WupManager;
import com.tencent.ai.tvs.core.account.AuthDelegate;
import com.tencent.ai.tvs.core.account.TVSAccountInfo;
import com.tencent.ai.tvs.core.common.TVSCallback3;
import com.tencent.ai.tvs.env.ELoginPlatform;
import com.tencent.ai.tvs.member.DateUnit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WupMemberApi implements MemberApi {
    private static final String TAG = "WupMemberApi";

    private WupManager wupManager = new WupManager();

    private final AuthDelegate authDelegate;

    public WupMemberApi(AuthDelegate authDelegate) {
        this.authDelegate = authDelegate;
    }

    @Override
    public void getDeviceStatus(String productID, String dsn, @NonNull final TVSCallback3<Boolean, Integer, DateUnit> callback) {
        // Read on every call, so the request carries whichever account is current at call time.
        TVSAccountInfo accountInfo = authDelegate.getAccountInfo();

        if (accountInfo.getPlatform() == null) {
            DMLog.e(TAG, "getDeviceStatus: code = [" + -233004 + "]");
            callback.onError(-233004);
            return;
        }

        QueryDeviceStatusReq req = new QueryDeviceStatusReq();
        req.eMemberType = 1;
        req.eAcctType = ELoginPlatform.toInternalEnum(accountInfo.getPlatform());
        req.sAcctAppId = accountInfo.getAppId();
        req.sAcctOpenId = accountInfo.getOpenID();
        req.sAcctToken = accountInfo.getAccessToken();
        req.sQBId = accountInfo.getTvsID();
        req.sDevId = dsn;
        // The app key comes from productID; the dsn is sent unchanged as the device ID.
        req.sAppKey = TvsDeviceUtil.getAppKey(productID);

        // Arguments are the service and function names, the request and response keys, an empty
        // response object of the expected type, and the callback; onSuccess casts the result back
        // to that type.
        wupManager.sendOneOneRequest("DobbyCPMember", "getDeviceStatus", "stReq", req, "stRsp", new QueryDeviceStatusRsp(), new WupManager.WupOneOneCallback() {

            @Override
            public void onSuccess(Object response) {

                handleDeviceStatusRsp((QueryDeviceStatusRsp) response);
            }

            private void handleDeviceStatusRsp(QueryDeviceStatusRsp response) {

                // A nonzero iCode is passed on as the error code; sErrMsg is only logged.
                if (response.iCode != 0) {

                    DMLog.e(TAG, "getDeviceStatus: response.iCode = [" + response.iCode + "], response.sErrMsg = [" + response.sErrMsg + "]");

                    callback.onError(response.iCode);
                    return;
                }

                DMLog.i(TAG, "getDeviceStatus: succeed");
                // iStatus 1 gives true and anything else false; eAmtUnit 1 gives YEAR and anything
                // else MONTH. Example: iStatus 1, iAmt 12 and eAmtUnit 0 give (true, 12, MONTH).
                callback.onSuccess(response.iStatus == 1, response.iAmt, response.eAmtUnit == 1 ? DateUnit.YEAR : DateUnit.MONTH);
            }

            // Transport-level failure: the code is forwarded and the message is dropped.
            @Override
            public void onError(int i, String s) {

                DMLog.e(TAG, "getDeviceStatus: code = [" + i + "], message = [" + s + "]");

                callback.onError(i);
            }
        });
    }

    @Override
    public void getMemberStatus(String productID, String dsn, @NonNull final TVSCallback3<Boolean, Date, Date> callback) {
        TVSAccountInfo accountInfo = authDelegate.getAccountInfo();

        if (accountInfo.getPlatform() == null) {
            DMLog.e(TAG, "getMemberStatus: code = [" + -233004 + "]");
            callback.onError(-233004);
            return;
        }

        QueryMemberStatusReq req = new QueryMemberStatusReq();

        req.eMemberType = 1;
        req.eAcctType = ELoginPlatform.toInternalEnum(accountInfo.getPlatform());
        req.sAcctAppId = accountInfo.getAppId();
        req.sAcctOpenId = accountInfo.getOpenID();
        req.sAcctToken = accountInfo.getAccessToken();
        req.sQBId = accountInfo.getTvsID();

        req.sDevId = dsn;
        req.sAppKey = TvsDeviceUtil.getAppKey(productID);

        wupManager.sendOneOneRequest("DobbyCPMember", "getMemberStatus", "stReq", req, "stRsp", new QueryMemberStatusRsp(), new WupManager.WupOneOneCallback() {

            @Override
            public void onSuccess(Object response) {

                handleMemberStatusRsp((QueryMemberStatusRsp) response);
            }

            private void handleMemberStatusRsp(QueryMemberStatusRsp response) {

                if (response.iCode != 0) {

                    DMLog.e(TAG, "getMemberStatus: response.iCode = [" + response.iCode + "], response.sErrMsg = [" + response.sErrMsg + "]");

                    callback.onError(response.iCode);

                    return;
                }

                // Only iVIP 1 needs dates; any other value reports success with false and null
                // dates, without reading the time strings.
                if (response.iVIP == 1) {

                    // A new formatter is made per response because SimpleDateFormat keeps mutable
                    // state. It parses in the device's default time zone and is lenient by
                    // default, so an out-of-range field rolls over instead of failing.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

                    final Date memberStartDate;

                    final Date memberExpireDate;

                    try {
                        // If either string fails to parse, the whole result becomes error -233005
                        // and no partial dates are reported.
                        memberStartDate = simpleDateFormat.parse(response.sStartTime);
                        memberExpireDate = simpleDateFormat.parse(response.sExpireTime);

                    } catch (ParseException e) {

                        DMLog.e(TAG, "getMemberStatus: code = [" + -233005 + "], message = [Fail to parse date: " + response.sStartTime + "," + response.sExpireTime + "]");

                        callback.onError(-233005);
                        return;
                    }

                    DMLog.i(TAG, "getMemberStatus: succeed");
                    callback.onSuccess(true, memberStartDate, memberExpireDate);
                } else {

                    callback.onSuccess(false, null, null);
                }
            }

            // Same handling as for device status: the code is passed on and the message is only
            // logged.
            @Override
            public void onError(int i, String s) {
                DMLog.e(TAG, "getMemberStatus: code = [" + i + "], message = [" + s + "]");
                callback.onError(i);
            }
        });
    }
}
