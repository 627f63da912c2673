/*
 * Handles the result of a Google deep-link lookup. When deep linking is supported, it opens the
 * bind or unbind screen through the URL router, passing the link URLs in a Bundle; otherwise it
 * opens the default URL in a web page. The Boolean callback gets true for a routed screen and
 * false for the web fallback, and failures are passed on unchanged.
 */
package com.calverex.smart.bind

import android.app.Activity
import android.os.Bundle
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.social.auth.manager.api.bean.GoogleDpLinkBean
import com.calverex.smart.social.auth.manager.api.google.IThingGoogleFlipDpLink

class GoogleBindCallback(
    val mActivity: Activity,
    val callback: IThingResultCallback<Boolean>,
    val manager: ThingSocialLoginBindManager
) : IThingGoogleFlipDpLink {

    override fun onSuccess(googleFlipAuthCodeBean: GoogleDpLinkBean) {
        if (googleFlipAuthCodeBean.isSupportDeepLink) {
            // isBind chooses the bind route, whose Bundle also carries the skill name; the unbind
            // route gets only the two links under the same keys.
            if (googleFlipAuthCodeBean.isBind) {
                val bundle = Bundle()
                bundle.putString("dp_link", googleFlipAuthCodeBean.linkUrl)
                bundle.putString("other_link", googleFlipAuthCodeBean.defaultUrl)
                bundle.putString("skill", googleFlipAuthCodeBean.skillName)
                UrlRouter.execute(mActivity, "thingSmart://bind_google", bundle)
            } else {
                val bundle = Bundle()
                bundle.putString("dp_link", googleFlipAuthCodeBean.linkUrl)
                bundle.putString("other_link", googleFlipAuthCodeBean.defaultUrl)
                UrlRouter.execute(mActivity, "thingSmart://unbind_google", bundle)
            }
            callback.onSuccess(true)
        } else {
            manager.openUrlWithWebActivity(mActivity, googleFlipAuthCodeBean.defaultUrl)
            callback.onSuccess(false)
        }
    }

    override fun onFailure(errorCode: String, errorMsg: String) {
        callback.onError(errorCode, errorMsg)
    }
}
