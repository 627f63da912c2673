/*
 * Finishes the encrypted-file PUT that UploadHelper.fileUpload enqueues. A network error or a
 * status outside 2xx is reported to the caller's callback on the main thread. Success hands off to
 * UploadHelper.uploadAudioInfo, which records the upload. Every path deletes the encrypted copy
 * and removes this call from the helper's lock-guarded call list.
 */
package com.calverex.smart.camera.audiomanager.network

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.camera.audiomanager.network.bean.AudioUrlGetBean
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Carries what the next step needs, because OkHttp passes only the Call and the Response;
 * uploadCall is the same object stored in mFileUploadCallArray, so the entry can be removed.
 */
class FileUploadCallback(
    private val helper: UploadHelper,
    private val encryptFile: File,
    private val uploadCall: Call,
    private val callback: (UploadHelper.AudioUploadData) -> Unit,
    private val audioUrlGetBean: AudioUrlGetBean,
    private val params: UploadHelper.AudioUploadParams,
    private val progress: (Float) -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        L.i(
            UploadHelper.TAG,
            "fileUpload fail: " + e.message
        )

        // OkHttp runs this callback on a background thread, so the result is posted to the main
        // looper before the caller sees it.
        helper.mMainHandler.post { notifyFailure(callback, e) }
        encryptFile.delete()
        // onDestroy iterates this list under the same lock, so removal must hold it too.
        synchronized(helper.mFileUploadCallArray) { helper.mFileUploadCallArray.remove(uploadCall) }
    }

    @Throws(
        IOException::class
    )
    /**
     * A successful response starts the audio info request. The encrypted copy is
     * deleted after that request has been started.
     */
    override fun onResponse(call: Call, response: Response) {
        // The body is never read, so the response is closed at once to release the connection;
        // isSuccessful needs only the status code, which stays available after closing.
        response.close()
        if (!response.isSuccessful) {
            L.i(UploadHelper.TAG, "fileUpload fail, url:" + audioUrlGetBean.url)
            helper.mMainHandler.post { notifyFailure(callback, IOException("fileUpload fail")) }
            encryptFile.delete()
            synchronized(helper.mFileUploadCallArray) { helper.mFileUploadCallArray.remove(uploadCall) }
            return
        }
        L.i(
            UploadHelper.TAG,
            "fileUpload success, url:" + audioUrlGetBean.url + ", key:" + audioUrlGetBean.localKey
        )

        // This step is not posted to the main handler, so the metadata request starts from
        // OkHttp's callback thread.
        helper.uploadAudioInfo(params, audioUrlGetBean, progress, callback)

        encryptFile.delete()

        synchronized(helper.mFileUploadCallArray) { helper.mFileUploadCallArray.remove(uploadCall) }
    }

    companion object {
        private fun notifyFailure(callback: (UploadHelper.AudioUploadData) -> Unit, e: IOException) {
            callback.invoke(
                UploadHelper.AudioUploadData(
                    "-1",
                    e.message
                )
            )
        }
    }
}
