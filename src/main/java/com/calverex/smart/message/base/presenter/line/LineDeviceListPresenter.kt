/*
 * Presenter for a list of devices that can receive the push. It asks LineDeviceListModel for one
 * home's devices and passes the list to the view when the model's reply arrives on this
 * presenter's handler.
 */
package com.calverex.smart.message.base.presenter.line

import android.content.Context
import android.os.Message
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.message.base.model.line.LineDeviceListModel
import com.calverex.smart.message.base.view.ILineDeviceListView
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean

class LineDeviceListPresenter(context: Context,private val mView : ILineDeviceListView) : BasePresenter() {

    private val mModel: LineDeviceListModel

    init {
        mModel = LineDeviceListModel(context,mHandler)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Code 36864 carries a Result whose obj is cast to the device list. Every message,
            // handled or not, is then passed to the base handler, whose answer is returned.
            36864 -> {
                val result = msg.obj as Result<*>
                val list = result.obj as List<LinePushDeviceBean>
                mView.upDataDeviceList(list)
            }
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    fun getDeviceListByHomeIds(homeId : Long) {
        mModel.getHomeDeviceListByIds(homeId)
    }
}
