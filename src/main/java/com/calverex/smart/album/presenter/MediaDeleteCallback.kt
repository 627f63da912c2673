/*
 * Reacts to a single media deletion result: on success it tells the presenter's view that this
 * media is finished, and on failure it only logs the media's URI.
 */
package com.calverex.smart.album.presenter

import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.android.common.utils.L

internal class MediaDeleteCallback(private val mediaBean: MediaBean, private val presenter: AlbumContentPresenter): Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        if (p1) {
            presenter.mView.onDeleteMediaFinish(mediaBean)
        } else {
            L.e("AlbumContentPresenter", "delete fail, path: ${mediaBean.mediaUri?.toString()})")
        }
    }
}
