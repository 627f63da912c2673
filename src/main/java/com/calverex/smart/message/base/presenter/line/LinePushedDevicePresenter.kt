/*
 * Presenter for the list of devices already chosen to receive the push. It loads that list and
 * saves the final selection through LinePushedDeviceModel. Handler message 32768 delivers the
 * device list and 32770 reports that the save is done, and each becomes a view call. Removing a
 * device goes through a confirmation dialog first.
 */
package com.calverex.smart.message.base.presenter.line

import android.content.Context
import android.os.Message
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.message.R
import com.calverex.smart.message.base.model.line.LinePushedDeviceModel
import com.calverex.smart.message.base.view.ILinePushedDeviceListView
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

class LinePushedDevicePresenter(private val mContext : Context,private val mView: ILinePushedDeviceListView) : BasePresenter() {

    /**
     * Lazily built with this presenter's handler, so onDestroy creates the model if no earlier
     * call has.
     */
    private val mModel: LinePushedDeviceModel by lazy {
        LinePushedDeviceModel(mContext,mHandler)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            32768 -> {
                val result = msg.obj as Result<*>
                val deviceBeanList = result.obj as List<LinePushDeviceBean>
                mView.upDataDeviceList(deviceBeanList)
            }
            32770 -> {
                mView.savePushedDeviceSuccess()
            }
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    fun showDeleteDiaLog(bean: LinePushDeviceBean) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext,mContext.getString(
            R.string.thing_line_notify_device_remove), mContext.getString(R.string.thing_line_notify_device_remove_desc), object : FamilyDialogUtils.ConfirmAndCancelListener {
            // Confirming only asks the view to drop the item, and nothing is sent to the model
            // until saveFinalPushDeviceList runs. Cancelling does nothing.
            override fun onConfirmClick() {
                mView.removeItem(bean)
            }
            override fun onCancelClick() {}
        })
    }

    fun getCheckedDeviceList() {
        mModel.getPushedDeviceList()
    }

    fun saveFinalPushDeviceList(devIds: List<String>) {
        mModel.saveFinalPushDeviceList(devIds)
    }

}
