package com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.download

/** Told as a download's body is read: the bytes so far, the whole length, and whether it is done. */
interface ProgressListener {

    fun onResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean)
}
