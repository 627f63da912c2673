package com.calverex.smart.ipc.localphotovideo.presenter

import android.content.Context
import android.os.Message
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.model.ILocalAlbumModel
import com.calverex.smart.ipc.localphotovideo.model.LocalAlbumModel
import com.calverex.smart.ipc.localphotovideo.view.ILocalAlbumView
import com.calverex.smart.ipc.localphotovideo.view.ViewState

/**
 * The device album page: checks the camera (online, its card) and loads the album's index from it
 * over the P2P link, shows thumbnails as they come and deletes the chosen files on the camera. The
 * model's outcomes arrive as messages (see LocalAlbumModel and AbsLocalAlbumModel for the codes).
 */
class LocalAlbumPresenter(
    context: Context,
    private val mView: ILocalAlbumView,
    devId: String,
    albumName: String
) : BasePresenter(context) {

    private val mModel: ILocalAlbumModel = LocalAlbumModel(context, mHandler, devId, albumName)

    /** Shows what the camera's state allows: offline, no or failed card, or the album's files. */
    fun checkState() {
        if (!mModel.isDevOnline()) {
            mView.updateViewState(ViewState.DEVICE_OFFLINE)
            return
        }
        when (mModel.stateSDCard()) {
            5 -> mView.updateViewState(ViewState.NO_SD_CARD)
            2 -> mView.updateViewState(ViewState.SD_CARD_ERROR)
            else -> getAllFiles()
        }
    }

    fun getAllFiles() {
        mModel.getAllFiles()
    }

    fun reconnect() {
        mView.showLoading()
        mModel.connect()
    }

    /** Loads the thumbnails of the visible items first..last. */
    fun showThumbnails(first: Int, last: Int) {
        val size = mModel.getDatas().size
        if (size == 0) return
        mModel.findUnCachedFile(first, minOf(last, size - 1))
    }

    fun hasSelectFiles(): Boolean {
        return mModel.getDatas().any { it is LocalAlbumBean && it.isSelect }
    }

    fun deleteFiles() {
        val names = mModel.getDatas().filter { it is LocalAlbumBean && it.isSelect }
            .map { (it as LocalAlbumBean).filename }
        if (names.isNotEmpty()) {
            mModel.deleteFiles(names)
        }
    }

    fun pause() {
        mModel.cancelDownload()
    }

    override fun handleMessage(msg: Message): Boolean {
        L.d(TAG, "handleMessage: ${msg.what}")
        when (msg.what) {
            // a thumbnail's state changed
            107 -> (msg.obj as? com.calverex.smart.android.mvp.bean.Result<*>)?.obj.let {
                if (it is Int) mView.updateItem(it)
            }
            // the delete request went to the camera
            109 -> mView.deleting()
            // a batch of files is gone from the camera
            110 -> mView.updateData(mModel.getDatas())
            111 -> mView.deleteFailed()
            // every batch is deleted
            117 -> {
                mView.deleteSuc()
                showList()
            }
            // connecting (118) before a request; connected (112, 119)
            118 -> mView.showLoading()
            112, 119 -> mView.hideLoading()
            113, 120 -> {
                mView.hideLoading()
                mView.updateViewState(ViewState.CONNECT_ERROR)
            }
            121 -> {
                mView.hideLoading()
                mView.updateViewState(ViewState.DEVICE_OFFLINE)
            }
            // the album's index is asked for (114), came (115) or failed (116)
            114 -> mView.showLoading()
            115 -> {
                mView.hideLoading()
                showList()
            }
            116 -> {
                mView.hideLoading()
                mView.updateViewState(ViewState.ERROR)
            }
        }
        return super.handleMessage(msg)
    }

    private fun showList() {
        val data = mModel.getDatas()
        mView.updateData(data)
        mView.updateViewState(if (data.isEmpty()) ViewState.EMPTY else ViewState.NORMAL)
    }

    override fun onDestroy() {
        mModel.onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "LocalAlbumPresenter"
    }
}
