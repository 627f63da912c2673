package com.calverex.smart.ipc.localphotovideo.view

import com.calverex.smart.ipc.localphotovideo.bean.IMediaBean

/** The device album page, as its presenter drives it. */
interface ILocalAlbumView {
    /** The album's day headers and media, in the order shown. */
    fun updateData(mediaBeans: List<IMediaBean>)

    fun updateViewState(state: ViewState)

    /** The item at index changed (its thumbnail's state). */
    fun updateItem(index: Int)

    fun deleting()

    fun deleteSuc()

    fun deleteFailed()

    fun showLoading()

    fun hideLoading()
}
