/*
 * Runs a panorama job for one camera device: it queries a device album, downloads the first listed
 * item over P2P, stitches it locally, encrypts the result, PUTs it to a URL fetched from the cloud
 * and then registers the uploaded file. Control moves through nested callbacks from
 * startStitchingPanorama to downloadImgFromDevice, then stitching, upload, fileUpload and
 * uploadPanoramaInfo, and finally to the caller's success lambda. The shared stitchState records
 * the running stage. Each stage enters through advanceState, which refuses once
 * cancelStitchingPanorama has set CANCELED, and every failure sent through callbackFailure resets
 * the state to IDLE.
 */
package com.calverex.smart.ipc.localphotovideo.utils

import android.Manifest
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.camerasdk.thingplayer.callback.FileDownLoadProgressCallBack
import com.calverex.smart.camera.camerasdk.thingplayer.callback.FileDownloadFinishCallBack
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.stitch.ThingIPCStitchManager
import com.calverex.smart.camera.uiview.utils.EncryptUtils
import com.calverex.smart.camera.utils.ActivityUtils
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.PermissionUtils
import com.calverex.smart.ipc.localphotovideo.bean.DownloadAlbumFiledBean2
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumData
import com.calverex.smart.ipc.localphotovideo.bean.UploadUrlGetBean
import com.calverex.smart.ipc.localphotovideo.bean.buildLocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.business.PanoramaUploadBusiness
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * mDevId picks the local originPath folder and is sent to the cloud; mP2PCamera serves the album
 * query, the download and the download cancel.
 */
class DeviceAlbumManager(val mDevId: String, val mP2PCamera: IThingSmartCameraP2P<*>) {

    /**
     * Makes the cloud calls for the upload URL and the panorama info, and holds the in-flight
     * OkHttp call in uploadCall while the PUT runs; every use goes through ?. so a null value
     * silently skips that step.
     */
    private var uploadBusiness: PanoramaUploadBusiness? = PanoramaUploadBusiness()
    /**
     * Written from P2P callbacks, executor threads, OkHttp threads and the cancel caller, hence
     * volatile; check-then-set updates go through synchronized(this) instead.
     */
    @Volatile
    private var stitchState = StitchState.IDLE
    private val originPath = IPCCameraUtils.drivingRecorderOriginPath(mDevId)

    private fun downloadImgFromDevice(localAlbumBean: LocalAlbumBean, success: (String) -> Unit, failure: (String, String) -> Unit) {
        L.i(TAG, "downloadImgFromDevice start")
        // Fails here if a cancel arrived before the download began.
        if (!advanceState(StitchState.DOWNLOADING)) {
            callbackFailure(failure, "Panorama stitching request cancelled", "0")
            return
        }

        // Other types download straight into originPath; type 3 uses originPath followed directly
        // by the filename, with no separator added, created as a directory.
        var dstFile = originPath
        // type 3: the panorama is downloaded into its own folder
        if (localAlbumBean.type == 3) {
            dstFile += localAlbumBean.filename
            val fp = File(dstFile)
            if (!fp.exists()) {
                fp.mkdirs()
            }
        }

        // The fastjson config names only this one file, so the device sends just the chosen album
        // item.
        val include = ArrayList<String>()
        include.add(localAlbumBean.filename)
        val downloadAlbumFileBean = DownloadAlbumFiledBean2(include)
        val config = JSON.toJSONString(downloadAlbumFileBean)
        // onSuccess only means the transfer started; the outcome arrives in the finish callback
        // below.
        mP2PCamera.startDownloadAlbumFile(ALBUM_NAME, dstFile, config, false, object :
            OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                L.i(TAG, "StartDownloadAlbumFile start")
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                callbackFailure(failure, "StartDownloadAlbumFile fail", errCode.toString())
            }
        }, null,
            FileDownLoadProgressCallBack { _, _, pos, _, _ ->
                L.i(TAG, "Download progress:$pos")
            }, FileDownloadFinishCallBack { _, _, filename, value, errCode, _ ->
                if (localAlbumBean.filename != filename && !(localAlbumBean.type == 3 && filename == "all")) {
                    // Finish events for other files are ignored unless value is -1 with a nonzero
                    // errCode; for type 3 an event named "all" counts as the target finishing.
                    if (value == -1 && errCode != 0) {
                        callbackFailure(failure, "Download failed, $localAlbumBean", errCode.toString())
                    }
                } else if (errCode == 0) {
                    // A cancel during the download is caught here, after the files are on disk but
                    // before stitching starts.
                    if (!advanceState(StitchState.STITCHING)) {
                        callbackFailure(failure, "Panorama stitching request cancelled", "0")
                        return@FileDownloadFinishCallBack
                    }
                    L.i(TAG, "downloadImgFromDevice finish")
                    try {
                        // Stitches the files in dstFile into originPath + originName; the second
                        // lambda receives the output path and starts the upload chain, the third
                        // reports the stitch error code.
                        ThingIPCStitchManager.startStitchPanorama(dstFile, originPath + localAlbumBean.originName, {
                        }, { path ->
                            upload(File(path), success, failure)
                        }, { errorCode ->
                            callbackFailure(failure, "Stitch panorama fail", errorCode.toString())
                        })
                    } catch (e: Exception) {
                        // Covers exceptions thrown synchronously when the stitch is started;
                        // errors raised later come through the error lambda instead.
                        e.printStackTrace()
                        L.e(TAG, "Stitch panorama throw error")
                        callbackFailure(failure, "Stitch panorama throw error", "")
                    }
                } else {
                    // The target file finished with a nonzero errCode.
                    callbackFailure(failure, "Download failed", errCode.toString())
                }
            })
    }

    /**
     * PUTs the encrypted file to the URL from urlGetBean, copying every header the bean supplies,
     * and on a 2xx reply moves on to registering the file.
     */
    private fun fileUpload(srcFile: File, urlGetBean: UploadUrlGetBean, success: (String) -> Unit, failure: (String, String) -> Unit) {
        if (TextUtils.isEmpty(urlGetBean.url)) {
            callbackFailure(failure, "FileUpload url is empty", "0")
            return
        }
        L.i(TAG, "FileUpload start")
        // With no Content-Type entry this parses the string "null", which OkHttp 3 rejects by
        // returning null, so the body carries no media type of its own.
        val mediaType = MediaType.parse(urlGetBean.headers["Content-Type"].toString())
        val request = Request.Builder().url(urlGetBean.url)
            .put(RequestBody.create(mediaType, srcFile)).also { requestBuilder ->
                for ((key, value) in urlGetBean.headers) {
                    requestBuilder.addHeader(key, value)
                }
            }.build()
        // The call is stored so that cancelAll can reach it; each completion path clears it again.
        ThingSmartNetWork.getOkHttpClient().newCall(request).also {
            uploadBusiness?.uploadCall = it
        }.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callbackFailure(failure, "FileUpload fail, ${e.message}", "0")
                uploadBusiness?.uploadCall = null
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is never read, so the response is closed at once; isSuccessful and
                // code() stay readable after close.
                response.close()
                if (!response.isSuccessful) {
                    callbackFailure(failure, "FileUpload fail, code:${response.code()}", response.code().toString())
                    uploadBusiness?.uploadCall = null
                    return
                }
                L.i(TAG, "FileUpload success, url:${urlGetBean.url}")
                uploadPanoramaInfo(srcFile, urlGetBean, success, failure)
                uploadBusiness?.uploadCall = null
            }
        })
    }

    /**
     * Moves to UPLOADING, asks the cloud for an upload URL and key, then encrypts and uploads on a
     * worker thread.
     */
    private fun upload(srcFile: File, success: (String) -> Unit, failure: (String, String) -> Unit) {
        if (!advanceState(StitchState.UPLOADING)) {
            callbackFailure(failure, "Panorama stitching request cancelled", "0")
            return
        }
        L.i(TAG, "upload, file:${srcFile.absolutePath}")
        uploadBusiness?.getPanoramaUploadUrl(mDevId, object : Business.ResultListener<UploadUrlGetBean> {
            override fun onFailure(businessResponse: BusinessResponse?, uploadUrlGetBean: UploadUrlGetBean?, s: String?) {
                callbackFailure(failure, "GetAudioUploadUrl fail, $s", businessResponse?.errorCode.toString())
            }

            override fun onSuccess(businessResponse: BusinessResponse?, uploadUrlGetBean: UploadUrlGetBean?, s: String?) {
                L.i(TAG, "GetAudioUploadUrl success")
                uploadUrlGetBean?.let {
                    // Encryption is file I/O, so it runs on the global executor rather than on the
                    // network callback thread.
                    ThreadEnv.global().execute {
                        //encrypt
                        val secretFile = EncryptUtils.encryptFile(it.localKey, srcFile, srcFile.parent + "/encryptPanorama.jpg")
                        // A plain read here, not advanceState: the state stays UPLOADING, and only
                        // a cancel that came in during encryption stops the PUT.
                        if (stitchState == StitchState.CANCELED) {
                            callbackFailure(failure, "Panorama stitching request cancelled", "0")
                            return@execute
                        }
                        fileUpload(secretFile, uploadUrlGetBean, success, failure)
                    }
                }
            }
        })
    }

    /**
     * Registers the uploaded object with the cloud: localKey is sent as "key", the bucket as
     * "bucket" and the object key as "path".
     */
    private fun uploadPanoramaInfo(srcFile: File, urlGetBean: UploadUrlGetBean, success: (String) -> Unit, failure: (String, String) -> Unit) {
        L.i(TAG, "uploadPanoramaInfo start")
        val params = mapOf(
            "devId" to mDevId, "key" to urlGetBean.localKey,
            "bucket" to urlGetBean.bucket, "path" to urlGetBean.key
        )
        uploadBusiness?.uploadPanoramaInfo(params, object : Business.ResultListener<Boolean> {
            override fun onFailure(businessResponse: BusinessResponse?, b: Boolean?, s: String?) {
                callbackFailure(failure, "UploadPanoramaInfo fail, ${businessResponse?.errorMsg}", businessResponse?.errorCode.toString())
            }

            override fun onSuccess(
                businessResponse: BusinessResponse?,
                b: Boolean?,
                s: String?
            ) {
                L.i(TAG, "UploadPanoramaInfo success, id:$b")
                // Set directly because this is the only successful end of the chain; the caller
                // receives the path of the encrypted file, not of the stitched one.
                stitchState = StitchState.IDLE
                success(srcFile.absolutePath)
                L.i(TAG, "startStitchingPanorama end")
            }
        })
    }

    /**
     * Stops whichever stage is running. Stages already in flight notice CANCELED at their next
     * check and report through callbackFailure, which sets the state back to IDLE.
     */
    fun cancelStitchingPanorama(success: () -> Unit, failure: (String) -> Unit) {
        L.i(TAG, "cancelStitchingPanorama start:$stitchState")
        // Reads and replaces the state under one lock, so a stage cannot advance between the read
        // and the write.
        val lastState = synchronized(this) { stitchState.also { stitchState = StitchState.CANCELED } }
        when (lastState) {
            // success fires only once the device confirms the download was cancelled.
            StitchState.DOWNLOADING -> {
                mP2PCamera.cancelDownloadAlbumFile(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        success()
                        L.i(TAG, "cancelStitchingPanorama cancel download success")
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        failure("CancelStitchingPanorama fail:$errCode")
                        L.e(TAG, "CancelStitchingPanorama fail:$errCode")
                    }
                })
            }
            // The stitch cancel's callback is not awaited; success is reported at once.
            StitchState.STITCHING -> {
                ThingIPCStitchManager.cancelStitchPanorama {}
                success()
                L.i(TAG, "cancelStitchingPanorama cancel stitch success")
            }
            StitchState.UPLOADING -> {
                uploadBusiness?.cancelAll()
                success()
                L.i(TAG, "cancelStitchingPanorama cancel upload success")
            }
            else -> {
                // Reached from IDLE or an earlier CANCELED; the state is still left at CANCELED.
                failure("CancelStitchingPanorama fail, last stitch state is $lastState")
                L.e(TAG, "CancelStitchingPanorama fail, last stitch state is $lastState")
            }
        }
    }

    /**
     * Entry point. It checks storage permission, reads the device album index and hands the first
     * item to the download step on a worker thread.
     */
    fun startStitchingPanorama(success: (String) -> Unit, failure: (String, String) -> Unit) {
        L.i(TAG, "startStitchingPanorama start")

        val currentActivity = ActivityUtils.getTopActivity()
        // A false return fails the request at once; the permission dialog, started with request
        // code 10, does not resume the job if the user later grants access.
        if (!PermissionUtils.requestPermission(
                currentActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, 10
            )
        ) {
            callbackFailure(failure, "No external storage permission", "0")
            return
        }

        mP2PCamera.queryAlbumFileIndex(ALBUM_NAME, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                try {
                    val json = JSON.parseObject(data, LocalAlbumData::class.java)
                    // Only items[0] is used; any further entries are ignored.
                    if (json.items.size > 0) {
                        val obj = json.items[0]
                        val localAlbum = buildLocalAlbumBean(obj)
                        ThreadEnv.global().execute {
                            downloadImgFromDevice(localAlbum, success, failure)
                        }
                    } else {
                        callbackFailure(failure, "Album is null", "0")
                    }
                } catch (e: Exception) {
                    // Also catches a null parse result and failures in buildLocalAlbumBean, all
                    // reported with code "0".
                    callbackFailure(failure, "Json parse err, data is $data", "0")
                }
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                callbackFailure(failure, "QueryAlbumFileIndex fail", errCode.toString())
            }
        })
    }

    /**
     * Resetting to IDLE after the callback also clears CANCELED, so the manager accepts a new
     * start after any failure.
     */
    private fun callbackFailure(failure: (String, String) -> Unit, errMsg: String, errCode: String) {
        L.e(TAG, "callbackFailure errMsg: $errMsg, errCode: $errCode")
        failure(errMsg, errCode)
        stitchState = StitchState.IDLE
    }

    /**
     * Returns false without changing anything once cancelled; otherwise it moves to next, whatever
     * the current stage is.
     */
    private fun advanceState(next: StitchState): Boolean = synchronized(this) {
        if (stitchState == StitchState.CANCELED) false else { stitchState = next; true }
    }

    companion object {
        const val TAG = "DeviceAlbumManager"
        /**
         * The device album used for both the index query and the download.
         */
        private const val ALBUM_NAME = "ipc_panorama_tmp"
    }
}
