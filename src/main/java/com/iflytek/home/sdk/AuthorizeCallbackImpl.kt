/*
 * Passes an authorize URL request and its tag straight to IFlyHome.authorize.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.callback.AuthorizeCallback

internal class AuthorizeCallbackImpl : AuthorizeCallback {

    override fun onAuthorizeUrlCall(tag: String, url: String) {
        IFlyHome.authorize(tag, url)
    }
}
