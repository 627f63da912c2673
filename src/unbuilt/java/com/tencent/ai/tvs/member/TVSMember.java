/*
 * Static entry point for membership queries: each method checks its callback and inputs, then
 * forwards to one shared MemberApi, which reports results through the callback. An invalid product
 * ID or dsn is reported through onError(-233006) without sending a request.
 */
package com.tencent.ai.tvs.member;

import androidx.annotation.NonNull;

import com.tencent.ai.tvs.LoginProxy;
import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.base.util.Validator;
import com.tencent.ai.tvs.core.account.AuthDelegate;
import com.tencent.ai.tvs.core.common.TVSCallback3;
import com.tencent.ai.tvs.member.api.MemberApi;
import com.tencent.ai.tvs.member.api.WupMemberApi;

import java.util.Date;

public final class TVSMember {
    private static final String TAG = "TVSMember";

    /**
     * Built once when the class initializes, from the auth delegate LoginProxy returns at that
     * moment; every later call uses that same delegate.
     */
    private static final MemberApi memberApi = TVSMember.ApiFactory.getApi(LoginProxy.getInstance().getAuthDelegate());

    private TVSMember() {

    }

    /**
     * 查询设备会员状态
     *
     * @param productID 产品ID
     * @param dsn       唯一设备标识
     * @param callback  回调
     */
    public static void getDeviceStatus(String productID, String dsn, @NonNull TVSCallback3<Boolean, Integer, DateUnit> callback) {

        DMLog.i(TAG, "getDeviceStatus: productID = [[MASKED]], dsn = [" + dsn + "], callback = [" + callback + "]");

        // Checked before the inputs, since invalid inputs are reported through the callback.
        Validator.mustNotBeNull(callback, "callback must not be null");

        // Fails synchronously on the caller's thread, and no request is sent.
        if (!Validator.isProductId(productID) || !Validator.isDsn(dsn)) {
            callback.onError(-233006);
            return;
        }

        memberApi.getDeviceStatus(productID, dsn, callback);
    }

    /**
     * 查询用户已开通的会员信息
     *
     * @param productID 产品ID
     * @param dsn       唯一设备标识
     * @param callback  回调
     */
    public static void getMemberStatus(String productID, String dsn, @NonNull TVSCallback3<Boolean, Date, Date> callback) {

        DMLog.i(TAG, "getMemberStatus: productID = [[MASKED]], dsn = [" + dsn + "], callback = [" + callback + "]");

        Validator.mustNotBeNull(callback, "callback must not be null");

        if (!Validator.isProductId(productID) || !Validator.isDsn(dsn)) {
            callback.onError(-233006);
            return;
        }

        memberApi.getMemberStatus(productID, dsn, callback);
    }

    /**
     * Each getApi call builds a new WupMemberApi around the given delegate.
     */
    public static class ApiFactory {

        public static MemberApi getApi(AuthDelegate delegate) {
            return createApi(delegate);
        }

        private static MemberApi createApi(AuthDelegate authDelegate) {
            return new WupMemberApi(authDelegate);
        }
    }
}
