package com.calverex.smart.personal.center.plug.cell.toolbar.setting

import android.content.Context
import android.os.Message
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.panel.ota.enums.HomeUpgradeStatus

class ToolbarSettingPresenter(context: Context, private val mView: ToolbarSettingContract.IView) :
    BasePresenter(context), ToolbarSettingContract.IPresenter {

    private val mModel = ToolbarSettingModel(context, mHandler)

    /**
     * The model's answer: the home's firmware state (a badge only for NEW_VERSION), or a cancelled
     * check (no badge).
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            ToolbarSettingModel.WHAT_OTA_STATUS_SUCCESS ->
                mView.updateSettingRedDotStatus((msg.obj as? Result<*>)?.obj == HomeUpgradeStatus.NEW_VERSION)
            ToolbarSettingModel.WHAT_OTA_STATUS_CANCEL -> mView.updateSettingRedDotStatus(false)
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    override fun checkFirmwareUpdate() {
        mModel.checkFirmwareUpdate()
    }
}
