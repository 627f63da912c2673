/*
 * Adapts the SDK callback for linked light scenes to a coroutine continuation. The result, null
 * included, is passed through unchanged.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.action.LinkLightScene
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LinkShowLightSceneCallback(private val cont: Continuation<ArrayList<LinkLightScene>?>) :
    IResultCallback<ArrayList<LinkLightScene>> {
    override fun onError(code: String?, error: String?) {
        // The SDK must call exactly one of these methods once, since resuming the same
        // continuation twice throws IllegalStateException.
        ScanHelperUtils.resumeWithFailure(error, cont)
    }

    override fun onSuccess(result: ArrayList<LinkLightScene>?) {
        cont.resume(result)
    }

}
