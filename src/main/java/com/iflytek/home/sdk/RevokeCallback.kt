/*
 * Handles the revoke reply: on HTTP success it drops the credential for the current login way and
 * clears all web view cookies, then always forwards the response.
 */
package com.iflytek.home.sdk

import android.webkit.CookieManager
import com.iflytek.home.sdk.callback.ResponseCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RevokeCallback(private val callback: ResponseCallback) : Callback<String> {

    override fun onResponse(call: Call<String>, response: Response<String>) {
        if (response.isSuccessful) {
            // Any other login way leaves the credentials in place, but the cookies are still
            // cleared.
            if (IFlyHome.loginWay == IFlyHome.LoginWay.STANDARD) {
                IFlyHome.removeToken()
            } else if (IFlyHome.loginWay == IFlyHome.LoginWay.CUSTOM_TOKEN) {
                IFlyHome.customToken = null
            }

            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.removeAllCookies(RevokeCookieCallback)
        }

        callback.onResponse(response)
    }

    /**
     * Failures are only printed, so the ResponseCallback is never told about them.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        t.printStackTrace()
    }
}
