package com.calverex.smart.camera.panelimpl.binocular

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.calverex.smart.camera.base.utils.sdCardState
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import com.calverex.smart.camera.panelimpl.base.vm.BaseMQTTViewModel
import com.calverex.smart.camera.panelimpl.binocular.data.model.BinocularSubCamPlaybackModel
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus
import com.calverex.smart.ipc.panel.api.playback.bean.OsdInfo
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus
import com.calverex.smart.ipc.panel.api.playback.bean.SnapshotState
import com.calverex.smart.ipc.panel.api.playback.contract.IBinocularPlayBackVM
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The card playback of a two-lens camera (devId): one playback model per lens, played together.
 * Days, pieces and the first lens's frame times are the page's; a piece or day picked, a pause or
 * a resume goes to every lens; saving and deleting go to the selected lens; the card is formatted
 * through the camera's data point sd_format.
 */
class BinocularPlayBackViewModel(devId: String?) : BaseMQTTViewModel(devId), IBinocularPlayBackVM {

    val models = mutableListOf<BinocularSubCamPlaybackModel>()

    var onPlayBackCalendarData: ((Map<String, List<String>>) -> Unit)? = null
    var onPlayBackDateList: ((List<PlayBackDateBean>) -> Unit)? = null
    var onDeleteDataResult: ((Boolean) -> Unit)? = null
    var onDownLoadStatus: ((PlayBackDownLoadStatus) -> Unit)? = null
    var onRecordStatus: ((PlayBackRecordStatus) -> Unit)? = null
    var onOsdInfo: ((OsdInfo) -> Unit)? = null
    var onDeviceOnlineStatus: ((CameraDevOnlineStatus) -> Unit)? = null

    /** A model for each lens, bound to the page's lifecycle; the first lens starts selected. */
    fun initModels(lenses: List<DeviceBean>, startTime: Int, lifecycle: Lifecycle): List<BinocularSubCamPlaybackModel> {
        lenses.forEachIndexed { index, lens ->
            val model = BinocularSubCamPlaybackModel(lens.devId, startTime, lifecycle)
            model.mDeviceBean = lens
            model.isSelected = index == 0
            // The lens's own view hears its online state too (onDevOnlineStateCallback).
            model.onDevOnlineStateChanged = { status ->
                model.onDevOnlineStateCallback?.invoke(status)
                if (index == 0) onDeviceOnlineStatus?.invoke(status)
            }
            model.onRecordStateChanged = { onRecordStatus?.invoke(it) }
            model.onDownloadStateChanged = { onDownLoadStatus?.invoke(it) }
            if (index == 0) {
                model.onOsdInfoChanged = { onOsdInfo?.invoke(it) }
            }
            models.add(model)
        }
        return models
    }

    /** Each lens starts after its card's state: connects, then plays its latest day. */
    fun startPlay() {
        models.forEach { it.handSdCardState(sdCardState(it.mDeviceBean)) }
    }

    /** Connects a lens again (its retry). */
    fun retry(model: BinocularSubCamPlaybackModel) {
        model.handSdCardState(sdCardState(model.mDeviceBean))
    }

    fun selectedModel(): BinocularSubCamPlaybackModel? = models.firstOrNull { it.isSelected } ?: models.firstOrNull()

    /** The month's days with recordings, from the selected lens's card. */
    fun getPlayBackCalendarDataFromMonth(year: Int, month: Int) {
        selectedModel()?.getPlayBackCalendarDataFromMonth(year, month) { data ->
            data ?: return@getPlayBackCalendarDataFromMonth
            onPlayBackCalendarData?.invoke(data.monthDayMap ?: emptyMap())
            onPlayBackDateList?.invoke(data.dayList ?: emptyList())
        }
    }

    /** A day ("yyyyMMdd") chosen: every lens plays it. */
    fun startPlayBack(day: String?, byChoose: Boolean) {
        models.forEach { it.startPlayBack(day, byChoose) }
    }

    /** Every lens plays the piece from its play time. */
    fun seekPlayVideo(pieceBean: TimePieceBean) {
        models.forEach { model ->
            val piece = TimePieceBean(pieceBean.startTime, pieceBean.endTime, pieceBean.type, pieceBean.isEvent)
            piece.playTime = pieceBean.playTime
            model.startPlayVideo(piece)
        }
    }

    fun playBackPauseOrResume(isPause: Boolean) {
        models.forEach { it.playBackPauseOrResume(isPause) }
    }

    fun isRecording(): Boolean = models.any { it.isRecording() }

    fun snapshot(rotateInt: Int, callback: ((SnapshotState) -> Unit)?) {
        selectedModel()?.snapshot(rotateInt, callback)
    }

    fun startVideoRecord(context: Context, rotateInt: Int, path: String, fileName: String) {
        selectedModel()?.startVideoRecord(context, rotateInt, path, fileName) { onRecordStatus?.invoke(it) }
    }

    override fun startDownload(startTime: Long, stopTime: Long) {
        selectedModel()?.startDownload(startTime, stopTime) { onDownLoadStatus?.invoke(it) }
    }

    override fun stopDownLoad() {
        models.forEach { it.stopDownLoad() }
    }

    override fun deleteCurrentDayData() {
        selectedModel()?.deleteCurrentDayData { onDeleteDataResult?.invoke(it) }
    }

    override fun formatSdCard() {
        mMQTTCamera.publishDP("sd_format", true, null)
    }

    override fun stopRecordVideo() {
        models.forEach { it.stopRecordVideo() }
    }

    /** The page is gone: every lens's session is closed and the data points are let go. */
    fun release() {
        models.forEach { it.disConnectDevice() }
        mMQTTCamera.onDestroy()
    }
}
