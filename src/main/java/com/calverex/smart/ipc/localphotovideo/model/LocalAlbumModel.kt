/*
 * Keeps an in-memory album list for one device, built from the camera's album index, and keeps
 * thumbnail files for that list on local storage. getAllFiles fetches the index over P2P and
 * rebuilds mData as date headers, each followed by its items. findUnCachedFile then checks a range
 * of mData against files under thumbnailPath, requests the missing ones in a single download, and
 * updates each item's ThumbnailStatus from the download callbacks. Results go back through
 * resultSuccess and resultError with numeric codes, often carrying the mData index of the changed
 * item. Because deleteFiles and reloads reshape mData, indices reported earlier can point to other
 * items afterwards.
 */
package com.calverex.smart.ipc.localphotovideo.model

import android.content.Context
import android.text.TextUtils
import app.bluetooth.receiver.TextJoiner
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.camerasdk.thingplayer.callback.FileDownloadFinishCallBack
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.utils.CameraTimeUtil
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.localphotovideo.bean.DownloadAlbumFiledBean2
import com.calverex.smart.ipc.localphotovideo.bean.IMediaBean
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumData
import com.calverex.smart.ipc.localphotovideo.bean.MediaTimeBean
import com.calverex.smart.ipc.localphotovideo.bean.ThumbnailStatus
import com.calverex.smart.ipc.localphotovideo.bean.buildLocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * The constructor registers this model as the callback of its DeviceLocalAlbumTools, so errors
 * from the tools arrive in onError.
 */
internal class LocalAlbumModel(
    ctx: Context,
    handler: SafeHandler,
    devId: String,
    albumName: String
) : AbsLocalAlbumModel(ctx, handler, devId, albumName), ILocalAlbumModel {
    /**
     * Directory prefix for this device's thumbnails; paths are formed by appending thumbnailName
     * directly, with no separator added.
     */
    private val thumbnailPath: String
    /**
     * Mixed list of MediaTimeBean date headers and LocalAlbumBean items; getDatas hands out this
     * same list, and every index passed to resultSuccess is a position in it.
     */
    private val mData: ArrayList<IMediaBean> = arrayListOf()

    private val mTools = DeviceLocalAlbumTools()

    init {
        this.thumbnailPath = IPCCameraUtils.drivingRecorderThumbnailPath(devId)
        mTools.setCallback(this)
    }

    override fun isConnecting(): Boolean {
        return isConnect()
    }

    override fun isDevOnline(): Boolean {
        return super.inOnline()
    }

    override fun connect() {
        // A connect is started only when the camera is not already connecting; otherwise the call
        // does nothing and sends no result code.
        if (!isConnecting()) {
            mThingSmartCamera.connect(
                devId,
                object : OperationDelegateCallBack {
                    override fun onSuccess(
                        sessionId: Int,
                        requestId: Int,
                        data: String?
                    ) {
                        resultSuccess(112, null)
                        // After a successful connect the album index is requested at once, so
                        // calling connect alone is enough to get the list.
                        getAllFiles()
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        // The error code is sent as its decimal string.
                        resultError(113, null, errCode.toString() + "")
                    }
                }
            )
        }
    }

    /**
     * Both bounds are inclusive and must be valid positions in mData. Example: from 0 to 3 on
     * [header, a, b, c] checks a, b and c and skips the header.
     */
    override fun findUnCachedFile(from: Int, to: Int) {
        val unCached = arrayListOf<String>()
        val unCachedIndex = arrayListOf<Int>()

        for (i in from..to) {
            val bean: IMediaBean = mData[i]
            if (bean is LocalAlbumBean) {
                val filename = bean.filename
                val localPicPath = thumbnailPath + bean.thumbnailName
                // A missing thumbnail is queued for download; a present one is marked SUCCESS and
                // reported only when its status actually changes.
                val exist = TextJoiner.fileExists(localPicPath)
                if (!exist){
                    unCached.add(filename)
                    unCachedIndex.add(i)
                }else{
                    if (bean.status != ThumbnailStatus.SUCCESS){
                        bean.status = ThumbnailStatus.SUCCESS
                        resultSuccess(107, i)
                    }
                }
                // A present file is still validated, and an unreadable one is deleted and queued,
                // so within one call the same item can be reported SUCCESS above and then LOADING
                // below.
                if (exist) {
                    if (!DeviceLocalAlbumTools.checkImgAvailable(localPicPath)) {
                        L.e("LocalAlbumModel", "exist but err, delete and download: $localPicPath")
                        val localPath = File(localPicPath)
                        if (localPath.exists()) localPath.delete()
                        unCached.add(filename)
                        unCachedIndex.add(i)
                    }
                }

            }
        }
        if (unCached.isNotEmpty()) {
            // All missing names go out in one request, serialized with fastjson into the string
            // that the download call takes.
            val any = DownloadAlbumFiledBean2(unCached)

            val str = JSON.toJSONString(any)
            // Every queued item is marked LOADING and reported before the download starts.
            unCachedIndex.map {
                mData[it].let { bean ->
                    if (bean is LocalAlbumBean){
                        bean.status = ThumbnailStatus.LOADING
                        resultSuccess(107, it)
                    }
                }
            }
            // The download runs only through checkP2PState, and the callbacks below may arrive
            // later, after mData has been changed by a reload or a delete.
            checkP2PState {
                mThingSmartCamera.startDownloadAlbumFile(
                    albumName,
                    thumbnailPath,
                    str,
                    true,
                    object : OperationDelegateCallBack {
                        override fun onSuccess(
                            sessionId: Int,
                            requestId: Int,
                            data: String?
                        ) {
                            L.i(TAG, "begin download album")
                        }

                        // If the request itself fails, every queued item is marked FAILED.
                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            unCachedIndex.map {
                                mData[it].let { bean ->
                                    if (bean is LocalAlbumBean){
                                        bean.status = ThumbnailStatus.FAILED
                                        resultSuccess(107, it)
                                    }
                                }
                            }
                        }
                    },
                    null,
                    null,
                    object : FileDownloadFinishCallBack {
                        // Called for each file; fileName is matched against thumbnailName within
                        // the same from..to range, so a name outside that range changes nothing.
                        override fun onFinished(
                            sessionId: Int,
                            requestId: Int,
                            fileName: String?,
                            downloadState: Int,
                            err: Int,
                            extra: Any?,
                        ) {
                            // Only the listed error values change state; any other value leaves
                            // the item's status as it is.
                            when(err){
                                -30062 -> {
                                    // this file download fail
                                    val index = indexOf(from, to, fileName)
                                    if (index >= 0){
                                        unCachedIndex.remove(index)
                                        (mData[index] as LocalAlbumBean).status = ThumbnailStatus.FAILED
                                        resultSuccess(107, index)
                                    }
                                }

                                0 -> {
                                    val index = indexOf(from, to, fileName)
                                    if (index >= 0){
                                        unCachedIndex.remove(index)
                                        (mData[index] as LocalAlbumBean).status = ThumbnailStatus.SUCCESS
                                        resultSuccess(107, index)
                                    }
                                }

                                // the whole download failed: mark every pending item
                                -30061, -10007 -> {
                                    // Items still held in unCachedIndex at this point are marked
                                    // FAILED and reported.
                                    unCachedIndex.map {
                                        mData[it].let { bean ->
                                            if (bean is LocalAlbumBean){
                                                bean.status = ThumbnailStatus.FAILED
                                                resultSuccess(107, it)
                                            }
                                        }
                                    }
                                }

                                else -> {}
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Returns the live list itself, so later changes made here are visible to the caller.
     */
    override fun getDatas(): ArrayList<IMediaBean> {
        return mData
    }


    /**
     * Null or empty messages are dropped; any other message is passed on with code 116 through
     * resultSuccess.
     */
    override fun onError(err: String?) {
        if (!TextUtils.isEmpty(err)) {
            resultSuccess(116, err)
        }
    }

    /**
     * Returns a storage state code, or 5 when nothing is known. With sdkProvider 3 the station
     * values are used; otherwise the camera's card status is returned when it is supported and is
     * an Int.
     */
    override fun stateSDCard(): Int {
        var type = 5
        if (3 == sdkProvider) {
            val mMQTTGWCamera = mMQTTGWCamera
            if (mMQTTGWCamera != null && mMQTTGWCamera.isSupportStationStorageCurSet && mMQTTGWCamera.isSupportStationStorageType) {
                val curSet = mMQTTGWCamera.stationStorageCurSet
                val storageType = mMQTTGWCamera.stationStorageType
                // the station has storage when the current setting and the storage type share a bit
                val hasSDCard =
                    ((if (curSet is Int) curSet else 0) and (if (storageType is Int) storageType else 0)) != 0
                // Example: curSet 3 and storageType 2 give 3 and 2 = 2, so storage is present. A
                // value that is not an Int counts as 0, which means no storage.
                if (hasSDCard) {
                    if (mMQTTGWCamera.isSupportStationSDState) {
                        val state = mMQTTGWCamera.stationSDState
                        // A supported Int station state is returned directly; when it is
                        // unsupported or not an Int, the result falls back to 1.
                        if (state is Int) return state
                    }
                    type = 1
                }
            }
        } else {
            val mMQTTCamera = mMQTTCamera
            if (mMQTTCamera != null && mMQTTCamera.isSupportSDcardStatus) {
                val state = mMQTTCamera.sdCardStatusValue
                if (state is Int) type = state
            }
        }
        return type
    }

    override fun cancelDownload() {
        // Passes null as the callback, so no result is reported for the cancel.
        mThingSmartCamera.cancelDownloadAlbumFile(null)
    }

    /**
     * Local cleanup runs only inside the success block of deleteAlbumFiles.
     */
    override fun deleteFiles(filenames: List<String>) {
        deleteAlbumFiles(filenames){
            deleteFilesSuc(filenames)
        }
     }

    /**
     * Deletes the original, thumbnail and video cover copies of each removed item, then drops the
     * item from mData through the iterator so the list can change while it is looped over.
     */
    private fun deleteFilesSuc(filenames: List<String>){
        mData.iterator().run {
            while(hasNext()){
                val bean = next()
                if (bean is LocalAlbumBean) {
                    if (filenames.contains(bean.filename)) {
                        val localPath =
                            IPCCameraUtils.drivingRecorderOriginPath(devId) + bean.filename
                        DeviceLocalAlbumTools.deleteLocalFile(localPath)
                        val thumbPath = thumbnailPath + bean.thumbnailName
                        DeviceLocalAlbumTools.deleteLocalFile(thumbPath)
                        val videoCoverPath =
                            IPCCameraUtils.drivingRecorderVideoCoverPath(devId) + bean.thumbnailName
                        DeviceLocalAlbumTools.deleteLocalFile(videoCoverPath)
                        remove()
                    }
                }
            }
        }

        // drop date headers that no longer have any item below them
        ArrayList<IMediaBean>().apply {
            // A header is orphaned when it is the last entry or is directly followed by another
            // header. Example: [H1, H2, x, H3] marks H1 and H3 and keeps H2.
            mData.forEachIndexed { index, iMediaBean ->
                if (iMediaBean is MediaTimeBean) {
                    if (index == mData.size - 1 || mData[index + 1] is MediaTimeBean) {
                        add(mData[index])
                    }
                }
            }
        }.apply {
            // Headers are gathered first and removed afterwards, because removing them during
            // forEachIndexed would shift the indices it reads.
            mData.removeAll(this)
        }
    }

    /**
     * Returns the first position in from..to whose item has this thumbnailName, or -1 when nothing
     * matches or from is greater than to.
     */
    internal fun indexOf(from: Int, to: Int, fileName: String?): Int {
        if (from <= to) {
            for (i in from..to) {
                val bean = mData[i]
                if (bean is LocalAlbumBean && bean.thumbnailName == fileName) {
                    return i
                }
            }
        }
        return -1
    }

    override fun getAllFiles() {
        // A reload first reports 114, then queries the index; the outcome comes back through the
        // callbacks below.
        checkP2PState {
            resultSuccess(114, null)
            mThingSmartCamera.queryAlbumFileIndex(
                albumName,
                object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        try {
                            val queryData = JSON.parseObject(data, LocalAlbumData::class.java)
                            // When count is 0 the list is emptied, and 115 is still
                            // reported.
                            mData.clear()
                            // mData is cleared before the count check, so a count of 0 leaves an
                            // empty list.
                            if (queryData.count > 0) {
                                val sdf = SimpleDateFormat(
                                    CameraTimeUtil.getYMDFormat(),
                                    Locale.getDefault()
                                )
                                // Holds the previous item's day title; a new header is added
                                // whenever the day changes, so a day that shows up again after
                                // another day gets a second header.
                                var tmpDate = ""

                                queryData.items.map {
                                    // createTime is in seconds and is scaled to milliseconds
                                    // before formatting; for example, 1000 becomes 1000000.
                                    val title: String = sdf.format(it.createTime * 1000L)
                                    if (!TextUtils.equals(tmpDate, title)) {
                                        tmpDate = title
                                        val item = MediaTimeBean().apply {
                                            this.title = title
                                        }
                                        mData.add(item)
                                    }
                                    mData.add(buildLocalAlbumBean(it))
                                }
                            }
                            resultSuccess(115, null)
                        } catch (e: Exception) {
                            L.e(TAG, "parse err: $e")
                            resultError(116, "", "parse err: $e")
                        }
                    }

                    // A failed query leaves mData unchanged and reports 116 with the error code as
                    // a string.
                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        L.e(TAG, "queryAlbumFileIndex onFailure: $errCode")
                        resultError(
                            116,
                            errCode.toString() + "",
                            "queryAlbumFileIndex onFailure"
                        )
                    }
                })
        }
    }


    companion object {
        const val TAG = "LocalAlbumModel"
    }

    /**
     * Reports the SDK camera's isConnecting flag, which isConnecting above also relies on.
     */
    override fun isConnect(): Boolean {
        return mThingSmartCamera.isConnecting
    }

}
