/*
 * Model side of the personal profile MVP setup. It asks MedalBusiness for the medal summary and
 * passes a success result to the handler supplied at construction, under WHAT_REFRESH. Failures
 * are only logged, so the presenter gets no message for them. onDestroy passes teardown on to the
 * business object.
 */
package com.calverex.smart.personal.center.plug.cell.profile

import android.content.Context
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean

class PersonalProfileModel constructor(context: Context, handler: SafeHandler) :
    BaseModel(context, handler), PersonalProfileContract.IModel {
    /**
     * Created lazily on first use, so it may not exist until checkMedalInfo or onDestroy first
     * touches it.
     */
    private val business: MedalBusiness by lazy { MedalBusiness() }
    override fun onDestroy() {
        // Accessing the lazy field here creates the business object if it was never used, and then
        // destroys it.
        business.onDestroy()
    }

    override fun checkMedalInfo() {
        business.getMedalInfo(object : Business.ResultListener<MedalInfoBean?> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: MedalInfoBean?,
                apiName: String?
            ) {
                // Nothing is forwarded on failure, so the view keeps whatever medal info it last
                // showed.
                L.i(
                    TAG,
                    "checkMedalInfo onFailure  error = ${bizResponse?.errorMsg},code = ${bizResponse?.errorCode}"
                )
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: MedalInfoBean?,
                apiName: String?
            ) {
                // bizResult may be null here. The presenter's handler unwraps it and skips the
                // view update when it is null.
                resultSuccess(WHAT_REFRESH, bizResult)
            }

        })
    }

    companion object {
        const val TAG = "PersonalProfileModel"
        /**
         * Message code that PersonalProfilePresenter.handleMessage matches to route the medal
         * result.
         */
        const val WHAT_REFRESH = 36
    }
}
