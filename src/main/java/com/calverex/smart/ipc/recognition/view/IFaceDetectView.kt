package com.calverex.smart.ipc.recognition.view

import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean

/** The face library page: its persons, the new faces waiting, the service's state. */
interface IFaceDetectView {
    /** The library as the cloud holds it, shown anew. */
    fun updateFaceList(faceList: MutableList<FaceDetectItem>)

    /** The library again after a change, given to the list shown. */
    fun finishMerge(mutableList: MutableList<FaceDetectItem>)

    /** The persons were merged in the cloud. */
    fun finishTransform()

    /** The persons left after a delete. */
    fun deleteFace(list: MutableList<FaceDetectItem>)

    /** faceNum new faces are waiting to be added. */
    fun showAddFaceListDialog(faceNum: Int)

    fun updateServiceState(bean: FaceServiceStatueBean?)
}
