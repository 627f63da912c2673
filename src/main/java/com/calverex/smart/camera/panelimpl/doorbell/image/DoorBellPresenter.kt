package com.calverex.smart.camera.panelimpl.doorbell.image

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.panel.api.base.basemvp.BasePresenter
import com.calverex.smart.ipc.panel.api.base.basemvp.livedata.LiveDataObserver
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellModel
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellPresenter
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellView
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The doorbell ringing screen's presenter: shows the device's name and the picture the doorbell
 * sends; answering tells the doorbell and opens the device's camera panel (with the camera type the
 * call came with), refusing tells the doorbell; either way the ringing screen closes.
 */
class DoorBellPresenter(
    view: IDoorBellView,
    private val devId: String?,
    private val msgType: String?
) : BasePresenter<IDoorBellModel, IDoorBellView?>(), IDoorBellPresenter {

    companion object {
        private const val TAG = "DoorBellPresenter"
    }

    private val model: IDoorBellModel = DoorBellModel(devId)
    private val ringingView: IDoorBellView = view
    private var deviceBean: DeviceBean? = null

    override fun getModel(): IDoorBellModel = model

    override fun onObserver() {
        observer(DoorBellModel.EVENT_DOORBELL_PICTURE_SUC, String::class.java)
    }

    /** The doorbell sent a picture (its address). */
    override fun onObserverChanged(eventName: String?, result: Any?, observer: LiveDataObserver?) {
        if (DoorBellModel.EVENT_DOORBELL_PICTURE_SUC == eventName) {
            val url = result as? String
            if (!TextUtils.isEmpty(url)) {
                mIView?.loadPicture(Uri.parse(url))
            }
        }
    }

    override fun onCreate() {
        model.initDeviceBean { bean, success ->
            L.i(TAG, "initDeviceBean success: $success")
            deviceBean = bean
            mIView?.onGetDeviceBean(bean)
        }
    }

    override fun answer() {
        model.answer({
            openPanel()
            mIView?.finishActivity()
        }, { code, msg ->
            L.e(TAG, "answer fail, code: $code, msg: $msg")
            mIView?.finishActivity()
        })
    }

    override fun refuse() {
        model.refuse({
            mIView?.finishActivity()
        }, { code, msg ->
            L.e(TAG, "refuse fail, code: $code, msg: $msg")
            mIView?.finishActivity()
        })
    }

    private fun openPanel() {
        val activity = ringingView as? Activity ?: return
        val bean = deviceBean ?: return
        val panelService = MicroServiceManager.getInstance()
            .findServiceByInterface<AbsPanelCallerService>(AbsPanelCallerService::class.java.name)
        if (panelService == null) {
            L.e(TAG, "no panel service for $devId")
            return
        }
        val extra = Bundle()
        extra.putString("extra_camera_type", msgType)
        panelService.goPanel(activity, bean, extra)
    }
}
