package com.calverex.smart.camera.audiomanager.network

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.camera.audiomanager.network.bean.AudioUrlGetBean

/**
 * The cloud calls of an audio upload: first a signed upload url (with the key to encrypt the file
 * with) for the device and audio code, then, once the file is stored, the audio's info (name,
 * duration, size, where it lies), which answers the new audio's id. Both need the session.
 */
class UploadBusiness : Business() {

    companion object {
        private const val API_AUDIO_UPLOAD_URL_GET = "m.ipc.audio.upload.url.get"
        private const val API_AUDIO_INFO_UPLOAD = "m.ipc.audio.info.upload"
    }

    fun getAudioUploadUrl(devId: String, code: String, listener: Business.ResultListener<AudioUrlGetBean>?) {
        val apiParams = ApiParams(API_AUDIO_UPLOAD_URL_GET, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("devId", devId)
        apiParams.putPostData("code", code)
        asyncRequest(apiParams, AudioUrlGetBean::class.java, listener)
    }

    fun uploadAudioInfo(params: Map<String, Any?>, listener: Business.ResultListener<Int>?) {
        val apiParams = ApiParams(API_AUDIO_INFO_UPLOAD, "1.0")
        apiParams.setSessionRequire(true)
        for ((key, value) in params) {
            apiParams.putPostData(key, value)
        }
        asyncRequest(apiParams, Int::class.javaObjectType, listener)
    }
}
