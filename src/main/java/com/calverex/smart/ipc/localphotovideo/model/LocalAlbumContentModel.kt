/*
 * Shows one album entry from a camera device: it first tries the local original (or, for a video,
 * its cover frame), and if that is missing or unusable it shows the local thumbnail, downloads the
 * original from the device, and then shows it. Each step is an RxJava Observable, chained so that
 * loading images runs on the main thread and download or file work runs on the IO scheduler.
 * Progress and outcomes flow through one LoadOriginImgCallback, built in loadOriginImg, which
 * turns each event into a numeric resultSuccess or resultError code. Originals, thumbnails and
 * video covers sit in three directories chosen per devId, and each file path is the directory
 * prefix joined directly to the entry's filename or thumbnailName.
 */
package com.calverex.smart.ipc.localphotovideo.model

import android.annotation.SuppressLint
import android.content.Context
import android.media.ThumbnailUtils
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.ThingCameraEngine
import com.calverex.smart.camera.camerasdk.thingplayer.callback.FileDownLoadProgressCallBack
import com.calverex.smart.camera.camerasdk.thingplayer.callback.FileDownloadFinishCallBack
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.utils.BitmapUtils
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.localphotovideo.bean.DownloadAlbumFiledBean2
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools
import com.calverex.smart.ipc.localphotovideo.utils.LoadOriginImgCallback
import app.bluetooth.receiver.TextJoiner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import util2.CommonHelper

/**
 * Model for one device album; the constructor arguments go unchanged to AbsLocalAlbumModel, which
 * supplies mThingSmartCamera, checkP2PState, deleteAlbumFiles and the result methods used here.
 */
class LocalAlbumContentModel(
    ctx: Context,
    handler: SafeHandler,
    devId: String,
    albumName: String
) : AbsLocalAlbumModel(ctx, handler, devId, albumName), ILocalAlbumContentModel {
    /**
     * Registers this model as its callback in init, so errors it reports arrive in onError.
     */
    private val mTools = DeviceLocalAlbumTools()
    /**
     * Directory prefixes are joined to file names by plain string concatenation, with no separator
     * added, so each prefix must already end with one.
     */
    internal val thumbnailPath = IPCCameraUtils.drivingRecorderThumbnailPath(devId)
    internal val originPath = IPCCameraUtils.drivingRecorderOriginPath(devId)
    internal val coverPath = IPCCameraUtils.drivingRecorderVideoCoverPath(devId)

    companion object {
        const val TAG = "LocalAlbumContentModel"
    }

    /**
     * Null or empty messages are dropped; any other message is reported as error code 116.
     */
    override fun onError(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            resultError(116, null, msg)
        }
    }

    /**
     * Runs after the property initializers above, so mTools already exists when the callback is
     * set.
     */
    init {
        mTools.setCallback(this)
    }

    /**
     * Rebuilds the thumbnail when it is missing or fails checkImgAvailable; the condition is the
     * same as "not exists or not usable". Videos get a frame taken from the MP4 by the camera
     * engine, while photos are decoded from the original and scaled down.
     */
    internal fun checkThumbnail(mediaBean: LocalAlbumBean) {
        val path = thumbnailPath + mediaBean.thumbnailName
        val isExist = TextJoiner.fileExists(path)
        val isImgAvailable = DeviceLocalAlbumTools.checkImgAvailable(path)
        if (!isExist || isExist && !isImgAvailable) {
            //本地缩略图不可用,生成缩略图
            if (mediaBean.isVideo) {
                ThingCameraEngine.getInstance().genMp4Thumbnail(
                    originPath + mediaBean.filename,
                    thumbnailPath + mediaBean.thumbnailName
                )
            } else {
                DeviceLocalAlbumTools.getBitmapViaFresco(
                    originPath + mediaBean.filename
                ) { bitmap ->
                    bitmap?.let {
                        // 缩略图长边缩放到480
                        var width: Int
                        var height: Int
                        // Integer math that keeps the aspect ratio with the long side at 480: a
                        // 4000x3000 photo gives 480x360 (3000*480/4000), and a 1080x1920 photo
                        // gives 270x480 (1080*480/1920).
                        if (it.width > it.height) {
                            width = 480
                            height = it.height * width / it.width
                        } else {
                            height = 480
                            width = it.width * height / it.height
                        }
                        BitmapUtils.savePhotoToSDCard(
                            ThumbnailUtils.extractThumbnail(it, width, height),
                            thumbnailPath,
                            mediaBean.filename
                        )
                    }
                }
            }
        }
    }

    /**
     * Regenerates the video cover from the local MP4 when the cover is missing or unusable; for
     * photos it does nothing.
     */
    private fun checkVideoCover(mediaBean: LocalAlbumBean) {
        val path = coverPath + mediaBean.thumbnailName
        val isExist = TextJoiner.fileExists(path)
        val isImgAvailable = DeviceLocalAlbumTools.checkImgAvailable(path)
        if (!isExist || (isExist && !isImgAvailable)) {
            if (mediaBean.isVideo) {
                ThingCameraEngine.getInstance().genMp4Thumbnail(
                    originPath + mediaBean.filename,
                    coverPath + mediaBean.thumbnailName
                )
            }
        }
    }

    /**
     * Removes the original, thumbnail and cover copies of the entry; deleteFile runs it only from
     * the lambda it passes to deleteAlbumFiles.
     */
    private fun deleteFilesSuc(mediaBean: LocalAlbumBean) {
        DeviceLocalAlbumTools.deleteLocalFile(originPath + mediaBean.filename)
        DeviceLocalAlbumTools.deleteLocalFile(thumbnailPath + mediaBean.thumbnailName)
        DeviceLocalAlbumTools.deleteLocalFile(coverPath + mediaBean.thumbnailName)
    }

    /**
     * If the local original loads, the filter reports success and stops the chain there, so only
     * the thumbnail check in doOnComplete still runs. If it fails, the thumbnail is shown, the
     * original is downloaded, and the load is tried again.
     */
    private fun loadPhoto(
        albumName: String,
        ig: DraweeView<GenericDraweeHierarchy>,
        mediaBean: LocalAlbumBean,
        callback: LoadOriginImgCallback
    ): Observable<Boolean> {
        val filename = mediaBean.filename
        val path = TextJoiner.join(StringBuilder(), originPath, filename)
        //下载原图
        if (TextJoiner.fileExists(path) && (!DeviceLocalAlbumTools.checkImgAvailable(path))) {
            L.e("LocalAlbumModel", "exist but err, delete and download: $path")
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        }

        //先尝试显示本地原图
        return DeviceLocalAlbumTools.loadImgViaFresco(ig, originPath + filename)
            .subscribeOn(AndroidSchedulers.mainThread())
            //原图显示
            //如果任然显示失败,需要删除重新下载显示
            .filter {
                if (it == true) {
                    callback.onOriginShow(true)
                }
                // Only a failed load (false) moves on to the thumbnail and download stages.
                it == false
            }
            .observeOn(AndroidSchedulers.mainThread())
            .concatMap {
                DeviceLocalAlbumTools.loadImgViaFresco(ig, thumbnailPath + filename)
            }
            .observeOn(Schedulers.io())
            .concatMap {
                callback.onThumbnailShow(it)
                // Switches to the download Observable, which emits true once the device reports
                // the file finished, or raises an error that ends the whole chain.
                downloadImgFromDevice(albumName, filename, callback)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .concatMap {
                DeviceLocalAlbumTools.loadImgViaFresco(ig, originPath + filename)
            }
            //原图显示
            .doOnNext {
                // Reports the result of the second load, after the download, as 105 or 106 through
                // the callback.
                callback.onOriginShow(it)
            }
            .observeOn(Schedulers.io())
            .doOnComplete {
                // Runs on the IO scheduler because of the observeOn just before it, so thumbnail
                // creation stays off the main thread.
                checkThumbnail(mediaBean)
            }
    }

    /**
     * Unlike photos, a video is never played here: the pipeline makes sure the local MP4 is
     * present and then shows its cover frame as the "original".
     */
    private fun loadVideo(
        albumName: String,
        ig: DraweeView<GenericDraweeHierarchy>,
        mediaBean: LocalAlbumBean,
        callback: LoadOriginImgCallback
    ): Observable<Boolean> {
        val path = originPath + mediaBean.filename
        // 这里需要注意区分文件是否存在还是文件可用
        val file = File(path)
        var exists = file.exists()
        // The delete call is part of the condition, so exists becomes false only when the bad file
        // is really removed; if the delete fails, the code goes on as if the file were present.
        if (exists && !DeviceLocalAlbumTools.checkVideoAvailable(path) && file.delete()) {
            L.i(TAG, "video file abnormal, delete and download")
            exists = false
        }
        val load = if (exists) {
            // A usable local MP4 skips the thumbnail and download steps completely.
            Observable.just(true)
        } else {
            //缩略图显示
            DeviceLocalAlbumTools.loadImgViaFresco(ig, thumbnailPath + mediaBean.thumbnailName)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .concatMap {
                    callback.onThumbnailShow(it)
                    downloadImgFromDevice(albumName, mediaBean.filename, callback)
                }
        }
        return load
            .doOnNext {
                // The cover can only be made once the MP4 is on disk, which is why this runs after
                // the download has emitted or after the existence check has passed.
                checkVideoCover(mediaBean)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .concatMap {
                DeviceLocalAlbumTools.loadImgViaFresco(ig, coverPath + mediaBean.thumbnailName)
            }
            .doOnNext {
                // A cover load that fails is reported as 106, and the thumbnail is still checked
                // and rebuilt if needed.
                callback.onOriginShow(it)
                checkThumbnail(mediaBean)
            }
    }

    override fun deleteFile(mediaBean: LocalAlbumBean) {
        // The device-side delete takes a list of names, so the single entry is wrapped in one.
        val datas = ArrayList<String>().apply {
            add(mediaBean.filename)
        }
        deleteAlbumFiles(datas, {
            deleteFilesSuc(mediaBean)
        })
    }

    /**
     * Result codes sent to the base model: 100 is download progress with a percent, 101 is
     * download done, 102 is download failed (an error), 103 is download started, 104 is thumbnail
     * shown with a Boolean, and 105 or 106 is the original shown or failed.
     */
    @SuppressLint("")
    override fun loadOriginImg(
        albumName: String,
        ig: DraweeView<GenericDraweeHierarchy>,
        bean: LocalAlbumBean
    ) {
        L.d(TAG, "loadOriginImg: ${bean.filename}")
        val callback = object : LoadOriginImgCallback {
            override fun onLoading(percent: Int) {
                CommonHelper.logInfo("loadOriginImg onLoading ", percent, TAG)
                this@LocalAlbumContentModel.resultSuccess(100, percent)
            }

            override fun onDownloadStart() {
                L.i(TAG, "loadOriginImg onStart")
                this@LocalAlbumContentModel.resultSuccess(103, null)
            }

            override fun onOriginShow(isSuc: Boolean) {
                L.i(TAG, "loadOriginImg onOriginShow $isSuc")
                if (isSuc) {
                    this@LocalAlbumContentModel.resultSuccess(105, null)
                } else {
                    this@LocalAlbumContentModel.resultSuccess(106, null)
                }
            }

            override fun onThumbnailShow(isSuc: Boolean) {
                L.i(TAG, "loadOriginImg onThumbnailShow $isSuc")
                this@LocalAlbumContentModel.resultSuccess(104, isSuc)
            }

            override fun onDownloadFailed(errMsg: String) {
                L.i(TAG, "loadOriginImg onFailed $errMsg")
                this@LocalAlbumContentModel.resultError(102, null, errMsg)
            }

            override fun onDownloadSuc() {
                L.i(TAG, "loadOriginImg onDownloadSuc")
                this@LocalAlbumContentModel.resultSuccess(101, null)
            }
        }

        val observable = if (bean.isVideo) {
            loadVideo(albumName, ig, bean, callback)
        } else {
            loadPhoto(albumName, ig, bean, callback)
        }.observeOn(AndroidSchedulers.mainThread())

        // onNext and onError are both empty because every outcome has already been reported
        // through the callback. The Disposable is not kept, so the chain cannot be disposed from
        // here; cancelDownload works through the camera instead.
        observable.subscribe(
            { },
            { },
            {
                L.i(TAG, "loadOriginImg complete")
            }
        )
    }

    override fun onDestroy() {
    }

    /**
     * Wraps the camera's callback-based album download in an Observable that emits a single true
     * and completes when the requested file has finished downloading. The request is a JSON list
     * holding one file name, it is written into originPath, and it starts only inside the
     * checkP2PState lambda.
     */
    internal fun downloadImgFromDevice(
        albumName: String,
        originName: String,
        callback: LoadOriginImgCallback?
    ): Observable<Boolean> {
        return Observable.create { emitter ->
            val paths = ArrayList<String>()
            paths.add(originName)
            val downloadJson = DownloadAlbumFiledBean2(paths)
            val json = JSON.toJSONString(downloadJson)
            checkP2PState {
                callback?.onDownloadStart()
                mThingSmartCamera.startDownloadAlbumFile(
                    albumName,
                    originPath,
                    json,
                    false,
                    object : OperationDelegateCallBack {
                        // Success here only means the request was accepted; completion is
                        // signalled by onFinished below.
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                            L.i(TAG, "startDownloadAlbumFile suc")
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            if (!emitter.isDisposed) {
                                callback?.onDownloadFailed(errCode.toString())
                                emitter.onError(
                                    Throwable(
                                        TextJoiner.concat(
                                            "download failed: ",
                                            errCode
                                        )
                                    )
                                )
                            }
                        }

                    },
                    null,
                    object : FileDownLoadProgressCallBack {
                        override fun onProgress(
                            sessionId: Int,
                            requestId: Int,
                            pos: Int,
                            filename: String?,
                            camera: Any?
                        ) {
                            // The position value is passed on as the percent in the code-100
                            // progress result.
                            callback?.onLoading(pos)
                        }
                    },
                    object : FileDownloadFinishCallBack {
                        override fun onFinished(
                            sessionId: Int,
                            requestId: Int,
                            filename: String?,
                            index: Int,
                            errCode: Int,
                            camera: Any?
                        ) {
                            // Finish events are matched by file name: the requested file finishing
                            // with errCode 0 completes the Observable, and any other errCode fails
                            // it.
                            if (originName == filename) {
                                if (errCode == 0) {
                                    callback?.onDownloadSuc()
                                    emitter.onNext(true)
                                    emitter.onComplete()
                                } else {
                                    if (!emitter.isDisposed) {
                                        callback?.onDownloadFailed(errCode.toString())
                                        emitter.onError(
                                            Throwable(
                                                TextJoiner.concat(
                                                    "download failed: ",
                                                    errCode
                                                )
                                            )
                                        )
                                    }
                                }
                            } else if (index == -1) {
                                //下载失败
                                if (errCode != 0 && !emitter.isDisposed) {
                                    callback?.onDownloadFailed(errCode.toString())
                                    emitter.onError(
                                        Throwable(
                                            TextJoiner.concat(
                                                "download failed: ",
                                                errCode
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Cancels through the camera with a null argument; the shown code does not end the pending
     * Observable from here.
     */
    override fun cancelDownload() {
        mThingSmartCamera.cancelDownloadAlbumFile(null)
    }
}
