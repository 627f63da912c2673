/*
 * Presenter for a camera message screen that turns a video message into a series of images and
 * lets the user delete, download or share them. It builds a CameraMJEPGModel with the inherited
 * handler, and handleMessage turns each message code into view calls such as updating images,
 * showing download progress or finishing the activity. Most public methods simply forward to the
 * model, while deleteMessage and showDownloadSelectedDialog first show a dialog. The onPause,
 * onResume and onDestroy calls are passed on to the model.
 */
package com.calverex.smart.ipc.messagecenter.presenter

import android.content.Context
import android.os.Message
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.utils.L
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.messagecenter.bean.MJPEGInfoItemBean
import com.calverex.smart.ipc.messagecenter.contract.CameraMJEPGContract
import com.calverex.smart.ipc.messagecenter.model.CameraMJEPGModel
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder

class CameraMJEPGPresenter(val mContext: Context, devId: String, private val mView: CameraMJEPGContract.View) : BasePresenter(mContext) {
    private val mModel: CameraMJEPGContract.Model

    init {
        // The model receives the handler inherited from BasePresenter, which ties its replies to
        // handleMessage below.
        mModel = CameraMJEPGModel(mContext, devId, mHandler)
    }

    fun deleteMessage(ids: String) {
        // The model is asked to delete only after the user confirms. Cancelling does nothing,
        // though the listener still returns true.
        val dialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(mContext, mContext.getString(R.string.ipc_album_delete_hint), "", mContext.getString(R.string.thing_delete), mContext.getString(R.string.thing_cancel),
                mContext.resources.getColor(R.color.orange_58), mContext.resources.getColor(R.color.uispecs_text_color_title_second),
                true, false) { builder, type ->
            if (DialogBuilder.CLICK.TYPE_CONFIRM == type) {
                // The single id is wrapped in a one-element list because the model's deleteMsg
                // takes a list.
                val list = ArrayList<String>()
                list.add(ids)
                mModel.deleteMsg(list)
            }
            true
        }
        // If the dialog utility returns null, nothing is shown and nothing is deleted.
        dialog?.show()
    }

    /**
     * Whatever the code, the result is the base handler's return value, so each message also
     * reaches BasePresenter.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            11005 -> mView.finishActivity()
            11006 -> {
                mView.hideLoading()
                // Images appear only when arg1 is 0 and a payload is present. Otherwise loading is
                // hidden with no error shown.
                if (msg.arg1 == 0 && msg.obj != null) {
                    mView.updateImages(msg.obj as List<MJPEGInfoItemBean>)
                    mView.turnOnCarousel()
                }
            }
            // When arg1 is 0 the download dialog opens; any other value shows the failure toast.
            10106 -> if (msg.arg1 == 0) {
                mView.showDownloadDialog()
            } else {
                mView.showToast(R.string.fail)
            }
            10107 -> {
                L.d(TAG, "download video msg progress " + msg.obj)
                // The payload must be an Int here, or the cast throws.
                mView.showDownloadProgress(msg.obj as Int)
            }
            10108 -> {
                mView.hideDownloadDialog()
                // Only arg1 1 shows the failure toast; any other value closes the dialog silently.
                if (msg.arg1 == 1) {
                    mView.showToast(R.string.fail)
                }
            }
            10109 -> mView.hideDownloadDialog()
            else -> {
            }
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    fun showDownloadSelectedDialog(onChoose: (Int) -> Unit) {
        // Position 0 is the single-picture option and 1 the collection option, and that index is
        // passed unchanged to onChoose.
        val ITEMS = arrayOf(mContext.getString(R.string.ipc_select_download_picture), mContext.getString(R.string.ipc_select_download_picture_collection))
        val dialog = CameraDialogUtil.getInstance().getSingleChooseDialog(mContext, "", "",
                ITEMS, true, false, object : DialogBuilder.DialogItemClick<String> {
            override fun onItemClick(builder: DialogBuilder<String>?, clickType: DialogBuilder.CLICK?, position: Int, item: String?): Boolean {
                onChoose(position)
                return true
            }

            // Other clicks are accepted with no action.
            override fun onClick(builder: DialogBuilder<*>?, clickType: DialogBuilder.CLICK?): Boolean {
                return true
            }
        })
        dialog?.show()
    }

    fun startConvertIFrameToImageForVideoMessage(videoUrl: String, encrypt: String) {
        // Loading stays visible until an 11006 message calls hideLoading.
        mView.showLoading()
        mModel.startConvertIFrameToImageForVideoMessage(videoUrl, encrypt)
    }

    fun cancelDownload() {
        mModel.cancelDownload()
    }

    /**
     * A null bean shows the failure toast at once and never reaches the model.
     */
    fun downloadImageItem(bean: MJPEGInfoItemBean?) {
        if (bean != null) {
            mModel.downloadImageItem(bean)
        } else {
            mView.showToast(R.string.fail)
        }
    }

    /**
     * If either argument is null, the call does nothing and tells no one, unlike shareVideo, which
     * passes nulls on to the model.
     */
    fun downloadVideo(videoUrl: String?, encrypt: String?) {
        if (videoUrl == null) {
            return
        }
        if (encrypt == null) {
            return
        }
        mModel.downloadVideoItem(videoUrl, encrypt)
    }

    fun generateMonitor(monitor: IRegistorIOTCListener?) {
        mModel.generateMonitor(monitor)
    }

    override fun onPause() {
        mModel.onPause()
    }

    override fun onResume() {
        mModel.onResume()
    }

    fun shareImageItem(bean: MJPEGInfoItemBean) {
        mModel.shareImage(bean)
    }

    fun shareVideo(videoUrl: String?, encrypt: String?) {
        mModel.shareVideo(videoUrl, encrypt)
    }

    companion object {
        const val TAG = "CameraMJEPGPresenter"
    }
}
