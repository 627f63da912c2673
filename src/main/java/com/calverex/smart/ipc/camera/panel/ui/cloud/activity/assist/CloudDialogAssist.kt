/*
 * Builds and shows the cloud-storage dialogs for one activity: download confirmation and progress,
 * a prompt shown while recording, delete choice and delete confirmation, plain confirm dialogs and
 * toasts. Button clicks go to companion functions that turn the CLICK type into a call on the
 * caller's listener or callback, and each of them returns true. The download and delete progress
 * dialogs are kept in fields and reused until dismissed. Dismissing sets the field to null so the
 * next show builds a new dialog, and onPause dismisses both.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist

import android.Manifest
import android.app.Activity
import android.content.Context
import com.calverex.smart.camera.base.callback.RecordCallback
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils
import com.calverex.smart.camera.base.utils.UrlRouterUtils
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.camera.uiview.view.CloudProgressView.OnCancelListener
import com.calverex.smart.camera.utils.CameraTimeUtil
import com.calverex.smart.camera.utils.PermissionUtils
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus.DeleteCheckListener
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus.DeleteStatus
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder.CLICK
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder.DialogItemClick
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog
import java.util.TimeZone

class CloudDialogAssist(private val mContext: Activity) {

    /**
     * Cached progress dialogs; null means none has been built since the last dismiss.
     */
    private var deleteProgressDialog: IProgressDialog? = null
    private var downloadProgressDialog: IProgressDialog? = null

    fun showDownLoadCheckDialog(listener: DialogClickListener?) {
        // Confirm goes through onDownloadCheckDialogClick, which notifies the listener only when
        // the permission check returns true.
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            mContext, mContext.getString(R.string.ipc_cloud_download_start),
            mContext.getString(R.string.ipc_cloud_download_start_body),
            mContext.getString(R.string.Confirm),
            mContext.getString(R.string.cancel),
            false, true
        ) { builder, click -> onDownloadCheckDialogClick(this, listener, builder, click) }?.show()
    }

    fun showDownloadProgress(progress: Int) {
        // Does nothing when no download progress dialog exists.
        downloadProgressDialog?.also { dialog ->
            val str = try {
                if (progress < 100) {
                    String.format(mContext.getString(R.string.ipc_cloud_download_precent), progress)
                } else {
                    mContext.getString(R.string.ipc_cloud_download_complete)
                }
            } catch (e: Exception) {
                "$progress%"
            }
            dialog.setProgress(progress, str, 0)
        }
    }

    fun showDownloadStart(listener: OnCancelListener?) {
        // Built once and reused; any click on it, not only cancel, reaches the listener's
        // onCancel.
        if (null == downloadProgressDialog) {
            downloadProgressDialog = CameraDialogUtil.getInstance().getProgressDialog(
                mContext, mContext.getString(R.string.thing_cancel),
                true, false, true
            ) { builder, click -> onDownloadStartDialogClick(listener, builder, click) }
        }
        // Resets the display to 1 on every call, including when an existing dialog is reused.
        showDownloadProgress(1)
        downloadProgressDialog?.show()
    }

    fun checkRecordingAction(isRecording: Boolean, callback: RecordCallback?) {
        // While recording, confirm stops and cancel or dismiss continue; when not recording,
        // onStop is called at once without a dialog.
        if (isRecording) {
            val dialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
                mContext, mContext.getString(R.string.point_out),
                mContext.getString(R.string.pps_video_shift_tip),
                mContext.getString(R.string.Confirm),
                mContext.getString(R.string.cancel),
                false, true
            ) { builder, click -> onRecordingDialogClick(callback, builder, click) }
            dialog?.show()
        } else {
            callback?.onStop()
        }
    }

    fun showDeleteSelectPopWindow(listener: SingleChooseListener?) {
        // Index 0 is the snippet option and index 1 is delete all; the chosen index is passed to
        // onChoose.
        val rd = arrayOf(
            mContext.getString(R.string.ipc_cloud_storage_delete_snippet),
            mContext.getString(R.string.ipc_cloud_storage_delete_all)
        )
        val iDialog = CameraDialogUtil.getInstance().getSingleChooseDialog(
            mContext, "", mContext.getString(R.string.ipc_cloud_storage_delete_choose),
            rd, false,
            true, object : DialogItemClick<String> {
                override fun onItemClick(
                    builder: DialogBuilder<String>?,
                    clickType: CLICK?, position: Int, item: String?
                ): Boolean {
                    listener?.onChoose(position)
                    return true
                }

                override fun onClick(builder: DialogBuilder<*>?, clickType: CLICK?): Boolean {
                    // Only the cancel button is reported; other button clicks are consumed without
                    // a callback.
                    if (clickType == CLICK.TYPE_CANCEL) {
                        listener?.onCancelClick()
                    }
                    return true
                }
            }
        )
        iDialog?.setCanceledOnTouchOutside(true)
        iDialog?.show()
    }

    fun showDeleteDialog(
        status: DeleteStatus,
        mSelectStartTime: Long,
        mSelectEndTime: Long,
        isAllDay: Boolean,
        belongSelectDay: Boolean,
        listener: DeleteCheckListener?
    ) {
        // A range error shows an informational dialog with no listener. Statuses other than the
        // two handled here show nothing.
        if (status == DeleteStatus.DELETE_TIME_RANGE_ERROR) { //校验时间段出错
            val dialogBuilder = CameraDialogUtil.getInstance()
                .getConfirmDialog(
                    mContext, "",
                    mContext.getString(R.string.ipc_cloud_storage_delete_choose),
                    mContext.getString(R.string.ipc_confirm_sure), false, true, null
                )
            dialogBuilder?.show()
        } else if (status == DeleteStatus.DELETE_TIME_RECHECK) {//确定删除的dialogBuilder
            val title = mContext.getString(
                if (isAllDay) R.string.ipc_cloud_storage_delete_all_determine else
                    R.string.ipc_cloud_storage_delete_snippet_determine
            )
            // Whole-day deletes use a fixed tip. Otherwise the tip is followed by the start and
            // end times, given in seconds and multiplied by 1000 before formatting in the default
            // time zone. When belongSelectDay is false, the next-day label goes right before the
            // end time.
            val message = if (isAllDay) mContext.getString(
                R.string.ipc_cloud_storage_delete_all_determine_tip
            ) else {
                val nextDay =
                    if (!belongSelectDay) mContext.getString(R.string.ipc_cloud_storage_delete_select_next_day) else ""//插入跨天标识
                mContext.getString(R.string.ipc_cloud_storage_delete_snippet_determine_tip) + "\n" +
                        CameraTimeUtil.timeHMSFormat(mSelectStartTime * 1000, true, TimeZone.getDefault()) + " - " + nextDay +
                        CameraTimeUtil.timeHMSFormat(mSelectEndTime * 1000, true, TimeZone.getDefault())
            }
            // Confirm reports true and dismiss reports false; a cancel click is not reported.
            val dialogBuilder = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
                mContext, title, message,
                mContext.getString(R.string.ipc_cloud_delete),
                mContext.getString(R.string.cancel),
                false, true
            ) { builder, click -> onDeleteDialogClick(listener, builder, click) }
            dialogBuilder?.show()
        }
    }

    fun showDeleteProgress(str: String?) {
        // Built once, with a null label and no click handler.
        deleteProgressDialog ?: run {
            deleteProgressDialog = CameraDialogUtil.getInstance().getProgressDialog(
                mContext, null, true, false,
                true, null
            )
        }

        // Progress is always fixed at 100, so only the text str changes between calls.
        deleteProgressDialog?.also {
            it.show()
            it.setProgress(100, str, 0)
        }
    }

    fun showConfirmDialog(
        context: Context, title: String?, message: String?,
        confirm: String?, listener: DialogClickListener?) {
        // Confirm calls onConfirm; every other click type, including null, calls onDismiss.
        CameraDialogUtil.getInstance().getConfirmDialog(
            context, title, message,
            confirm, false, false
        ) { builder, click -> onConfirmDialogClick(listener, builder, click) }?.show()
    }

    /**
     * Same dialog without a listener, with the sixth flag set to true instead of false.
     */
    fun showConfirmDialog(context: Context, title: String?, message: String?, confirm: String?) {
        CameraDialogUtil.getInstance().getConfirmDialog(
            context, title, message,
            confirm, false, true, null)?.show()
    }

    fun showDownLoadFinish(devId: String?) {
        // Closes the download progress first; confirming then opens the local video and photo page
        // for devId.
        dismissDownloadProgress()
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            mContext, mContext.resources.getString(R.string.ipc_cloud_download_complete),
            mContext.resources.getString(R.string.ipc_cloud_download_complete_body),
            mContext.resources.getString(R.string.ipc_cloud_download_check_now),
            mContext.resources.getString(R.string.cancel), false, true
        ) { builder, click -> onDownloadFinishDialogClick(this, devId, builder, click) }?.show()
    }

    fun dismissDownloadProgress() {
        downloadProgressDialog?.dismiss()
        // Cleared so the next showDownloadStart builds a new dialog.
        downloadProgressDialog = null
    }

    fun dismissDeleteProgress() {
        deleteProgressDialog?.dismiss()
        deleteProgressDialog = null
    }

    /**
     * Dismisses both progress dialogs and drops their references.
     */
    fun onPause() {
        dismissDownloadProgress()
        dismissDeleteProgress()
    }

    fun showTipToast(
        context: Context,
        tips: String?,
        drawableId: Int,
        duration: Int,
        gravity: Int,
        offX: Int,
        offY: Int
    ) {
        // Resolves drawableId from the context's resources before passing it to the toast.
        CameraToastUtil.showToast(
            context,
            tips,
            context.resources.getDrawable(drawableId),
            duration,
            gravity,
            offX,
            offY
        )
    }


    interface DialogClickListener {
        fun onConfirm()
        fun onDismiss()
    }

    interface SingleChooseListener {
        fun onChoose(position: Int)
        fun onCancelClick()
    }

    companion object {
        @JvmStatic
        fun onDownloadCheckDialogClick(
            assist: CloudDialogAssist,
            listener: DialogClickListener?,
            builder: DialogBuilder<*>?, click: CLICK?): Boolean {
            // On confirm, progress is set to 0 and the listener is notified only if
            // requestPermission returns true; otherwise nothing more happens here. Cancel calls
            // onDismiss and other clicks are ignored.
            when (click) {
                CLICK.TYPE_CONFIRM -> {
                    if (PermissionUtils.requestPermission(assist.mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                        assist.showDownloadProgress(0)
                        listener?.onConfirm()
                    }
                }
                CLICK.TYPE_CANCEL -> {
                    listener?.onDismiss()
                }
                else -> {}
            }
            return true
        }

        private fun onDownloadStartDialogClick(listener: OnCancelListener?,
                                               builder: DialogBuilder<*>?, click: CLICK?): Boolean {
            // Calls onCancel for every click type, ignoring click.
            listener?.onCancel()
            return true
        }

        private fun onRecordingDialogClick(
            callback: RecordCallback?,
            builder: DialogBuilder<*>?, click: CLICK?): Boolean {
            when (click) {
                CLICK.TYPE_CONFIRM -> {
                    callback?.onStop()
                }
                CLICK.TYPE_CANCEL,
                CLICK.TYPE_DISMISS -> {
                    callback?.onContinue()
                }
                else -> {}
            }
            return true
        }

        private fun onDeleteDialogClick(
            listener: DeleteCheckListener?,
            builder: DialogBuilder<*>?, click: CLICK?): Boolean {
            when (click) {
                CLICK.TYPE_CONFIRM -> {
                    listener?.onDeleteCheck(true)
                }
                CLICK.TYPE_DISMISS -> {
                    listener?.onDeleteCheck(false)
                }
                else -> {}
            }
            return true
        }

        @JvmStatic
        fun onDownloadFinishDialogClick(
            assist: CloudDialogAssist, s: String?,
            builder: DialogBuilder<*>?, click: CLICK?): Boolean {
            if (click == CLICK.TYPE_CONFIRM) {
                // Opens the page with the application context and the current theme id; other
                // clicks do nothing.
                UrlRouterUtils.gotoLocalVideoPhoto(assist.mContext.getApplicationContext(),
                    s, CameraUIThemeUtils.getCurrentThemeId())
            }
            return true
        }

        private fun onConfirmDialogClick(listener: DialogClickListener?,
                                          builder: DialogBuilder<*>?, click: CLICK?): Boolean {
            // Any click other than confirm, including null, counts as a dismiss.
            if (click == CLICK.TYPE_CONFIRM) listener?.onConfirm() else listener?.onDismiss()
            return true
        }
    }
}
