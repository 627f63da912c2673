// Stand-in for iFlytek iFlyHome SDK's IFlyHomeLoginCallback: the outcome of the speaker account's sign-in
// page (IFlyHome.openLogin), and the host's chance to show that page itself: openNewPage gets the page's
// tag, which the host hands to IFlyHome.register with a WebView of its own; true when it did.
package com.iflytek.home.sdk.callback

interface IFlyHomeLoginCallback {

    fun onLoginSuccess()

    /** type 1: the page ended the sign-in without an account; 2: it failed with error. */
    fun onLoginFailed(type: Int, error: Throwable?)

    fun openNewPage(tag: String): Boolean
}
