/*
 * Presenter that connects the profile view to PersonalProfileModel. checkMedalInfo starts the
 * model request. The model posts its result through the shared mHandler, and handleMessage unpacks
 * the MedalInfoBean and hands it to the view. onDestroy tears down both this presenter and the
 * model.
 */
package com.calverex.smart.personal.center.plug.cell.profile

import android.content.Context
import android.os.Message
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean

class PersonalProfilePresenter constructor(
    context: Context,
    private val mView: PersonalProfileContract.IView
) : BasePresenter(context), PersonalProfileContract.IPresenter {

    /**
     * Passing mHandler lets the model's resultSuccess calls arrive back in handleMessage below.
     */
    private val mModel: PersonalProfileModel = PersonalProfileModel(context, mHandler)

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            PersonalProfileModel.WHAT_REFRESH -> {
                val result = msg.obj as Result<*>
                (result.obj as MedalInfoBean?)?.run {
                    mView.updateMedalInfo(this)
                }
            }
        }
        // Every message, including WHAT_REFRESH, is still passed to the base handler.
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    override fun checkMedalInfo() {
        mModel.checkMedalInfo()
    }
}
