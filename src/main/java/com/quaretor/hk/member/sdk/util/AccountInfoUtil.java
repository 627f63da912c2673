/*
 * Reads the signed-in account saved under the account_info key through SPUtils and returns it as a
 * bean, as single fields or through a callback. Every method reads storage again on each call and
 * nothing is cached in this class, so a value saved elsewhere shows up on the next call.
 */
package com.quaretor.hk.member.sdk.util;

import android.content.Context;

import com.quaretor.hk.member.sdk.model.AccountBean;

import it.sylera.com.commonlib.utils.SPUtils;

public class AccountInfoUtil {
    private static final String ACCOUNT_INFO = "account_info";

    /**
     * Never returns null: when nothing is stored it returns a fresh empty AccountBean, so the
     * caller cannot tell a missing account from an empty one. The callback overload makes that
     * difference visible.
     */
    public static AccountBean getAccountInfoBean(Context context){
        AccountBean accountBean = (AccountBean) SPUtils
                .getInstance(context).getObject(ACCOUNT_INFO);
        if(accountBean == null){
            accountBean = new AccountBean();
        }
        return accountBean;
    }

    public static String getAccountToken(Context context){
        AccountBean accountBean = (AccountBean) SPUtils
                .getInstance(context).getObject(ACCOUNT_INFO);
        // Returns an empty string both when no account is stored and when the stored token is
        // null.
        return accountBean == null || accountBean.getAccessToken() == null ? "": accountBean.getAccessToken();
    }

    public static String getLoginId(Context context){
        AccountBean accountBean = (AccountBean) SPUtils
                .getInstance(context).getObject(ACCOUNT_INFO);
        return accountBean == null || accountBean.getLoginId() == null ? "": accountBean.getLoginId();
    }

    public static void getAccountInfoBean(Context context,AccountResult result){
        // A null callback returns before storage is read.
        if(result == null){
            return;
        }
        AccountBean accountBean = (AccountBean) SPUtils
                .getInstance(context).getObject(ACCOUNT_INFO);
        if(accountBean == null){
            result.onNull();
            return;
        }
        result.onSuccess(accountBean);
    }

    /**
     * Each request calls exactly one of these: onNull when nothing is stored, otherwise onSuccess
     * with the stored bean.
     */
    public interface AccountResult{
        void onSuccess(AccountBean accountBean);
        void onNull();
    }
}
