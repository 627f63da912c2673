/*
 * Presenter for a camera photo message screen that deletes a message and fetches a device's cloud
 * banner and cloud service status. Requests go to a CameraPhotoModel built with the inherited
 * handler, and handleMessage turns the model's replies, keyed by what and arg1, into view
 * callbacks. The view and model are nullable fields set in init, so every use goes through a safe
 * call.
 */
package com.calverex.smart.ipc.messagecenter.presenter

import android.content.Context
import android.os.Message
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.messagecenter.model.CameraPhotoModel
import com.calverex.smart.ipc.messagecenter.view.ICameraPhotoView
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean

class CameraPhotoPresenter(context: Context, view: ICameraPhotoView) : BasePresenter(context) {
    private var mView: ICameraPhotoView? = null
    private var mModel: CameraPhotoModel? = null

    init {
        mView = view
        mModel = CameraPhotoModel(context, mHandler)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // With arg1 0 the activity finishes, then success is reported with the payload as an
            // optional String. With 1, failure is reported, and other values are ignored.
            11005 -> {
                val result = msg.arg1
                if (result == 0) {
                    mView?.finishActivity()
                    mView?.deleteMessageSuccess(msg.obj as? String)
                }
                if (result == 1) {
                    mView?.deleteMessageFail()
                }
            }
            11006 -> {
                val status = msg.arg1
                // Only status 0 forwards the banner, and then the payload must be a
                // CameraCloudBannerBean or the cast throws.
                if (status == 0) {
                    mView?.cloudBanner(msg.obj as CameraCloudBannerBean)
                }
            }
            11007 -> {
                val code = msg.arg1
                if (code == 0) {
                    mView?.cloudServiceStatus(msg.obj as CloudStatusBean)
                }
                // Code 1 shows a toast, and codes other than 0 and 1 do nothing.
                if (code == 1) {
                    mView?.showToast(R.string.thing_smart_scene_device_null)
                }
            }
        }
        return super.handleMessage(msg)
    }

    /**
     * The model is torn down before the base presenter, the reverse of CameraMJEPGPresenter's
     * order.
     */
    override fun onDestroy() {
        mModel?.onDestroy()
        super.onDestroy()
    }

    fun deleteMessage(id: String) {
        mModel?.deleteMessage(id)
    }

    /**
     * A null deviceId is passed to the model unchecked.
     */
    fun getCloudBannerInfo(deviceId: String?) {
        mModel?.getCloudBannerInfo(deviceId)
    }

    fun queryCloudServiceStatus(deviceId: String?) {
        mModel?.queryCloudServiceStatus(deviceId)
    }
}
