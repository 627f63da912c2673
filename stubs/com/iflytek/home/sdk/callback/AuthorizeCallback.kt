// Stand-in for iFlytek's iFlyHome SDK (not served): told that a speaker page asks to open a content
// account's authorisation page.
package com.iflytek.home.sdk.callback

interface AuthorizeCallback {
    fun onAuthorizeUrlCall(tag: String, url: String)
}
