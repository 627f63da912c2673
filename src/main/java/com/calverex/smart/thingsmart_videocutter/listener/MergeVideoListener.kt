package com.calverex.smart.thingsmart_videocutter.listener

/** How writing the cut video ended: failure type 1 no video track, 2 no audio track, 3 the copy failed. */
interface MergeVideoListener {
    fun failure(type: Int)

    fun success()
}
