package com.calverex.smart.ipc.localphotovideo.view

import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean

/** An album's viewer page, as its presenter drives it. */
interface ICommonAlbumContentView {
    /** The medium asked to be deleted is gone. */
    fun onDeleteMediaFinish(mediaBean: MediaContentBean)
}
