package com.calverex.smart.ota.ui.kit.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.ota.ui.kit.R
import com.calverex.smart.ota.ui.kit.bean.BeaconMethod
import com.calverex.smart.ota.ui.kit.bean.DevOtaStatusUIBean
import com.calverex.smart.ota.ui.kit.bean.MeshMethod
import com.calverex.smart.ota.ui.kit.bean.SingleBleMethod
import com.calverex.smart.ota.ui.kit.bean.UpgradeDevUIBean
import com.calverex.smart.ota.ui.kit.contract.UpgradeDevListContract
import com.calverex.smart.ota.ui.kit.model.DevUpgradeListModel
import com.calverex.smart.ota.ui.kit.model.IUpgradeDevListModel
import com.calverex.smart.ota.ui.kit.util.DeviceUtils
import com.calverex.smart.ota.ui.kit.util.OtaDataWrapper
import com.calverex.smart.ota.ui.kit.util.OtaDialogUtils
import com.calverex.smart.panel.ota.utils.OtaEntranceUtils
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener

/**
 * Presenter of the home's device upgrade list. The model's results arrive on mHandler by the
 * model's WHAT_ codes.
 */
class DevsListUpgradePresenter(
    private val context: Context,
    relationId: String,
    private val view: UpgradeDevListContract.IDevListView
) : BasePresenter(), UpgradeDevListContract.IDevListPresenter {

    private val mModel: IUpgradeDevListModel = DevUpgradeListModel(relationId, context, mHandler)

    /** The devices last shown, so back can tell whether one is still upgrading. */
    private var mDevList: List<UpgradeDevUIBean> = emptyList()

    override fun startUpgrade(devId: String) {
        val checker = mModel.getUpgradeClickChecker(devId)
        if (checker == null) {
            L.w(TAG, "No firmware to upgrade for device: $devId")
            return
        }
        checker.check {
            mModel.startOta(devId)
        }
    }

    override fun handleDevItemClick(devId: String) {
        OtaEntranceUtils.navigateToOtaDetails(context, devId, false)
    }

    /**
     * Coming back from a page that changed a device's firmware (RESULT_OK) reloads the list.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            getUpgradeDevList()
        }
    }

    override fun getUpgradeDevList() {
        mModel.fetchDevListTobeUpgraded()
    }

    override fun handleLatestVersionDev(statusBean: DevOtaStatusUIBean) {
        mModel.removeLatestVersionFirmware(statusBean)
    }

    /**
     * While a device upgrades from the phone (Bluetooth, mesh, beacon), leaving would break the
     * upgrade, so a tip is shown and the page stays; otherwise the page closes.
     */
    override fun handleBackPressed() {
        val phoneDriven = mDevList.any {
            val method = DeviceUtils.obtainOtaMethod(it.devId)
            OtaDataWrapper.isUpgrading(mModel.getCurrentDevStatus(it.devId)) &&
                    (method == SingleBleMethod || method == MeshMethod || method == BeaconMethod)
        }
        if (phoneDriven) {
            OtaDialogUtils.showTipDialog(
                context,
                context.getString(R.string.thing_ota_ble_back_tip),
                context.getString(R.string.cancel_tip)
            )
            return
        }
        view.exitPage()
    }

    override fun destroy() {
        mModel.destroy()
        onDestroy()
    }

    /**
     * A failed upgrade of a device that has no new version ("5000") asks the page to tell the
     * user; one that needs the user's go-ahead ("5005") asks whether to go on.
     */
    private fun dealStatusChanged(statusBean: DevOtaStatusUIBean) {
        if (statusBean.status != 4) return
        when (statusBean.errorCode) {
            "5000" -> view.remindShowLatestVersion(statusBean)
            "5005" -> OtaDialogUtils.showConfirmAndCancelDialog(
                context,
                OtaDataWrapper.getErrorTipByCode(context, statusBean.devId, statusBean.errorCode, statusBean.errorMsg),
                context.getString(R.string.ota_still_update),
                context.getString(R.string.ota_I_know),
                object : BooleanConfirmAndCancelListener {
                    override fun onCancel(data: Any?): Boolean {
                        mModel.continueUpdate(statusBean.devId, false)
                        return true
                    }

                    override fun onConfirm(data: Any?): Boolean {
                        mModel.continueUpdate(statusBean.devId, true)
                        return true
                    }
                })
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        val result = msg.obj as? Result<*>
        when (msg.what) {
            DevUpgradeListModel.WHAT_REQUEST_DEV_LIST_SUCCESS -> {
                @Suppress("UNCHECKED_CAST")
                val list = result?.obj as? List<UpgradeDevUIBean> ?: emptyList()
                mDevList = list
                if (view.hasFailureView()) {
                    view.removeFailureView()
                }
                if (list.isEmpty()) {
                    view.showEmptyView()
                } else {
                    view.displayDevList(list)
                }
            }
            DevUpgradeListModel.WHAT_REQUEST_DEV_LIST_FAILED -> {
                L.w(TAG, "fetch upgrade dev list failed, code: ${result?.errorCode}, msg: ${result?.error}")
                view.showFailureView()
            }
            DevUpgradeListModel.WHAT_GET_OTA_STATUS -> {
                @Suppress("UNCHECKED_CAST")
                val pair = result?.obj as? Pair<DevOtaStatusUIBean, List<UpgradeDevUIBean>>
                if (pair != null) {
                    mDevList = pair.second
                    view.reloadDevList(pair.first, pair.second)
                    dealStatusChanged(pair.first)
                }
            }
            DevUpgradeListModel.WHAT_ALL_FINISHED -> {
                L.i(TAG, "All devices upgraded.")
                view.showEmptyView()
            }
        }
        return super.handleMessage(msg)
    }

    companion object {
        const val TAG = "firmware_ota_DevsListUpgradePresenter"
    }
}
