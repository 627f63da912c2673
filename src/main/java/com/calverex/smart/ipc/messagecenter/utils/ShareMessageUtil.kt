/*
 * Shares a cloud video message. It recovers the media URL from the message map, splits off its
 * key, and passes a download step to ShareUtil.shareCameraMedia. That step shows a loading dialog,
 * downloads the video into IPCCameraUtils.CACHE_PATH through the IThingCloudVideo, and signals the
 * CacheCallback on success. Failures are posted as ShareMediaStep runnables to the main looper,
 * and a missing camera ends in hideDialogAndToastFailure.
 */
package com.calverex.smart.ipc.messagecenter.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.calverex.smart.android.common.utils.HexUtil
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack
import com.calverex.smart.camera.ipccamerasdk.msgvideo.IThingCloudVideo
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.camera.utils.ActivityUtils
import com.calverex.smart.camera.utils.AppUtils
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.MD5Utils
import com.calverex.smart.camera.utils.R

object ShareMessageUtil {
    const val TAG = "ShareMessageUtil"

    /** A share's download failed: the loading dialog goes and a failure toast shows (main thread). */
    @JvmStatic
    fun hideDialogAndToastFailure() {
        CameraDialogUtil.getInstance().hideLoadingDialog()
        CameraToastUtil.shortToast(AppUtils.getContext(), R.string.fail)
    }

    fun shareMediaWithParams(
        context: Context,
        messageDataMap: Map<String, Any>?,
        mCloudVideoCamera: IThingCloudVideo?
    ) {
        // mediaUrl is read with toString, so any non-null value counts; the hex fallback below is
        // tried only when that text is null or empty.
        var url: String? = messageDataMap?.get("mediaUrl")?.toString()
        var videoUrl = ""
        var encryptK = ""
        if (TextUtils.isEmpty(url)) {
            // Whenever mediaUrl is empty, hexUrl is used only if it is present as a String.
            val hexUrl = messageDataMap?.get("hexUrl") as? String
            if (!TextUtils.isEmpty(hexUrl)) {
                // If HexUtil returns no bytes, url keeps its previous value, so the share stops at
                // the empty videoUrl check.
                val bytes = HexUtil.hexStringToBytes(hexUrl)
                if (bytes != null) {
                    url = String(bytes, charset("UTF-8"))
                }
            }
        }
        // Splits at the first '@': "clip/v.mp4@k1" gives videoUrl "clip/v.mp4" and encryptK "k1".
        // A URL without '@' leaves both empty.
        if (url != null && url.contains("@")) {
            videoUrl = url.substring(0, url.indexOf('@'))
            encryptK = url.substring(url.indexOf('@') + 1)
        }
        // Only a type entry equal to the String "3" goes on; any other value, including an Int 3,
        // returns without action.
        if (messageDataMap?.get("type") == "3") {
            if (TextUtils.isEmpty(videoUrl)) {
                return
            }
            // Hashing the URL gives the same cache file name each time the same video is shared.
            val fileName = MD5Utils.str2md5(videoUrl) + ".mp4"

                // The lambda's parameter it is the CacheCallback that is signalled after the
                // download finishes.
                ShareUtil.shareCameraMedia(ActivityUtils.getTopActivity() ?: context, fileName, {
                    // Download the video into the cache, then report success
                    CameraDialogUtil.getInstance().showLoadingDialog(
                        ActivityUtils.getTopActivity(),
                        "",
                        true
                    )
                    // The first callback reports whether the download started, and the progress
                    // callback is ignored. The last callback reports completion; only its success
                    // hides the dialog and calls it.onSuc.
                    mCloudVideoCamera?.startVideoMessageDownload(videoUrl!!, encryptK,
                        IPCCameraUtils.CACHE_PATH, fileName, null,
                        object : OperationCallBack{
                            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                                L.d(
                                    TAG,
                                    "startVideoMessageDownload begin"
                                )
                            }

                            override fun onFailure(
                                sessionId: Int,
                                requestId: Int,
                                errCode: Int,
                                camera: Any?
                            ) {
                                L.e(
                                    TAG,
                                    "startVideoMessageDownload onFailure $errCode"
                                )
                                // A failure to start posts ShareMediaStep.FIRST_STEP and a failure
                                // to finish posts THIRD_STEP; neither path hides the loading
                                // dialog here.
                                Handler(Looper.getMainLooper()).post(ShareMediaStep.FIRST_STEP)
                            }

                        },
                        { sessionId, requestId, progress, camera -> },
                        object : OperationCallBack {
                            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                                L.d(
                                    TAG,
                                    "startVideoMessageDownload finish onSuccess"
                                )
                                CameraDialogUtil.getInstance().hideLoadingDialog()
                                it.onSuc()

                            }

                            override fun onFailure(
                                sessionId: Int,
                                requestId: Int,
                                errCode: Int,
                                camera: Any?
                            ) {
                                L.e(
                                    TAG,
                                    "startVideoMessageDownload finish onFailure $errCode"
                                )
                                Handler(Looper.getMainLooper()).post(ShareMediaStep.THIRD_STEP)

                            }

                        })
                    // With no camera the download never starts and no callback arrives, so the
                    // dialog opened above is closed and a failure toast is shown at once.
                    if (mCloudVideoCamera == null) {
                        hideDialogAndToastFailure()
                    }

                }, false, null
            )
        }
    }
}
