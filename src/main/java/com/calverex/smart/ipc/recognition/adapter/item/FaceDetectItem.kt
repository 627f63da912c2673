package com.calverex.smart.ipc.recognition.adapter.item

import java.io.Serializable

/**
 * One person the camera's face recognition knows: the cloud id, the name given (null when unnamed)
 * and the face picture (its path and the key it is encrypted with); isSelect marks it in the library's
 * edit mode.
 */
class FaceDetectItem(
    var id: Long = 0L,
    var name: String? = null,
    var path: String? = null,
    var encryption: String? = null,
) : Serializable {
    var isSelect: Boolean = false
}
