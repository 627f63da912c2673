package com.calverex.smart.camera.audiomanager.show.bean

/** The answer of the audio file list: the files of the device's audio library. */
class AudioListBean {
    var audioInfoVOList: List<AudioBean>? = null
}
