package com.calverex.smart.ipc.localphotovideo.presenter

import android.content.Context
import android.os.Message
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean
import com.calverex.smart.ipc.localphotovideo.model.ILocalAlbumContentModel
import com.calverex.smart.ipc.localphotovideo.model.LocalAlbumContentModel
import com.calverex.smart.ipc.localphotovideo.view.ILocalAlbumContentView

/**
 * The device album's viewer: shows a file of the camera's album full size (downloaded from the
 * camera when the phone has no copy) and deletes it on the camera. The model's outcomes arrive as
 * messages (see LocalAlbumContentModel and AbsLocalAlbumModel for the codes).
 */
class LocalAlbumContentPresenter(
    context: Context,
    private val mView: ILocalAlbumContentView,
    devId: String,
    private val albumName: String
) : BasePresenter(context), IAlbumContentPresenter {

    private val mModel: ILocalAlbumContentModel = LocalAlbumContentModel(context, mHandler, devId, albumName)

    /** The medium asked to be deleted, until the camera says every batch is gone. */
    private var mDeleting: LocalAlbumBean? = null

    fun loadOriginImg(ig: DraweeView<GenericDraweeHierarchy>, bean: MediaContentBean?) {
        if (bean is LocalAlbumBean) {
            mModel.loadOriginImg(albumName, ig, bean)
        }
    }

    override fun deleteFile(mediaBean: MediaContentBean?) {
        if (mediaBean is LocalAlbumBean) {
            mDeleting = mediaBean
            mModel.deleteFile(mediaBean)
        }
    }

    fun cancelDownload() {
        mModel.cancelDownload()
    }

    override fun handleMessage(msg: Message): Boolean {
        L.d(TAG, "handleMessage: ${msg.what}")
        when (msg.what) {
            // the download started (103) or moved on (100, its percent)
            103 -> mView.showDownloadProgress(0)
            100 -> ((msg.obj as? com.calverex.smart.android.mvp.bean.Result<*>)?.obj as? Int)?.let {
                mView.showDownloadProgress(it)
            }
            105 -> mView.onOriginShow(true)
            106 -> mView.onOriginShow(false)
            // the download failed (102), the camera could not be connected (120), is offline (121),
            // or refused the delete (111)
            102, 111, 120, 121 -> mView.showError()
            // every batch of the delete is gone from the camera
            117 -> mDeleting?.let {
                mDeleting = null
                mView.onDeleteMediaFinish(it)
            }
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        mModel.onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "LocalAlbumContentPresenter"
    }
}
