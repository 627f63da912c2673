/*
 * Forwards the Boolean result to an optional callback, doing nothing when it is null.
 */
package com.calverex.smart.album.presenter

internal class DeleteFileCallback(private val callBack: ((boolean: Boolean) -> Unit)?) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        callBack?.invoke(p1)
    }
}
