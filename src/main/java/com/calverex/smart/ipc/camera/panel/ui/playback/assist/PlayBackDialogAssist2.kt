/*
 * Shows and tracks the playback screen's dialogs: download progress and its result, day-data
 * deletion, SD card formatting, download start, and the warning about stopping a recording.
 * Confirmations go through CameraDialogUtil, and their clicks are sent to the companion handlers,
 * which call the IBinocularPlayBackVM presenter and notify the caller's listener or callback.
 * Three progress dialogs are stored in nullable fields. Each is built lazily and reused on later
 * calls, then cleared when it is dismissed. onPause clears all three, so a new dialog is built the
 * next time progress is reported.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.assist

import android.Manifest
import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.calverex.smart.camera.base.callback.RecordCallback
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils
import com.calverex.smart.camera.base.utils.UrlRouterUtils
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.camera.utils.PermissionUtils
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.camera.panel.ui.playback.action.DialogActionListener
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog
import com.calverex.smart.ipc.panel.api.playback.contract.IBinocularPlayBackVM

/**
 * recordingBlock is called again on every check and its result is never cached, so each check sees
 * the caller's current recording state.
 */
class PlayBackDialogAssist2(
    internal var activity: Activity,
    internal var presenter: IBinocularPlayBackVM,
    val recordingBlock: () -> Boolean
) {

    /**
     * Set only by showDownloadProgress when it receives progress 0. Reset to null by
     * dismissDownLoadProgress, which also runs at the start of showDownloadFinish.
     */
    private var downLoadProgressDialog: IProgressDialog? = null
    private var sdcardProgressDialog: IProgressDialog? = null
    private var deleteProgressDialog: IProgressDialog? = null

    /**
     * Used both before the stop-recording prompt and again when that prompt is cancelled. Because
     * the block runs each time, the two reads can give different results.
     */
    internal fun isRecording(): Boolean {
        return recordingBlock()
    }

    fun dismissDownLoadProgress() {
        downLoadProgressDialog?.dismiss()
        downLoadProgressDialog = null
    }

    /**
     * Dismissing each dialog also nulls its field. After a pause, the next progress call builds a
     * fresh dialog instead of reusing the old one.
     */
    fun onPause() {
        dismissSdcardFormatProgress()
        dismissDeleteProgress()
        dismissDownLoadProgress()
    }

    private fun dismissSdcardFormatProgress() {
        sdcardProgressDialog?.dismiss()
        sdcardProgressDialog = null
    }

    private fun dismissDeleteProgress() {
        deleteProgressDialog?.dismiss()
        deleteProgressDialog = null
    }

    /**
     * 显示下载进度条
     */
    fun showDownloadProgress(progress: Int) {
        // A dialog is only created by a call whose progress is 0. If the first report arrives at
        // 35 and there is no dialog yet, the also-block below is skipped and nothing is shown.
        if (progress == 0 && downLoadProgressDialog == null) {
            downLoadProgressDialog = CameraDialogUtil.getInstance().getProgressDialog(
                activity, activity.getString(R.string.thing_cancel), true, false, true
            ) { _, click ->
                if (click == DialogBuilder.CLICK.TYPE_CANCEL) {
                    // The handler returns true whichever button is pressed. Only TYPE_CANCEL stops
                    // the presenter's download.
                    presenter.stopDownLoad()
                }
                true
            };
        };
        downLoadProgressDialog?.also {
            it.show()
            // For progress 42 the tip is the formatted percent string. For 100 or more it is the
            // completion text. If formatting throws, the tip falls back to "42%".
            val tip: String = try {
                if (progress < 100) {
                    String.format(activity.resources.getString(R.string.ipc_cloud_download_precent), progress)
                } else {
                    activity.resources.getString(R.string.ipc_cloud_download_complete);
                }
            } catch (e: Exception) {
                "$progress%"
            };
            // The final 0 fills the same slot that showSdcardFormatProgress uses for its animation
            // time.
            it.setProgress(progress, tip, 0);
        }
    }

    /**
     * 显示下载完成提示
     */
    fun showDownloadFinish(success: Boolean, mDevId: String?, errorCode: Int, listener: DialogActionListener?) {
        // The progress dialog is closed before the result dialog is built, so the two are never
        // open together.
        dismissDownLoadProgress()
        var title: String = activity.getString(R.string.ipc_cloud_download_complete)
        var body: String = activity.getString(R.string.ipc_cloud_download_complete_body)
        var confirm: String = activity.getString(R.string.ipc_cloud_download_check_now)
        var cancel: String = activity.getString(R.string.cancel)

        if (!success) {
            title = activity.getString(R.string.ipc_cloud_download_failed)
            // Error code -20002 selects the video-not-found message. Every other code, including
            // 0, selects the network message.
            body = if (errorCode == -20002) {
                activity.getString(R.string.ipc_errmsg_cdf_cant_found_video)
            } else {
                activity.getString(R.string.ipc_errmsg_cdf_network)
            }
            confirm = activity.getString(R.string.ipc_confirm_sure)
            // The cancel label is cleared on failure. The failure branch builds a confirm-only
            // dialog, so the label is only used when the download succeeded.
            cancel = ""
        }

        // On success the dialog offers a confirm button and a cancel button. Confirm opens local
        // video and photo for mDevId using the current theme id. Dismiss notifies the listener
        // with the click handler object.
        if (success) {
            val dialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
                activity, title, body, confirm, cancel, false, true,
                object : DialogBuilder.DialogClick {
                    override fun onClick(builder: DialogBuilder<*>?, click: DialogBuilder.CLICK?): Boolean {
                        when (click) {
                            DialogBuilder.CLICK.TYPE_CONFIRM -> {
                                if (success) {
                                    UrlRouterUtils.gotoLocalVideoPhoto(
                                        activity,
                                        mDevId,
                                        CameraUIThemeUtils.getCurrentThemeId()
                                    )
                                }
                            }
                            // the click handler itself is handed to the listener
                            DialogBuilder.CLICK.TYPE_DISMISS -> listener?.onDismiss(this)
                            else -> {}
                        }
                        return true
                    }
                }
            )
            dialog?.show()
        } else {
            // On failure the dialog has a single button and shows the error body chosen above.
            val dialog = CameraDialogUtil.getInstance().getConfirmDialog(
                activity, title, body, confirm, false, true,
                object : DialogBuilder.DialogClick {
                    override fun onClick(builder: DialogBuilder<*>?, click: DialogBuilder.CLICK?): Boolean {
                        when (click) {
                            DialogBuilder.CLICK.TYPE_CONFIRM -> {
                                if (success) {
                                    UrlRouterUtils.gotoLocalVideoPhoto(
                                        activity,
                                        mDevId,
                                        CameraUIThemeUtils.getCurrentThemeId()
                                    )
                                }
                            }
                            // the click handler itself is handed to the listener
                            DialogBuilder.CLICK.TYPE_DISMISS -> listener?.onDismiss(this)
                            else -> {}
                        }
                        return true
                    }
                }
            )
            dialog?.show()
        }
    }

    /**
     * 显示 删除成功/失败 提示
     */
    fun showDeleteResultDialog(success: Boolean) {
        // This closes the progress dialog that onDeleteDayDataClick opened when the deletion was
        // confirmed.
        dismissDeleteProgress()
        var title: String
        // body stays null on failure, so a failed deletion shows only a title and the confirm
        // button.
        var body: String? = null
        val confirm: String?
        if (success) {
            title = activity.getString(R.string.ipc_cloud_delete_success)
            body = activity.getString(R.string.ipc_cloud_delete_complete_message)
        } else {
            title = activity.getString(R.string.ipc_cloud_delete_failure)
        }
        confirm = activity.getString(R.string.ipc_confirm_sure)

        // No click handler is passed, so pressing confirm triggers no presenter or listener call.
        val dialog = CameraDialogUtil.getInstance().getConfirmDialog(
            activity, title, body, confirm, false, true, null
        )
        dialog?.show()
    }

    /**
     * 显示sd卡格式化进度
     */
    fun showSdcardFormatProgress(percent: Int, title: String?, animationTime: Long) {
        // The dialog is built once and then reused. Later calls only update it.
        if (null == sdcardProgressDialog) {
            sdcardProgressDialog = CameraDialogUtil.getInstance().getProgressDialog(
                activity, null, true, false, false, null
            );
        }
        sdcardProgressDialog?.run {
            show()
            // Percent 0..99 updates the bar. Exactly 100 updates it and then dismisses it. Any
            // other value, such as -1 or 101, dismisses without an update.
            if (percent in 0..99) {
                setProgress(percent, title, animationTime)
            } else if (percent == 100) {
                setProgress(percent, title, animationTime)
                dismissSdcardFormatProgress()
            } else {
                dismissSdcardFormatProgress()
            }
        }
    }

    /**
     * The presenter is not touched here. Deletion starts only when onDeleteDayDataClick receives a
     * confirm.
     */
    fun deleteCurrentDayData(listener: DialogActionListener?) {
        val dialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            activity,
            activity.getString(R.string.ipc_cloud_delete_comfirm),
            activity.getString(R.string.ipc_cloud_delete_comfirm_today),
            activity.getString(R.string.ipc_cloud_delete),
            activity.getString(R.string.cancel),
            false,
            true
        ) { builder, click -> onDeleteDayDataClick(this, listener, builder, click) }
        dialog?.show()
    }

    /**
     * The progress value is fixed at 100, so this dialog shows only the tip text and does not
     * track real deletion progress.
     */
    internal fun showDeleteProgress(tip: String) {
        if (deleteProgressDialog == null) {
            deleteProgressDialog = CameraDialogUtil.getInstance().getProgressDialog(
                activity, null, true, false, true, null
            )
        }

        deleteProgressDialog?.show()
        // Each call replaces the tip on the existing dialog rather than stacking a new one.
        deleteProgressDialog?.setProgress(100, tip, 0);
    }

    /**
     * startTime and stopTime are captured in the lambda and reach the presenter unchanged, but
     * only after the user confirms.
     */
    fun startDownLoad(startTime: Long, stopTime: Long, listener: DialogActionListener?) {
        val dialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            activity,
            activity.getString(R.string.ipc_cloud_download_start),
            activity.getString(R.string.ipc_cloud_download_start_body),
            activity.getString(R.string.Confirm),
            activity.getString(R.string.cancel),
            false,
            true,
        ) { builder, click -> onStartDownLoadClick(this, startTime, stopTime, listener, builder, click) }
        dialog?.show()
    }

    /**
     * When center is true, LENGTH_SHORT is passed explicitly. Otherwise the two-argument overload
     * of showToast is used.
     */
    fun showTipToast(context: Context, tips: String, center: Boolean) {
        if (center) {
            CameraToastUtil.showToast(context, tips, Toast.LENGTH_SHORT)
        } else {
            CameraToastUtil.showToast(context, tips);
        }
    }

    /**
     * The title is an empty string, so the dialog shows only the abnormal-card message. Its
     * buttons are handled by onFormatSdcardClick.
     */
    fun showFormatSDCardDialog(listener: DialogActionListener?) {
        val dialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            activity,
            "",
            activity.getString(R.string.ipc_sdcard_state_abnormal_tip),
            activity.getString(R.string.ipc_confirm_sure),
            activity.getString(R.string.cancel),
            false,
            false
        ) { builder, click -> onFormatSdcardClick(this, listener, builder, click) }
        dialog?.show()
    }

    /**
     * If not recording, onStop fires immediately with no dialog. If recording, the callback is
     * resolved later by onMorePopMenuClick.
     */
    fun checkRecordingAction(callback: RecordCallback) {
        if (isRecording()) {
            CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
                activity,
                activity.getString(R.string.point_out),
                activity.getString(R.string.pps_video_shift_tip),
                activity.getString(R.string.Confirm),
                activity.getString(R.string.cancel),
                false,
                true
            ) { builder, click -> onMorePopMenuClick(this, callback, builder, click) }?.apply {
                show();
            }
        } else {
            callback.onStop();
        }
    }

    companion object {
        @JvmStatic
        fun onDeleteDayDataClick(assist: PlayBackDialogAssist2, listener: DialogActionListener?, builder: DialogBuilder<*>?, click: DialogBuilder.CLICK?): Boolean {
            when (click) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> {
                    // Deletion is started first, then the progress dialog is opened, then the
                    // listener is told. showDeleteResultDialog later closes that progress dialog.
                    assist.presenter.deleteCurrentDayData()
                    assist.showDeleteProgress(assist.activity.getString(R.string.ipc_cloud_delete))
                    listener?.onConfirm(builder)
                }
                DialogBuilder.CLICK.TYPE_DISMISS -> {
                    listener?.onDismiss(builder)
                }
                else -> {
                }
            }
            return true
        }

        @JvmStatic
        fun onStartDownLoadClick(assist: PlayBackDialogAssist2, startTime: Long, stopTime: Long, listener: DialogActionListener?, builder: DialogBuilder<*>?, click: DialogBuilder.CLICK?): Boolean {
            when (click) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> {
                    // Request code 10 is passed with the storage permission. The download starts
                    // only when requestPermission returns true; otherwise this click does nothing
                    // further.
                    if (PermissionUtils.requestPermission(
                            assist.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10
                        )
                    ) {
                        assist.presenter.startDownload(startTime, stopTime)
                    }
                }
                // Only cancel is forwarded to the listener. A dismiss click is ignored here.
                DialogBuilder.CLICK.TYPE_CANCEL -> listener?.onCancel(builder)
                else -> {}
            }
            return true
        }

        @JvmStatic
        fun onFormatSdcardClick(assist: PlayBackDialogAssist2, listener: DialogActionListener?, builder: DialogBuilder<*>?, click: DialogBuilder.CLICK?): Boolean {
            // Only confirm has an effect: it formats the card and then notifies the listener.
            // Cancel and dismiss reach neither the presenter nor the listener.
            when (click) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> {
                    assist.presenter.formatSdCard();
                    listener?.onConfirm(builder)
                }
                else -> {}
            }
            return true
        }

        @JvmStatic
        fun onMorePopMenuClick(assist: PlayBackDialogAssist2, callback: RecordCallback, builder: DialogBuilder<*>?, click: DialogBuilder.CLICK?): Boolean {
            // Confirm stops the recording before reporting onStop. Cancel reads the recording
            // state again at click time: if still recording it reports onContinue, otherwise
            // onStop. Dismiss always reports onContinue.
            when (click) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> {
                    assist.presenter.stopRecordVideo()
                    callback.onStop();
                }
                DialogBuilder.CLICK.TYPE_CANCEL -> {
                    if (assist.isRecording()) {
                        callback.onContinue()
                    } else {
                        callback.onStop();
                    }
                }
                DialogBuilder.CLICK.TYPE_DISMISS -> {
                    callback.onContinue();
                }
                else -> {
                }
            }
            return true
        }
    }
}
