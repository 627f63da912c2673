package com.calverex.smart.personal.center.plug.cell.message

import android.content.Context
import android.os.Message
import com.calverex.smart.android.mvp.presenter.BasePresenter

class MessageCenterPresenter(context: Context, private val mView: MessageCenterContract.IView) :
    BasePresenter(context), MessageCenterContract.IPresenter {

    private val mModel = MessageCenterModel(context, mHandler)

    /** The model's WHAT_REFRESH (the flags it stored) makes the view reread its red dot. */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MessageCenterModel.WHAT_REFRESH -> mView.updateRedDot()
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    override fun updateRedDot() {
        mModel.updateRedDot()
    }
}
