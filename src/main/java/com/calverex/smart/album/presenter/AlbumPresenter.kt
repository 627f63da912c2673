/*
 * Keeps the list the album view shows and changes it in place through AlbumModel. queryMedia shows
 * loading, refills mMediaBeans from the model, then updates the view and hides loading.
 * deleteFiles deletes the selected media, drops entries the model confirms, prunes date headers
 * that lost all their media, and pushes the same list to the view again.
 */
package com.calverex.smart.album.presenter

import android.app.Activity
import com.calverex.smart.album.bean.IMediaBean
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.bean.MediaTimeBean
import com.calverex.smart.album.contract.AlbumContract
import com.calverex.smart.album.model.AlbumModel
import com.calverex.smart.android.mvp.presenter.BasePresenter

open class AlbumPresenter(
    val context: Activity,
    val view: AlbumContract.View,
    mExtraAlbumNames: Array<String>?,
    mExtraAbsolutePaths: Array<String>?
) :
    BasePresenter() {

    var mModel = AlbumModel(context, mHandler, mExtraAlbumNames, mExtraAbsolutePaths)

    var mMediaBeans = ArrayList<IMediaBean>()

    open fun queryMedia() {
        view.showLoading()
        mModel.findAllFiles {
            // Cleared and refilled rather than replaced, so the view keeps the same list instance.
            mMediaBeans.clear()
            mMediaBeans.addAll(it)
            view.updateData(mMediaBeans)
            view.hideLoading()
        }
    }

    fun hasSelectFiles(): Boolean {
        // Date headers never count as selected.
        return mMediaBeans.any{ it is MediaBean && it.isSelect }
    }

    fun deleteFiles() {
        val deleteFiles = mMediaBeans.filter { it is MediaBean && it.isSelect && it.mediaUri != null }
        mModel.deleteFiles(deleteFiles) { list ->
            mMediaBeans.removeAll(list)
            // Date headers left without any media below them are removed as well
            val groupTitles = ArrayList<IMediaBean>()
            // A header is orphaned when it is last or followed by another header: H1, H2, m loses
            // H1.
            for (index in 0 until mMediaBeans.size) {
                if (mMediaBeans[index] is MediaTimeBean) {
                    if (index == mMediaBeans.size - 1) {
                        groupTitles.add(mMediaBeans[index])
                    } else if (mMediaBeans[index + 1] is MediaTimeBean) {
                        groupTitles.add(mMediaBeans[index])
                    }
                }
            }
            // Removal happens after the scan so indices stay valid during it.
            mMediaBeans.removeAll(groupTitles)
            view.updateData(mMediaBeans)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending model query after base cleanup.
        mModel.onDestroy()
    }

    companion object {
        private const val TAG = "AlbumPresenter"
    }
}
