/*
 * Saves a camera photo or video by handing a CacheCallback to the caller's cache function, then
 * reports the file to the media store. downloadCameraMedia checks storage permission and does
 * nothing more when the file is already known. Otherwise it wraps the cache call in a main-thread
 * Observable through subscribeCache. The caller must call onSuc once the file is at
 * savePath/mediaFileName, or no toast or album update follows.
 */
package com.calverex.smart.ipc.messagecenter.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.MediaScannerUtils
import com.calverex.smart.camera.utils.PermissionUtils
import com.calverex.smart.ipc.camera.ui.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

object DownloadUtil {
    const val TAG = "DownloadUtil"
    @SuppressLint
    fun downloadCameraMedia(
        context: Context,
        mediaFileName: String,
        savePath: String,
        cache: (CacheCallback) -> Unit,
        isPhoto: Boolean,
        statusCallback: ShareStatusCallback?
    ) {
        // When requestPermission returns false nothing happens at all, not even a toast; 10 is the
        // request code passed with the permission.
        if (PermissionUtils.requestPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                10
            )
        ) {
            if (PermissionUtils.hasStoragePermission()) {
                val mediaFile = File(savePath, mediaFileName)
                val mediaScannerUtils = MediaScannerUtils(context)
                // An existing file only gets the reminder toast; neither the cache function nor
                // statusCallback is called.
                if (mediaScannerUtils.checkMediaFileExists(mediaFile, isPhoto)) {
                    L.d(TAG, "mediaFile exists")
                    CameraToastUtil.shortToast(context, context.getString(R.string.ipc_save_photo_reminder))
                } else {
                    statusCallback?.onStartDownload()
                    // Both subscribe and observe run on the main thread, so the cache function is
                    // invoked there; stream errors go to the empty handler and are dropped.
                    Observable.create<Boolean> {
                        subscribeCache(
                            cache,
                            it
                        )
                    }.subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            CameraToastUtil.shortToast(context, context.getString(R.string.ipc_save_photo_reminder))
                            // The MIME type sent to the album follows isPhoto: image/jpg for
                            // photos, video/mp4 otherwise.
                            MediaScannerUtils(context).notifyAlbum(
                                mediaFile.absolutePath,
                                if (isPhoto) "image/jpg" else "video/mp4"
                            )
                        }, { })
                }
            } else {
                CameraToastUtil.shortToast(context, R.string.pps_not_storage)
            }
        }
    }

    // Emits once the cache callback reports success.
    private fun subscribeCache(
        function1: (CacheCallback) -> Unit,
        emitter: ObservableEmitter<Boolean>
    ) {
        function1.invoke(object : CacheCallback {
            override fun onSuc() {
                emitter.onNext(true)
                emitter.onComplete()
            }
        })
    }

    interface CacheCallback {
        fun onSuc()
    }

    interface ShareStatusCallback {
        fun onStartDownload()
    }
}
