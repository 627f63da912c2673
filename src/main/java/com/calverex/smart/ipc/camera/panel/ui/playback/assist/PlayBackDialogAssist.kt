package com.calverex.smart.ipc.camera.panel.ui.playback.assist

import android.Manifest
import android.app.Activity
import com.calverex.smart.camera.base.callback.RecordCallback
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.utils.PermissionUtils
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.camera.panel.ui.playback.action.DialogActionListener
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog
import com.calverex.smart.ipc.panel.api.playback.contract.IBinocularPlayBackVM

/**
 * The dialogs of a one-lens camera's SD card playback: saving a stretch to the phone (with its
 * progress), deleting the day's recordings, formatting the card, and asking before leaving while
 * a recording runs. The clicks go through the click routers (AssistDialogClick,
 * AssistListenerDialogClick, TimedRangeDialogClick) to the handlers below.
 */
class PlayBackDialogAssist(
    internal val activity: Activity,
    internal val presenter: IBinocularPlayBackVM,
    private val recordingBlock: () -> Boolean
) {

    private var downLoadProgressDialog: IProgressDialog? = null

    fun showDownloadProgress(progress: Int) {
        if (progress == 0 && downLoadProgressDialog == null) {
            downLoadProgressDialog = CameraDialogUtil.getInstance().getProgressDialog(
                activity, activity.getString(R.string.thing_cancel), true, false, true,
                AssistDialogClick(this, 0)
            )
        }
        downLoadProgressDialog?.also {
            it.show()
            val tip = if (progress < 100) {
                String.format(activity.getString(R.string.ipc_cloud_download_precent), progress)
            } else {
                activity.getString(R.string.ipc_cloud_download_complete)
            }
            it.setProgress(progress, tip, 0)
        }
    }

    fun dismissDownLoadProgress() {
        downLoadProgressDialog?.dismiss()
        downLoadProgressDialog = null
    }

    fun startDownLoad(startTime: Long, stopTime: Long, listener: DialogActionListener?) {
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            activity,
            activity.getString(R.string.ipc_cloud_download_start),
            activity.getString(R.string.ipc_cloud_download_start_body),
            activity.getString(R.string.Confirm),
            activity.getString(R.string.cancel),
            false,
            true,
            TimedRangeDialogClick(this, startTime, stopTime, listener, 0)
        )?.show()
    }

    fun deleteCurrentDayData(listener: DialogActionListener?) {
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            activity,
            activity.getString(R.string.ipc_cloud_delete_comfirm),
            activity.getString(R.string.ipc_cloud_delete_comfirm_today),
            activity.getString(R.string.ipc_cloud_delete),
            activity.getString(R.string.cancel),
            false,
            true,
            AssistListenerDialogClick(this, listener, 1)
        )?.show()
    }

    fun showFormatSDCardDialog(listener: DialogActionListener?) {
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            activity,
            "",
            activity.getString(R.string.ipc_sdcard_state_abnormal_tip),
            activity.getString(R.string.ipc_confirm_sure),
            activity.getString(R.string.cancel),
            false,
            false,
            AssistListenerDialogClick(this, listener, 0)
        )?.show()
    }

    fun checkRecordingAction(callback: RecordCallback) {
        if (recordingBlock()) {
            CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
                activity,
                activity.getString(R.string.point_out),
                activity.getString(R.string.pps_video_shift_tip),
                activity.getString(R.string.Confirm),
                activity.getString(R.string.cancel),
                false,
                true
            ) { builder, click -> onMorePopMenuClick(this, callback, builder, click) }?.show()
        } else {
            callback.onStop()
        }
    }

    companion object {
        /** Only cancel stops the download. */
        @JvmStatic
        fun onDownloadProgressClick(assist: PlayBackDialogAssist, builder: DialogBuilder<*>?, click: DialogBuilder.CLICK?): Boolean {
            if (click == DialogBuilder.CLICK.TYPE_CANCEL) {
                assist.presenter.stopDownLoad()
                assist.dismissDownLoadProgress()
            }
            return true
        }

        /** The notice that a shared camera's playback can't be controlled: any click closes it. */
        @JvmStatic
        fun onNoShareControlClick(assist: PlayBackDialogAssist, builder: DialogBuilder<*>?, click: DialogBuilder.CLICK?): Boolean {
            return true
        }

        @JvmStatic
        fun onFormatSdCardClick(assist: PlayBackDialogAssist, listener: DialogActionListener?, builder: DialogBuilder<*>?, click: DialogBuilder.CLICK?): Boolean {
            if (click == DialogBuilder.CLICK.TYPE_CONFIRM) {
                assist.presenter.formatSdCard()
                listener?.onConfirm(builder)
            }
            return true
        }

        @JvmStatic
        fun onDeleteDayClick(assist: PlayBackDialogAssist, listener: DialogActionListener?, builder: DialogBuilder<*>?, click: DialogBuilder.CLICK?): Boolean {
            when (click) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> {
                    assist.presenter.deleteCurrentDayData()
                    listener?.onConfirm(builder)
                }
                DialogBuilder.CLICK.TYPE_DISMISS -> listener?.onDismiss(builder)
                else -> {}
            }
            return true
        }

        @JvmStatic
        fun onDownLoadStartClick(assist: PlayBackDialogAssist, startTime: Long, stopTime: Long, listener: DialogActionListener?, builder: DialogBuilder<*>?, click: DialogBuilder.CLICK?): Boolean {
            when (click) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> {
                    if (PermissionUtils.requestPermission(assist.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                        assist.presenter.startDownload(startTime, stopTime)
                    }
                }
                DialogBuilder.CLICK.TYPE_CANCEL -> listener?.onCancel(builder)
                else -> {}
            }
            return true
        }

        /** Confirm stops the recording, cancel keeps it unless it ended meanwhile, dismiss keeps it. */
        @JvmStatic
        fun onMorePopMenuClick(assist: PlayBackDialogAssist, callback: RecordCallback, builder: DialogBuilder<*>?, click: DialogBuilder.CLICK?): Boolean {
            when (click) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> {
                    assist.presenter.stopRecordVideo()
                    callback.onStop()
                }
                DialogBuilder.CLICK.TYPE_CANCEL -> if (assist.recordingBlock()) callback.onContinue() else callback.onStop()
                DialogBuilder.CLICK.TYPE_DISMISS -> callback.onContinue()
                else -> {}
            }
            return true
        }
    }
}
