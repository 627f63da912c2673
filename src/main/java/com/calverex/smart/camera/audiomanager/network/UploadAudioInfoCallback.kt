/*
 * Turns the result of the metadata request, which follows a successful file upload, into the final
 * AudioUploadData for the caller. On success it reports full progress, then the upload URL and the
 * id the server returned.
 */
package com.calverex.smart.camera.audiomanager.network

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.audiomanager.network.bean.AudioUrlGetBean

class UploadAudioInfoCallback(
    private val progress: (Float) -> Unit,
    private val callback: (UploadHelper.AudioUploadData) -> Unit,
    private val audioUrlGetBean: AudioUrlGetBean
) : Business.ResultListener<Int> {
    /**
     * The code and message come from the BusinessResponse; a null response makes both read "null"
     * inside errMsg.
     */
    override fun onFailure(p0: BusinessResponse?, p1: Int?, p2: String?) {
        L.i(
            UploadHelper.TAG,
            "uploadAudioInfo fail, errorCode:" + p0?.errorCode + ", errorMsg:" + p0?.errorMsg
        )

        callback.invoke(
            UploadHelper.AudioUploadData(
                p0?.errorCode, p0?.errorMsg
            )
        )
    }

    override fun onSuccess(p0: BusinessResponse?, p1: Int?, p2: String?) {
        L.i(
            UploadHelper.TAG,
            "uploadAudioInfo success, id:$p1"
        )

        progress.invoke(1f)
        // A missing id becomes -1 but still counts as success, because the url/id constructor sets
        // isSuccess.
        callback.invoke(
            UploadHelper.AudioUploadData(
                audioUrlGetBean.url,
                p1 ?: -1
            )
        )
    }
}
