package com.calverex.smart.ipc.localphotovideo.bean

/** The day header above the device album's media of that day. */
class MediaTimeBean : IMediaBean {
    var title: String = ""

    override val itemType: Int
        get() = IMediaBean.TYPE_TIME
}
