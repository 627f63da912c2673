/*
 * Links the help cell to its model. checkRedDot is forwarded to the model, which shares the
 * presenter's handler. A message with code 17 makes the view refresh its red dot.
 */
package com.calverex.smart.personal.center.plug.cell.help

import android.content.Context
import android.os.Message
import com.calverex.smart.android.mvp.presenter.BasePresenter

class HelpCenterPresenter(context: Context, private val mView: HelpCenterContract.IView) : BasePresenter(context) , HelpCenterContract.IPresenter{

    private val mModel = HelpCenterModel(context, mHandler)

    override fun handleMessage(msg: Message): Boolean {
        when(msg.what) {
            // All other message codes go only to the base handler below.
            17 -> {
                mView.updateRedDot()
            }
        }
        return super.handleMessage(msg)
    }

    /**
     * The base presenter is torn down first, then the model.
     */
    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    override fun checkRedDot() {
        mModel.checkRedDot()
    }
}
