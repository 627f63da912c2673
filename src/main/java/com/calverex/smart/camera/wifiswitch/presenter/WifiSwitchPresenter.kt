package com.calverex.smart.camera.wifiswitch.presenter

import android.content.Context
import android.os.Message
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.camera.wifiswitch.model.WifiSwitchModel
import com.calverex.smart.camera.wifiswitch.utils.WifiSwitchUtils
import com.calverex.smart.camera.wifiswitch.view.IWifiSwitchView
import java.util.Date

/** Asks the camera for the Wi-Fi networks it finds and hands them to the view. */
class WifiSwitchPresenter(context: Context, private val mView: IWifiSwitchView, private val devId: String) :
    BasePresenter(context) {

    private val mModel = WifiSwitchModel(context, mHandler, devId)

    fun getWifiList() {
        mModel.getWifiList(WifiSwitchUtils.generateTId(devId, Date().time))
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            WifiSwitchModel.MSG_GET_LIST_SUCCESS -> {
                val list = WifiSwitchUtils.parseLoadGetListJson((msg.obj as Result<*>).obj as JSONObject)
                if (list != null) mView.updateList(list.toMutableList())
            }
            // The camera was not reached: the list stays empty.
            WifiSwitchModel.MSG_GET_LIST_SEND_FAIL -> mView.updateList(mutableListOf())
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        mModel.onDestroy()
        super.onDestroy()
    }
}
