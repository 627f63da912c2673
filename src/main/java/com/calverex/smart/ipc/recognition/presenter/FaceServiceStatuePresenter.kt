package com.calverex.smart.ipc.recognition.presenter

import android.content.Context
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.ipc.messagecenter.helper.CloudHelper
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean
import com.calverex.smart.ipc.recognition.business.FaceBusiness
import com.calverex.smart.ipc.recognition.view.IFaceAddedServiceStatueView

/** The face recognition service's status page: the state from the camera cloud, and buying it. */
class FaceServiceStatuePresenter(
    context: Context,
    private val view: IFaceAddedServiceStatueView,
    private val devId: String?,
) {
    private val business = FaceBusiness()

    fun getServiceState() {
        business.getServiceState(devId, object : Business.ResultListener<FaceServiceStatueBean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: FaceServiceStatueBean?, apiName: String?) {
                view.updateServiceState(null)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: FaceServiceStatueBean?, apiName: String?) {
                view.updateServiceState(bizResult)
            }
        })
    }

    /** The camera cloud's value-added service store. */
    fun gotoBuyAIService() {
        CloudHelper().buyCloudStorage(devId)
    }

    fun onDestroy() {
        business.onDestroy()
    }
}
