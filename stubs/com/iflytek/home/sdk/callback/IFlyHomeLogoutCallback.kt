// Stand-in for iFlytek iFlyHome SDK's IFlyHomeLogoutCallback: the outcome of signing out of the
// speaker account.
package com.iflytek.home.sdk.callback

interface IFlyHomeLogoutCallback {

    fun onLogoutSuccess()

    fun onLogoutFailed(throwable: Throwable?)
}
