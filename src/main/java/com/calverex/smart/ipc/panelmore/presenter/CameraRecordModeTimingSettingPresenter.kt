package com.calverex.smart.ipc.panelmore.presenter

import android.content.Context
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panelmore.contract.CameraRecordModeTimingSettingContract
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel

/**
 * The record timing page's presenter: the camera keeps the week's recording hours in data point
 * record_timing_set (as RecordTimingCalendarView holds them: one mode character per hour of the
 * week); getData hands the camera's value to the page, save sends the page's and answers once the
 * camera took it.
 */
class CameraRecordModeTimingSettingPresenter(
    private val mContext: Context,
    devId: String?,
    private val mView: CameraRecordModeTimingSettingContract.View
) : BasePresenter(mContext) {

    private val mModel = BasePanelMoreModel(mContext, devId, mHandler)

    fun getData(callback: (String) -> Unit) {
        callback(mModel.mMQTTCamera.queryValueByDPCode(DPModel.DP_RECORD_TIMING_SET, String::class.java) ?: "")
    }

    fun save(data: String, callback: () -> Unit) {
        mModel.mMQTTCamera.publishDP(DPModel.DP_RECORD_TIMING_SET, data, object : IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                mHandler.post { callback() }
            }

            override fun onPublishDpsFail(code: String?, message: String?) {
                mHandler.post { CameraToastUtil.shortToast(mContext, R.string.fail) }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }
}
