package com.calverex.smart.ipc.recognition.presenter

import android.app.Activity
import android.content.Context
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.messagecenter.helper.CloudHelper
import com.calverex.smart.ipc.recognition.activity.FaceRecognitionActivity
import com.calverex.smart.ipc.recognition.activity.FaceRecognitionAddFaceActivity
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean
import com.calverex.smart.ipc.recognition.business.FaceBusiness
import com.calverex.smart.ipc.recognition.model.CameraFaceDetectModel
import com.calverex.smart.ipc.recognition.view.IFaceDetectView
import com.calverex.stencil.utils.ActivityUtils

/**
 * The face library page's presenter: the camera's persons from the cloud, deleting and merging the ones
 * selected, the new faces waiting to be added, the recognition switch and the service's state.
 */
class FaceDetectPresenter(
    context: Context,
    activity: Activity,
    private val view: IFaceDetectView,
    private val devId: String?,
) {
    private val business = FaceBusiness()
    private val model = CameraFaceDetectModel(context, devId)

    /** The library, shown anew. */
    fun getFaceList() = loadFaces { view.updateFaceList(it) }

    /** The library again after a change, for the list shown. */
    fun updateFaceList() = loadFaces { view.finishMerge(it) }

    private fun loadFaces(show: (MutableList<FaceDetectItem>) -> Unit) {
        business.getFaceList(devId, object : Business.ResultListener<ArrayList<FaceDetectItem>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<FaceDetectItem>?, apiName: String?) {
                L.e(TAG, "face list failed: ${bizResponse?.errorMsg}")
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<FaceDetectItem>?, apiName: String?) {
                show(bizResult ?: arrayListOf())
            }
        })
    }

    fun getRecognitionState() = model.recognitionState

    fun getIsOpen() = model.isOpen

    fun setOpen(open: Boolean) = model.setOpen(open)

    /** Merges the selected persons into the first of them. */
    fun mergeFace(list: MutableList<FaceDetectItem>) {
        val selected = list.filter { it.isSelect }
        if (selected.size < 2) {
            return
        }
        business.mergeFaces(devId, selected[0].id, selected.drop(1).map { it.id }, object : Business.ResultListener<Boolean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                L.e(TAG, "merge failed: ${bizResponse?.errorMsg}")
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                view.finishTransform()
            }
        })
    }

    /** Deletes the selected persons; the view gets the persons left once the cloud answered for each. */
    fun deleteFace(list: MutableList<FaceDetectItem>) {
        val selected = list.filter { it.isSelect }
        val left = list.toMutableList()
        var waiting = selected.size
        for (face in selected) {
            business.deleteFace(devId, face.id, object : Business.ResultListener<Boolean> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                    L.e(TAG, "delete ${face.id} failed: ${bizResponse?.errorMsg}")
                    face.isSelect = false
                    if (--waiting == 0) view.deleteFace(left)
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                    left.remove(face)
                    if (--waiting == 0) view.deleteFace(left)
                }
            })
        }
    }

    /** The camera cloud's value-added service store. */
    fun gotoBuyAIService() {
        CloudHelper().buyCloudStorage(devId)
    }

    /** Opens the page that goes through the waiting faces. */
    fun addFace(activity: Activity) {
        ActivityUtils.startActivityForResult(activity, FaceRecognitionAddFaceActivity.gotoAddFaceActivity(activity),
            FaceRecognitionActivity.BACK_CODE_ADD_FACE, 0, false)
    }

    /** Asks the cloud for the new faces waiting; the view hears how many. */
    fun checkHaveFace() {
        business.getCandidates(devId, object : Business.ResultListener<ArrayList<FaceDetectItem>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<FaceDetectItem>?, apiName: String?) {
                L.e(TAG, "waiting faces failed: ${bizResponse?.errorMsg}")
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<FaceDetectItem>?, apiName: String?) {
                CameraFaceDetectModel.waitingDevId = devId
                CameraFaceDetectModel.waitingFaces.clear()
                CameraFaceDetectModel.waitingFaces.addAll(bizResult ?: arrayListOf())
                view.showAddFaceListDialog(CameraFaceDetectModel.waitingFaces.size)
            }
        })
    }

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

    fun onDestroy() {
        business.onDestroy()
        model.onDestroy()
    }

    private companion object {
        const val TAG = "FaceDetectPresenter"
    }
}
