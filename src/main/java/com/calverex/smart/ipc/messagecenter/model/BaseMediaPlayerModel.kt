/*
 * Base model for message-center media playback. On construction it creates the cloud video player
 * for one device, along with the camera message and banner helpers. Each request (player setup,
 * message deletion, cloud service status, banner info) runs asynchronously and reports back by
 * posting a coded message to mHandler, with 0 on success and 1 on failure. Subclasses share
 * cloudVideo, mProgress and mDuration, and the host calls onPause and onDestroy to unhook and
 * release the SDK objects.
 */
package com.calverex.smart.ipc.messagecenter.model

import android.content.Context
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.api.IThingCameraMessage
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera
import com.calverex.smart.camera.ipccamerasdk.msgvideo.IThingCloudVideo
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory
import com.calverex.smart.camera.utils.AppUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerApi
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean
import com.calverex.stencil.utils.MessageUtil

abstract class BaseMediaPlayerModel(ctx: Context?, devId: String, handler: SafeHandler?) : BaseModel(ctx, handler), IMediaPlayerModel {

    /**
     * Last playback position and length, written by subclasses from player callbacks; both are 0
     * until the first report.
     */
    var mProgress: Int = 0

    var mDuration: Int = 0

    private var cameraCloudBannerApi: CameraCloudBannerApi?=null

    private var mCameraBusiness: IThingCameraMessage?=null

    /**
     * Declared with its null initializer above the init block so the player created there is not
     * reset, because Kotlin runs property initializers and init blocks in source order.
     */
    var cloudVideo: IThingCloudVideo? = null

    init {
        // The player is set up before the message business and banner API. If
        // ThingIPCSdk.getMessage() returns null, cloudVideo and mCameraBusiness stay null and
        // later calls on them do nothing.
        initCameraVideoPlayer(devId)
        mCameraBusiness = ThingIPCSdk.getMessage()?.createCameraMessage()
        cameraCloudBannerApi = CameraCloudBannerApi()
    }

    private fun initCameraVideoPlayer(devId: String) {
        cloudVideo = ThingIPCSdk.getMessage()?.createVideoMessagePlayer()
        // createCloudDevice receives the app cache directory path. Its result arrives later as
        // 10099 with the returned data, or goes through ScanHelperUtils with the error code on
        // failure.
        val cacheDir = AppUtils.getContext().cacheDir.path
        cloudVideo?.createCloudDevice(cacheDir, devId, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                mHandler.sendMessage(MessageUtil.getMessage(10099, 0, data))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                ScanHelperUtils.sendMessage(errCode, 10099, 1, mHandler)
            }
        })
    }

    fun deleteMessage ( ids: List<String>) {
        // An empty list is rejected before reaching the SDK, so no 11005 message is posted in that
        // case.
        if (ids.isNullOrEmpty()) {
            L.e(TAG, "ids is null, deleteMessage fail")
            return
        }
        mCameraBusiness?.deleteMotionMessageList(ids, object : IThingResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                // Only the first id is sent back, even when several messages were deleted.
                mHandler.sendMessage(MessageUtil.getMessage(11005, 0, if (ids.isNotEmpty()) ids[0] else ""))
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                mHandler.sendMessage(MessageUtil.getMessage(11005, 1))
            }
        })
    }

    override fun onDestroy() {
        cloudVideo?.deinitCloudVideo()
        mCameraBusiness?.destroy()
    }

    fun queryCloudServiceStatus(devId: String?){
        val cloudCamera: IThingCloudCamera? = UICameraFactory.createCloudCamera(devId)
        // If no cloud camera can be created, the elvis branch posts the 11007 failure at once
        // instead of waiting for a callback.
        cloudCamera?.queryCloudServiceStatus(devId, object : IThingResultCallback<CloudStatusBean>{
            override fun onSuccess(result: CloudStatusBean) {
                mHandler.sendMessage(MessageUtil.getMessage(11007, 0, result))
            }

            override fun onError(errorCode: String, errorMessage: String) {
                mHandler.sendMessage(MessageUtil.getMessage(11007, 1))
            }
        }) ?: mHandler.sendMessage(MessageUtil.getMessage(11007, 1))
    }

    /**
     * Requests the cloud banner info of the device and posts the result to the handler.
     *
     * @param deviceId
     */
    fun getCloudBannerInfo(deviceId: String?) {
        cameraCloudBannerApi?.getCloudBannerInfo(deviceId, object: Business.ResultListener<CameraCloudBannerBean> {
                    override fun onFailure(bizResponse: BusinessResponse?, bizResult: CameraCloudBannerBean?, apiName: String?) {
                        // Failure also forwards bizResult, which may be null, so the receiver
                        // cannot count on getting a bean.
                        mHandler.sendMessage(MessageUtil.getMessage(11006, 1, bizResult))
                    }

                    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: CameraCloudBannerBean?, apiName: String?) {
                        mHandler.sendMessage(MessageUtil.getMessage(11006, 0, bizResult))
                    }
                })
    }

    override fun onPause() {
        // Undoes the listener registration that CameraAudioModel makes in onResume.
        cloudVideo?.removeOnDelegateP2PCameraListener()
    }

    companion object {
        const val TAG = "BaseMediaPlayerModel"
    }
}
