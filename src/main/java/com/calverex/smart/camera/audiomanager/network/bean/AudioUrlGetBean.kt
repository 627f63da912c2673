package com.calverex.smart.camera.audiomanager.network.bean

/**
 * Where to upload an audio file: the signed url to PUT it to with its headers, the storage bucket
 * and object key to report afterwards, and the key to encrypt the file with before upload.
 */
class AudioUrlGetBean {
    var url: String = ""
    var headers: Map<String, String> = emptyMap()
    var bucket: String? = null
    var key: String? = null
    var localKey: String? = null
}
