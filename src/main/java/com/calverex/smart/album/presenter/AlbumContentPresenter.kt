package com.calverex.smart.album.presenter

import android.app.Activity
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.contract.AlbumContentContract
import com.calverex.smart.album.utils.AlbumTools
import com.calverex.smart.android.mvp.presenter.BasePresenter

/** Deletes the medium shown in the viewer and tells the view once it is gone. */
open class AlbumContentPresenter(val context: Activity, val mView: AlbumContentContract.View) : BasePresenter() {

    private val mTools = AlbumTools(context)

    fun deleteFile(mediaBean: MediaBean?) {
        mediaBean ?: return
        mTools.deleteFile(context, mediaBean.mediaUri, MediaDeleteCallback(mediaBean, this))
    }
}
