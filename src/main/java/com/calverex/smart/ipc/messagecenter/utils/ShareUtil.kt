/*
 * Shares a locally cached camera photo or video through the system chooser, downloading it first
 * when it is not cached yet. shareCameraMedia checks storage permission and looks for the named
 * file under IPCCameraUtils.CACHE_PATH. It either shares that file at once or runs the caller's
 * cache lambda inside an Observable, and shares the same path on the main thread once the lambda
 * reports onSuc. share builds the ACTION_SEND intent and sends any error to the log.
 */
package com.calverex.smart.ipc.messagecenter.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.calverex.commonFileProvider.ThingUniFileProvider
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.PermissionUtils
import com.calverex.smart.ipc.camera.ui.R
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

object ShareUtil {

    // Share Local Photo / Video
    private fun share(context: Context, path: String, isPhoto: Boolean) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // With isPhoto false the type is always video/mp4, whatever the file's real format.
            intent.type = if (isPhoto) "image/*" else "video/mp4"
            // Lets the app picked in the chooser read the attached URI without holding storage
            // permission itself.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(Intent.EXTRA_STREAM, ThingUniFileProvider.getUriForFileWithDefaultAuthor(context, File(path)))
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(path)))
            }
            context.startActivity(Intent.createChooser(intent, ""))
        } catch (e: Exception) {
            // Any exception from building the URI or starting the chooser is only logged, and the
            // caller gets no signal.
            L.e(TAG, "share error: $e")
        }
    }

    @SuppressLint
    fun shareCameraMedia(
        context: Context,
        mediaFileName: String,
        cache: (callback: CacheCallback) -> Unit,
        isPhoto: Boolean,
        statusCallback: ShareStatusCallback?
    ) {
        // The method stops when the permission request call returns false. It also stops when
        // storage permission is still not held, and only that second case shows a toast.
        if (!PermissionUtils.requestPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, 10
            )
        ) {
            return
        }
        if (!PermissionUtils.hasStoragePermission()) {
            CameraToastUtil.shortToast(
                context,
                R.string.pps_not_storage
            )
            return
        }
        val parentDir = IPCCameraUtils.CACHE_PATH
        val mediaFile = File(parentDir, mediaFileName)
        // Existence alone decides: a cached file is shared without calling cache or
        // statusCallback.
        if (mediaFile.exists()) {
            L.d(TAG, "mediaFile exists")
            share(context, mediaFile.absolutePath, isPhoto)
        } else {
            statusCallback?.onStartDownload()
            // The cache lambda must call onSuc once the file exists at mediaFile. If it never
            // does, nothing is shared and no error is raised, because the emitter has no failure
            // path here.
            Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
                cache.invoke(object : CacheCallback {
                    override fun onSuc() {
                        emitter.onNext(true)
                        emitter.onComplete()
                    }
                })
            })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        share(context, mediaFile.absolutePath, isPhoto)
                    },
                    { throwable ->
                        L.e(TAG, "share error: $throwable")
                    }
                )
        }
    }

    interface ShareStatusCallback {
        fun onStartDownload()
    }

    interface CacheCallback {
        fun onSuc()
    }

    const val TAG = "ShareUtil"
}
