package com.calverex.smart.ipc.localphotovideo.presenter

import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean

/** An album viewer's presenter: deletes the medium shown. */
interface IAlbumContentPresenter {
    fun deleteFile(mediaBean: MediaContentBean?)
}
