package com.calverex.smart.album.contract

import com.calverex.smart.album.bean.MediaBean

/** The media viewer page: told when the medium it asked to delete is gone. */
interface AlbumContentContract {
    interface View {
        fun onDeleteMediaFinish(mediaBean: MediaBean)
    }
}
