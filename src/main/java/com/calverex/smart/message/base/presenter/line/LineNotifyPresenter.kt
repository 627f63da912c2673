/*
 * Presenter for the push-notification settings screen. It asks LineModel for the switch status, a
 * state string and the pushed device count, and forwards each reply to the view as it arrives on
 * the handler by message code. Turning the switch on opens an authorization link in an external
 * viewer. Turning it off asks the model to close pushing.
 */
package com.calverex.smart.message.base.presenter.line

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.message.base.model.line.LineModel
import com.calverex.smart.message.base.view.ILineNotifyView

class LineNotifyPresenter(private val mContext : Context,private val mView : ILineNotifyView) : BasePresenter() {

    /**
     * Created lazily on first use, with this presenter's handler, so the model's replies reach
     * handleMessage.
     */
    private val mLineModel: LineModel by lazy {
        LineModel(mContext,mHandler)
    }

    override fun handleMessage(msg: Message): Boolean {
        when(msg.what) {
            // 24576 passes the boolean as is, while 24578 passes its negation. For example, a
            // reply of true under 24578 sets the view's switch status to false.
            24576 -> {
                val result = msg.obj as Result<*>
                val uuid = result.obj as Boolean
                mView.upDateSwitchStatus(uuid)
            }
            24578 -> {
                val result = msg.obj as Result<*>
                val obj = result.obj as Boolean
                mView.upDateSwitchStatus(!obj)
            }
            24580 -> {
                val result = msg.obj as Result<*>
                val obj = result.obj as String
                mView.upDateLineState(obj)
            }
            24582 -> {
                val result = msg.obj as Result<*>
                val count = result.obj as Int
                mView.upDateCheckedDevice(count)
            }
        }
        return super.handleMessage(msg)
    }

    fun onSwitchChecked(isChecked : Boolean,url : String) {
        // Enabling changes no status here and only launches the URL, while disabling goes straight
        // to the model.
        if (isChecked) {
            toAuthorActivity(url)
        } else {
            mLineModel.closeLinePushStatus()
        }
    }

    private fun toAuthorActivity(authUrl : String) {
        mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(authUrl)))
    }

    fun getEncryptUUid(nativeUrl: String, appId: Int) {
        mLineModel.getEncryptUUid(nativeUrl,appId)
    }

    fun getPushSwitchStatusByType() {
        mLineModel.getSwitchStatus()
    }

    fun getPushedDeviceCount() {
        mLineModel.getPushedDeviceCount()
    }

    fun getUserRegion(): String? {
       return mLineModel.getUserRegion()
    }

    fun onItemClick() {
        mView.jumpToLineDeviceActivity()
    }

    fun refresh() {
        // Items are read synchronously from the model and handed to the view in the same call.
        mView.updateList(mLineModel.getLineNotifyItems())
    }
}
