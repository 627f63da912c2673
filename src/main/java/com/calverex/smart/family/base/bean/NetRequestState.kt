/*
 * Models request outcomes as subclasses, each tagged with a fixed code from 0 to 6 that the
 * extension checks read. The three error kinds carry an optional code and message.
 */
package com.calverex.smart.family.base.bean

sealed class NetRequestState(val state: Int) {
    class LoadingInPage: NetRequestState(0)

    class LoadingFullPage: NetRequestState(1)

    class SuccessEmpty: NetRequestState(2)

    class ErrorDialog(val errorCode: String? = null, val errorMsg: String? = null):
        NetRequestState(3)

    class ErrorLayout(val errorCode: String? = null, val errorMsg: String? = null):
        NetRequestState(4)

    class ErrorToast(val errorCode: String? = null, val errorMsg: String? = null):
        NetRequestState(5)

    class Success: NetRequestState(6)
}
