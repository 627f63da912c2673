package com.calverex.smart.album.contract

import com.calverex.smart.album.bean.IMediaBean

/** The album list page: the view shows the media found, the model finds and deletes them. */
interface AlbumContract {
    interface View {
        fun showLoading()
        fun hideLoading()
        fun updateData(mediaBeans: List<IMediaBean>)
    }

    interface Model {
        fun findAllFiles(callBack: (List<IMediaBean>) -> Unit)
        fun deleteFiles(medias: List<IMediaBean>, callBack: (List<IMediaBean>) -> Unit)
        fun getTimeFormat(): String
    }
}
