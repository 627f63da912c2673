package com.calverex.smart.ipc.localphotovideo.model

import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean

/** The device album's viewer model: one file shown full size, downloaded from the camera, or deleted on it. */
interface ILocalAlbumContentModel {
    /** Shows the file's original in ig (its thumbnail first while the original downloads). */
    fun loadOriginImg(albumName: String, ig: DraweeView<GenericDraweeHierarchy>, bean: LocalAlbumBean)

    /** Deletes the file on the camera, then its copies on the phone. */
    fun deleteFile(mediaBean: LocalAlbumBean)

    fun cancelDownload()

    fun onDestroy()
}
