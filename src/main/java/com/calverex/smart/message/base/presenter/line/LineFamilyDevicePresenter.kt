/*
 * Presenter for picking devices by family. It requests the home list and saves the chosen device
 * ids through LineFamilyDeviceModel, then turns the model's handler messages into view calls. Code
 * 300 delivers the homes, 302 confirms the save, and 301 and 303 show a network error tip built
 * from the Result's code and text.
 */
package com.calverex.smart.message.base.presenter.line

import android.content.Context
import android.os.Message
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.message.base.model.line.LineFamilyDeviceModel
import com.calverex.smart.message.base.view.ILineFamilyDeviceView
import com.calverex.smart.network.error.api.NetworkErrorHandler

class LineFamilyDevicePresenter(private val mContext: Context,private val mView : ILineFamilyDeviceView) : BasePresenter() {

    /**
     * Built with this presenter's handler, so each reply from the model comes back through
     * handleMessage below.
     */
    private val mModel: LineFamilyDeviceModel = LineFamilyDeviceModel(mContext,mHandler)

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            300 -> {
                val result = msg.obj as Result<*>
                val beanList = result.obj as MutableList<HomeBean>
                mView.getFamilyHomeIds(beanList)
            }
            301,
            303 -> {
                val result = msg.obj as Result<*>
                NetworkErrorHandler.showErrorTip(mContext, result.errorCode, result.error)
            }
            302 -> {
                mView.savePushDeviceSuccess()
            }
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    fun getFamilyDataInfo() {
        mModel.getFamilyList()
    }

    /**
     * Completion is not returned here. It arrives later as message 302, or as an error code that
     * shows a tip.
     */
    fun savePushDeviceIds(devIds : List<String>) {
        mModel.savePushDeviceList(devIds)
    }

}
