/*
 * Wraps four audio-file endpoints: listing, looking up a code, deleting and updating. Each method
 * builds a fresh ApiParams at version 1.0, marks it as needing a session and adds its post fields.
 * It then passes the request to asyncRequest along with the class the reply is parsed into.
 * Results therefore reach the caller only through the listener.
 */
package com.calverex.smart.camera.audiomanager.show

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.camera.audiomanager.show.bean.AudioBizCodeBean
import com.calverex.smart.camera.audiomanager.show.bean.AudioListBean

class PlayListBusiness : Business() {

    companion object {
        private const val API_AUDIO_LIST_GET = "m.ipc.audio.file.by.pid.get"
        private const val API_AUDIO_CODE_GET = "m.ipc.audio.code.by.device.get"
        private const val API_AUDIO_ID_DELETE = "thing.m.audio.by.code.id.delete"
        private const val API_AUDIO_ID_UPDATE = "thing.m.audio.by.code.id.update"
    }


    /**
     * Sends the same request as getPlayList, but hands back the reply as an untyped JSONObject
     * instead of an AudioListBean.
     */
    fun getPlayListRaw(devId: String, code: String, listener: Business.ResultListener<JSONObject>?) {
        val apiParams = ApiParams(API_AUDIO_LIST_GET, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("devId", devId)
        apiParams.putPostData("code", code)
        asyncRequest(apiParams, JSONObject::class.java, listener)
    }

    fun getPlayList(devId: String, code: String, listener: Business.ResultListener<AudioListBean>?) {
        val apiParams = ApiParams(API_AUDIO_LIST_GET, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("devId", devId)
        apiParams.putPostData("code", code)
        asyncRequest(apiParams, AudioListBean::class.java, listener)
    }

    /**
     * Queries the code endpoint with devId and parses the reply into AudioBizCodeBean.
     */
    fun getBizCodeByPid(devId: String, pid: String, listener: Business.ResultListener<AudioBizCodeBean>?) {
        val apiParams = ApiParams(API_AUDIO_CODE_GET, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("devId", devId)
        asyncRequest(apiParams, AudioBizCodeBean::class.java, listener)
    }

    /**
     * Posts id, devId and code, and reads the reply as a Boolean.
     */
    fun deleteAudio(id: Long, devId: String, code: String, listener: Business.ResultListener<Boolean>?) {
        val apiParams = ApiParams(API_AUDIO_ID_DELETE, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("id", id)
        apiParams.putPostData("devId", devId)
        apiParams.putPostData("code", code)
        asyncRequest(apiParams, Boolean::class.java, listener)
    }

    /**
     * Posts the same identifying fields as deleteAudio plus the new name, and reads the reply as a
     * String.
     */
    fun updateAudio(id: Long, devId: String, code: String, name: String, listener: Business.ResultListener<String>?) {
        val apiParams = ApiParams(API_AUDIO_ID_UPDATE, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("id", id)
        apiParams.putPostData("devId", devId)
        apiParams.putPostData("code", code)
        apiParams.putPostData("name", name)
        asyncRequest(apiParams, String::class.java, listener)
    }


}
