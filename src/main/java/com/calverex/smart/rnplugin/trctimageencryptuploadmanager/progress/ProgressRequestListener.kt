package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.progress

/** Told as an upload's body is written: the bytes so far, the whole length, and whether it is done. */
interface ProgressRequestListener {

    fun onRequestProgress(bytesWritten: Long, contentLength: Long, done: Boolean)
}
