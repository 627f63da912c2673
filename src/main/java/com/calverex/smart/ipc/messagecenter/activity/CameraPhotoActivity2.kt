/*
 * Shows one message photo in a zoomable view and lets the user share or download it. onCreate sets
 * mDevId, then initZoomableImageView turns the intent extras into one Fresco ImageRequest with the
 * flip postprocessor and rotation. That request is a local file, an AES-decrypted remote image
 * when the URL has an @ token, or a plain URI. It is stored in mRequest, and the untokened URL in
 * mOriginUrl. The companion's share and download handlers reuse that request to fetch the decoded
 * bitmap on the lazily created background executor, then save it under a name hashed from
 * mOriginUrl and flipTypeStr. onDestroy releases the presenter and shuts that executor down.
 */
package com.calverex.smart.ipc.messagecenter.activity

import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import java.util.concurrent.ExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.imagepipeline.core.DefaultExecutorSupplier
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.listener.BaseRequestListener
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.imagepipeline.okhttp3.DecryptImageRequest
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.android.common.utils.HexUtil
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.camera.uiview.extend.visible
import com.calverex.smart.camera.utils.BitmapUtils
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.MD5Utils
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.camera.ui.databinding.CameraActivityPicMessageNewBinding
import com.calverex.smart.ipc.messagecenter.CameraPostprocessor
import com.calverex.smart.ipc.messagecenter.FlipUtils
import com.calverex.smart.ipc.messagecenter.helper.ScreenChangeHelper
import com.calverex.smart.ipc.messagecenter.presenter.CameraPhotoPresenter
import com.calverex.smart.ipc.messagecenter.utils.DownloadUtil
import com.calverex.smart.ipc.messagecenter.utils.ShareUtil
import com.calverex.smart.ipc.messagecenter.view.ICameraPhotoView
import com.calverex.smart.ipc.panel.api.dialog.IDialog
import com.calverex.smart.video.weiget.draweeview.AnimatedZoomableControllerSupport
import com.calverex.smart.video.weiget.draweeview.DefaultZoomableController
import com.calverex.smart.video.weiget.draweeview.DoubleTapGestureListener

class CameraPhotoActivity2 : BaseCameraMediaActivity2(), ICameraPhotoView {
    /**
     * Holds the flip mode's dpValue, or stays empty when the flip is CLOSE. It is appended to the
     * URL before hashing, so flipped and unflipped saves of the same photo get different file
     * names.
     */
    private var flipTypeStr = ""
    /**
     * One postprocessor serves whichever request branch is built; it gets the custom resources and
     * mirror mode before any request uses it.
     */
    private val postprocessor = CameraPostprocessor()

    /**
     * Set by displayLoadingDialog and dismissed by hideLoadingDialog; null until the first
     * display.
     */
    private var loadingDialog: IDialog? = null
    private var mPresenter: CameraPhotoPresenter? = null

    private lateinit var messageVideoBinding: CameraActivityPicMessageNewBinding

    private var screenChangeHelper: ScreenChangeHelper? = null
    /**
     * Kept so share and download fetch the bitmap with the same source, postprocessing, rotation
     * and, for tokened URLs, decryption as the view. It stays null until initZoomableImageView
     * builds a request.
     */
    private var mRequest:ImageRequest? = null
    /**
     * The loaded path or URL with any @ token removed; while empty, both click handlers only log
     * an error.
     */
    private var mOriginUrl = ""

    private fun initPresenter() {
        mPresenter = CameraPhotoPresenter(this, this)
        // Requests cloud banner info for mDevId, so onCreate must set mDevId before calling this.
        mPresenter?.getCloudBannerInfo(mDevId)
    }

    private fun initZoomableImageView() {
        messageVideoBinding = binding.newuiMessageVideo

        var url = intent.getStringExtra("message_media_url")
        val scheme = intent.getStringExtra("message_media_scheme")
        val customRes = intent.getIntArrayExtra("customRes")
        // With the ipc_player_flip category present, the mode is parsed from the extra of that
        // name. Otherwise the device's flip type for mDevId is used, so mDevId must already be
        // set.
        val flipType = when (intent.hasCategory("ipc_player_flip")) {
            true -> CameraFlipMode.parse(intent.getStringExtra("ipc_player_flip"))
            false ->  FlipUtils.getDeviceFlipType(mDevId)
        }

        if (flipType != CameraFlipMode.CLOSE) {
            flipTypeStr = flipType.dpValue
        }
        postprocessor.apply {
            this.setCustomRes(customRes)
            this.setMirror(flipType)
        }

        messageVideoBinding.run {
            rvPic.visible()
            ivPic.setOnClickListener(null)
            // With no plain URL, the URL may arrive as hex-encoded bytes. If no hex is given or
            // decoding returns null, url stays null and no image is set up.
            if (TextUtils.isEmpty(url)) {
                val hex: String? = intent.getStringExtra("hexUrl")
                if (!TextUtils.isEmpty(hex)) {
                    val data: ByteArray? = HexUtil.hexStringToBytes(hex)
                    if (data != null) {
                        url = String(data)
                    }
                }
            }
            if (url != null) {
                // A null result leaves the request's default rotation untouched.
                val rotateOptions = FlipUtils.getRotateOptions(flipType)

                val zoomableController: DefaultZoomableController = AnimatedZoomableControllerSupport.newInstance()!!
                zoomableController.setMaxScaleFactor(3.0f)

                val listener = object : BaseRequestListener() {
                    override fun onRequestFailure(
                        request: ImageRequest,
                        requestId: String,
                        throwable: Throwable,
                        isPrefetch: Boolean
                    ) {
                        super.onRequestFailure(request, requestId, throwable, isPrefetch)
                        // Failures are reported through the request listener, so
                        // CameraPhoto2Runnable with code 1 is posted with runOnUiThread.
                        this@CameraPhotoActivity2.runOnUiThread(CameraPhoto2Runnable(this@CameraPhotoActivity2, 1))
                    }
                }
                var draweeController: AbstractDraweeController<*, *>? = null
                // The URL is treated as a filesystem path, wrapped in a file URI, and the path
                // itself becomes mOriginUrl.
                if ("file" == scheme) {
                    val builder1: Uri = Uri.Builder().scheme("file").path(url).build()
                    mOriginUrl = url
                    val builder = Fresco.newDraweeControllerBuilder()
                    builder.setImageRequest(
                        ImageRequestBuilder.newBuilderWithSource(builder1).apply {
                            this.setPostprocessor(postprocessor)
                            this.setRequestListener(listener)
                            if (rotateOptions != null) {
                                this.setRotationOptions(rotateOptions)
                            }
                        }.build()
                    )
                    mRequest = builder.imageRequest
                    draweeController = builder.build()
                } else if (url.contains("@")) {
                    val tokenIndex: Int = url.indexOf("@")
                    try {
                        val token: String = url.substring(tokenIndex + 1)
                        mOriginUrl = url.substring(0, tokenIndex)
                        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mOriginUrl))
                            .apply {
                                this.setPostprocessor(postprocessor)
                                this.setRequestListener(listener)
                                this.disableDiskCache()
                                if (rotateOptions != null) {
                                    this.setRotationOptions(rotateOptions)
                                }
                            }
                        val request = DecryptImageRequest(
                            imageRequest, "AES",
                            "AES/CBC/PKCS5Padding", token.toByteArray()
                        )
                        mRequest = request
                        draweeController = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request).build()
                    } catch (e: Exception) {
                        // On failure draweeController stays null, so the view is given no
                        // controller below.
                        e.printStackTrace()
                    }
                } else {
                    // If parsing fails, preloadUri stays null and is still passed to the builder.
                    var preloadUri: Uri? = null
                    try {
                        preloadUri = Uri.parse(url)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    mOriginUrl = url
                    val builder = Fresco.newDraweeControllerBuilder()
                    builder.setImageRequest(
                        ImageRequestBuilder.newBuilderWithSource(preloadUri).apply {
                            this.setPostprocessor(postprocessor)
                            this.setRequestListener(listener)
                            if (rotateOptions != null) {
                                this.setRotationOptions(rotateOptions)
                            }
                        }.build()
                    )
                    mRequest = builder.imageRequest
                    draweeController = builder.build()
                }
                // The view's width-to-height ratio is fixed at 1.77 regardless of the image's own
                // size.
                ivPic.aspectRatio = 1.77f
                ivPic.setZoomableController(zoomableController)
                if (draweeController != null) {
                    // Only set when a branch produced a controller.
                    ivPic.controller = draweeController
                }
                ivPic.setTapListener(DoubleTapGestureListener(ivPic))
                messageVideoBinding.rvPic.visible()
            }
        }
    }

    override fun deleteMessage(id: String?) {
        // A null id is ignored rather than passed to the presenter.
        id?.let { mPresenter?.deleteMessage(it) }
    }

    override fun cloudServiceStatus(bean: CloudStatusBean?) {

    }

    override fun checkDevId() {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        screenChangeHelper?.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenChangeHelper = ScreenChangeHelper(this)
        // Set before initZoomableImageView and initPresenter, since both read mDevId.
        mDevId = intent.getStringExtra("extra_camera_uuid")
        initZoomableImageView()
        initPresenter()
        // The share button is shown unless the intent passes false; download is always visible.
        val showShare = intent.getBooleanExtra("showShare", true)
        binding.albumShare.visibility = if (showShare) View.VISIBLE else View.GONE
        // The same listener type serves both buttons, told apart by code 0 for share and 1 for
        // download.
        binding.albumShare.setOnClickListener(CameraPhoto2ClickListener(this, 0))
        binding.albumDownload.visibility = View.VISIBLE
        binding.albumDownload.setOnClickListener(CameraPhoto2ClickListener(this, 1))
    }

    override fun onDestroy() {
        mPresenter?.onDestroy()
        (mExecutorSupplier.forBackgroundTasks() as? ExecutorService)?.shutdown()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        screenChangeHelper?.onPause()
    }

    override fun onResume() {
        super.onResume()
        screenChangeHelper?.onResume()
    }



    companion object {
        const val TAG = "CameraPhotoActivity"

        @SensorsDataInstrumented
        fun onShareClick(activity: CameraPhotoActivity2, view: View) {

            // Sharing needs both a stored request and a non-empty URL; the tracking call at the
            // end runs in every case.
            if (activity.mRequest!=null) {
                if (TextUtils.isEmpty(activity.mOriginUrl)) {
                    L.e(TAG, "ima url is empty")
                } else {
                    var origUrl = activity.mOriginUrl
                    if (origUrl.contains("?")) {
                        origUrl = origUrl.substring(0, origUrl.indexOf("?"))
                    }
                    val sourceName = MD5Utils.str2md5(StringBuilder(origUrl).append(activity.flipTypeStr).toString()) + ".jpg"

                    // ShareUtil runs this block with a callback, and the block re-fetches the
                    // decoded bitmap through mRequest.
                    ShareUtil.shareCameraMedia(activity, sourceName, { callback ->
                        activity.showLoadingDialog()

                        Fresco.getImagePipeline().fetchDecodedImage(activity.mRequest, activity)
                            .subscribe(object : BaseBitmapDataSubscriber() {
                                // A bitmap is saved to the cache path under sourceName before
                                // callback.onSuc(). A null bitmap only hides the dialog, so the
                                // callback never fires.
                                override fun onNewResultImpl(bitmap: Bitmap?) {
                                    activity.hideLoadingDialog()
                                    bitmap?.let { bm ->
                                        BitmapUtils.savePhotoToSDCard(bm, IPCCameraUtils.CACHE_PATH, sourceName)
                                        callback.onSuc()
                                    }
                                }

                                // On failure the dialog is hidden and the share callback is never
                                // called.
                                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                                    activity.hideLoadingDialog()
                                }
                            }, activity.mExecutorSupplier.forBackgroundTasks())
                    }, true, null)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        fun onDownloadClick(activity: CameraPhotoActivity2, view: View) {

            // Uses the same naming rule as sharing, but the file goes to the download path instead
            // of the cache.
            if (TextUtils.isEmpty(activity.mOriginUrl)) {
                L.e(TAG, "ima url is empty")
            } else {
                var origUrl = activity.mOriginUrl
                if (origUrl.contains("?")) {
                    origUrl = origUrl.substring(0, origUrl.indexOf("?"))
                }
                val sourceName = MD5Utils.str2md5(StringBuilder(origUrl).append(activity.flipTypeStr).toString()) + ".jpg"

                // DownloadUtil gets the file name and target directory and runs this block with a
                // callback, which the save below completes.
                DownloadUtil.downloadCameraMedia(activity, sourceName, IPCCameraUtils.DOWNLOAD_PATH, { callback ->
                    activity.showLoadingDialog()

                    Fresco.getImagePipeline().fetchDecodedImage(activity.mRequest, activity)
                        .subscribe(object : BaseBitmapDataSubscriber() {
                            override fun onNewResultImpl(bitmap: Bitmap?) {

                                activity.hideLoadingDialog()
                                bitmap?.let { bm ->
                                    BitmapUtils.savePhotoToSDCard(bm, IPCCameraUtils.DOWNLOAD_PATH,
                                        sourceName
                                    )
                                    callback.onSuc()
                                }
                            }

                            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                                activity.hideLoadingDialog()
                            }
                        }, activity.mExecutorSupplier.forBackgroundTasks())
                }, true, null)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        fun displayLoadingDialog(activity: CameraPhotoActivity2) {
            // Stored on the activity so hideLoadingDialog can dismiss this same dialog later.
            activity.loadingDialog = CameraDialogUtil.getInstance().getLoadingDialog(activity, "", "", true, false)
            activity.loadingDialog?.show()
        }

        fun showLoadErrorToast(activity: CameraPhotoActivity2) {
            CameraToastUtil.showToast(activity, R.string.load_error)
        }
    }

    /**
     * Created on first access with one slot per available processor; onDestroy shuts its
     * background executor down.
     */
    internal val mExecutorSupplier: DefaultExecutorSupplier by lazy {
        DefaultExecutorSupplier(Runtime.getRuntime().availableProcessors())
    }


    internal fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    internal fun showLoadingDialog() {
        // Posting through runOnUiThread lets callers on any thread ask for the dialog with code 0.
        this.runOnUiThread(CameraPhoto2Runnable(this, 0))
    }
}
