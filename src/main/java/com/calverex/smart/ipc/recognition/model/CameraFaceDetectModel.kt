package com.calverex.smart.ipc.recognition.model

import android.content.Context
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem

/**
 * The face library's camera side: what face recognition the camera offers and its on/off switch (data
 * point ipc_face_detection). The new faces waiting to be added are kept here for the add page.
 */
class CameraFaceDetectModel(context: Context, devId: String?) {

    /** ALL: the camera's own recognition and the cloud's service; SERVICE or FACE: one of them; NONE. */
    enum class AIRecognitionState { ALL, SERVICE, FACE, NONE }

    private val camera = MqttIPCCameraDeviceManager(devId, context)

    /**
     * The camera's own recognition when it has the switch's data point. Nothing tells the app that a
     * camera has the cloud's service, so SERVICE and ALL are not reported.
     */
    val recognitionState: AIRecognitionState
        get() = if (camera.querySupportByDPCode(DP_FACE)) AIRecognitionState.FACE else AIRecognitionState.NONE

    val isOpen: Boolean
        get() = true == camera.queryValueByDPCode(DP_FACE, Boolean::class.javaObjectType)

    fun setOpen(open: Boolean) {
        camera.publishDP(DP_FACE, open, null)
    }

    fun onDestroy() {
        camera.onDestroy()
    }

    companion object {
        private const val DP_FACE = "ipc_face_detection"

        /** The camera whose waiting faces are kept. */
        @JvmStatic
        var waitingDevId: String? = null

        /** The new faces the camera saw, waiting to be added to its library or refused. */
        @JvmStatic
        val waitingFaces: MutableList<FaceDetectItem> = mutableListOf()
    }
}
