package com.calverex.smart.camera.audiomanager.show.bean

/** The audio business code of a device: which audio library its files are kept under. */
class AudioBizCodeBean {
    var code: String? = null
}
