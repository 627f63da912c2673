package com.calverex.smart.camera.audiomanager.show.bean

/**
 * One audio file of a device's audio library, as the audio file list answers it: its id, the name
 * shown to the user, where to download it and the key it was encrypted with.
 */
class AudioBean {
    var id: Long = 0
    var name: String? = null
    var url: String? = null
    var encryption: AudioEncryptionBean = AudioEncryptionBean()

    override fun toString(): String {
        return "AudioBean(id=$id, name=$name, url=$url)"
    }
}
