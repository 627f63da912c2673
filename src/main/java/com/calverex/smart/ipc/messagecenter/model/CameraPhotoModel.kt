package com.calverex.smart.ipc.messagecenter.model

import android.content.Context
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.api.IThingCameraMessage
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerApi
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean
import com.calverex.stencil.utils.MessageUtil

/**
 * The photo message viewer's model: deletes the message (11005, the id on success), asks for the
 * cloud banner (11006) and the cloud storage status (11007); 0 in the second argument is success.
 */
class CameraPhotoModel(ctx: Context?, handler: SafeHandler?) : BaseModel(ctx, handler) {

    private val mCameraBusiness: IThingCameraMessage? = ThingIPCSdk.getMessage()?.createCameraMessage()

    private val cameraCloudBannerApi = CameraCloudBannerApi()

    fun deleteMessage(id: String) {
        mCameraBusiness?.deleteMotionMessageList(listOf(id), object : IThingResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                mHandler.sendMessage(MessageUtil.getMessage(11005, 0, id))
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                mHandler.sendMessage(MessageUtil.getMessage(11005, 1))
            }
        })
    }

    fun getCloudBannerInfo(deviceId: String?) {
        cameraCloudBannerApi.getCloudBannerInfo(deviceId, object : Business.ResultListener<CameraCloudBannerBean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: CameraCloudBannerBean?, apiName: String?) {
                mHandler.sendMessage(MessageUtil.getMessage(11006, 1, bizResult))
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: CameraCloudBannerBean?, apiName: String?) {
                mHandler.sendMessage(MessageUtil.getMessage(11006, 0, bizResult))
            }
        })
    }

    fun queryCloudServiceStatus(deviceId: String?) {
        val cloudCamera: IThingCloudCamera? = UICameraFactory.createCloudCamera(deviceId)
        cloudCamera?.queryCloudServiceStatus(deviceId, object : IThingResultCallback<CloudStatusBean> {
            override fun onSuccess(result: CloudStatusBean) {
                mHandler.sendMessage(MessageUtil.getMessage(11007, 0, result))
            }

            override fun onError(errorCode: String, errorMessage: String) {
                mHandler.sendMessage(MessageUtil.getMessage(11007, 1))
            }
        }) ?: mHandler.sendMessage(MessageUtil.getMessage(11007, 1))
    }

    override fun onDestroy() {
        mCameraBusiness?.destroy()
    }
}
