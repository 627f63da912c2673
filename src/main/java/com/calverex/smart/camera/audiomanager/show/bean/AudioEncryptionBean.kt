package com.calverex.smart.camera.audiomanager.show.bean

/** How an uploaded audio file was encrypted: an empty key means it is stored in the clear. */
class AudioEncryptionBean {
    var key: String? = null
}
