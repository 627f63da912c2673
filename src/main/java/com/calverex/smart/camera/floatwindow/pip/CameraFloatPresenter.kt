/*
 * Presenter between the floating camera view and its model. It creates the model for the device id
 * and turns any nonzero session status into onConnectError on the view. It also forwards the
 * view's lifecycle calls, disconnect and monitor binding to the model.
 */
package com.calverex.smart.camera.floatwindow.pip

import android.content.Context
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.sdk.bean.DeviceBean

class CameraFloatPresenter(context: Context?, view: CameraFloatContract.View, devId: String) :
    BasePresenter(context) {

    companion object {
        const val TAG = "CameraFloatPresenter"
    }

    private var mModel: CameraFloatModel? = null
    private var mView: CameraFloatContract.View? = view

    init {
        mModel = CameraFloatModel(devId)
        // Any nonzero status counts as a connection error, for example 0 is ignored while -3 or 1
        // show the error. The callback already runs on the main thread because the model posts it
        // there.
        mModel?.sessionStatusCallback = { sessionStatus ->
            if (sessionStatus != 0) {
                mView?.onConnectError()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel?.onDestroy()
        // This clears the presenter's own mHandler, not the model's.
        mHandler.removeCallbacksAndMessages(null)
    }

    fun disconnect() {
        mModel?.disconnect()
    }

    fun generateMonitor(monitor: Any?) {
        mModel?.generateMonitor(monitor)
    }

    fun getDeviceBean(): DeviceBean? {
        mModel?.let {
            return it.getDeviceBean()
        }
        return null
    }

    override fun onPause() {
        mModel?.onPause()
    }

    override fun onResume() {
        mModel?.onResume()
    }
}
