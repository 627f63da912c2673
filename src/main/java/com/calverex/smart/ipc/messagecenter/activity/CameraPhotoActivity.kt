/*
 * Shows one camera message photo in a zoomable Fresco view and lets the user share or download it.
 * onCreate first builds the image request from intent extras, keeping the request in mRequest and
 * the source address in mOriginUrl. The share and download helpers in the companion object reuse
 * both. They fetch the decoded bitmap again through the Fresco pipeline on the supplier's
 * background executor and save it under a name hashed from the address and flip mode. They show
 * the loading dialog before the fetch and hide it when the fetch ends. The shared postprocessor
 * gets the custom resolution and flip mode before any request is built.
 */
package com.calverex.smart.ipc.messagecenter.activity

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.facebook.common.references.CloseableReference
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.core.DefaultExecutorSupplier
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.listener.BaseRequestListener
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.datasource.DataSource
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.imagepipeline.okhttp3.DecryptImageRequest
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
import com.calverex.smart.ipc.camera.ui.databinding.CameraActivityNewuiMessageVideoBinding
import com.calverex.smart.ipc.messagecenter.CameraPostprocessor
import com.calverex.smart.ipc.messagecenter.FlipUtils
import com.calverex.smart.ipc.messagecenter.presenter.CameraPhotoPresenter
import com.calverex.smart.ipc.messagecenter.utils.DownloadUtil
import com.calverex.smart.ipc.messagecenter.utils.ShareUtil
import com.calverex.smart.ipc.messagecenter.view.ICameraPhotoView
import com.calverex.smart.ipc.panel.api.dialog.IDialog
import com.calverex.smart.video.weiget.draweeview.AnimatedZoomableControllerSupport
import com.calverex.smart.video.weiget.draweeview.DoubleTapGestureListener
import java.util.concurrent.ExecutorService

class CameraPhotoActivity : BaseCameraMediaActivity(), ICameraPhotoView {

    private lateinit var messageVideoBinding: CameraActivityNewuiMessageVideoBinding

    private var mPresenter: CameraPhotoPresenter? = null

    /**
     * Source address with any key part removed. It stays empty until initZoomableImageView picks a
     * branch, and the share and download helpers return early while it is empty.
     */
    private var mOriginUrl: String = ""

    /**
     * Request given to the drawee controller. Share and download fetch this same object again, so
     * the saved bitmap goes through the same postprocessor and rotation settings.
     */
    internal var mRequest : ImageRequest? = null

    /**
     * Created lazily with a count of 1. Its background executor runs the bitmap subscribers for
     * share and download, and onDestroy shuts it down.
     */
    internal val mExecutorSupplier : DefaultExecutorSupplier by lazy {
        DefaultExecutorSupplier(1)
    }

    /**
     * One instance is shared by every request this activity builds.
     */
    private var postprocessor : CameraPostprocessor = CameraPostprocessor()

    /**
     * Stays empty when flipping is off, so a flipped and an unflipped save of the same address get
     * different file names.
     */
    private var flipTypeStr = ""

    //图片，固定比例
    private fun initZoomableImageView() {
        // This must come first: every later step in this method reads the binding.
        messageVideoBinding = binding.newuiMessageVideo

        // url is a var because, when this extra is absent, it may be replaced by the hex-decoded
        // address below.
        var url = intent.getStringExtra("message_media_url")
        val scheme = intent.getStringExtra("message_media_scheme")

        //自定义分辨率
        val customRes = intent.getIntArrayExtra("customRes")
        //画面翻转方式
        val flipType = CameraFlipMode.parse(intent.getStringExtra("ipc_player_flip"))
        // Any mode other than CLOSE stores its dpValue here; downloadMedia and shareMedia append
        // it before hashing.
        if (flipType != CameraFlipMode.CLOSE) {
            flipTypeStr = flipType.dpValue
        }

        postprocessor.setCustomRes(customRes)
        postprocessor.setMirror(flipType)

        messageVideoBinding.rvPic.visible()
        messageVideoBinding.ivPic.setOnClickListener(null)

        // Fallback: a hex string of UTF-8 bytes is turned back into the address. If
        // hexStringToBytes returns null, url stays null and no image is set up.
        if (TextUtils.isEmpty(url)) {
            var data = intent.getStringExtra("hexUrl")
            if (!TextUtils.isEmpty(data)) {
                //hex转url
                val realUrl = HexUtil.hexStringToBytes(data)
                if (realUrl != null) {
                    data = String(realUrl, Charsets.UTF_8)
                    url = data
                }
            }
        }

        // With no address at all, no controller is attached and mOriginUrl stays empty.
        if (url != null) {
            // When this is null, the builders below get no explicit rotation options.
            val mRot: RotationOptions ?= FlipUtils.getRotateOptions(flipType)

            // The !! throws if the factory returns null. Zoom is capped at three times the fitted
            // scale.
            val zoomableController = AnimatedZoomableControllerSupport.newInstance()!!
            zoomableController.setMaxScaleFactor(3f)

            // Only failures are handled. The reaction is posted with runOnUiThread because
            // pipeline listener callbacks can arrive off the main thread.
            val requestListener: BaseRequestListener = object : BaseRequestListener() {
                override fun onRequestFailure(request: ImageRequest, requestId: String, throwable: Throwable, isPrefetch: Boolean) {
                    super.onRequestFailure(request, requestId, throwable, isPrefetch)
                    runOnUiThread(CameraPhotoRunnable(this@CameraPhotoActivity, 1))
                }
            }

            var controller: AbstractDraweeController<*, *>? = null

            // A local path becomes a file Uri and goes through the normal, cached request path.
            if ("file" == scheme) {
                val uri = Uri.Builder().scheme("file").path(url).build()

                mOriginUrl = url

                val controllerBuilder = Fresco.newDraweeControllerBuilder()
                val imageLoader = ImageRequestBuilder.newBuilderWithSource(uri)
                //添加后处理器
                .setPostprocessor(postprocessor).setRequestListener(requestListener)
                if (mRot != null) {
                    imageLoader.setRotationOptions(mRot)
                }
                controllerBuilder.imageRequest = imageLoader.build()

                mRequest = controllerBuilder.imageRequest

                controller = controllerBuilder.build()
            } else {
                //非file链接，带@的为加密图片，@后为密钥
                if (url.contains("@")) {
                    // indexOf finds the first '@'. For example, "abc@k@z" fetches "abc" with key
                    // "k@z".
                    val location = url.indexOf("@")
                    val key = url.substring(location + 1)
                    try {
                        val realUrl = url.substring(0, location)

                        mOriginUrl = realUrl

                        val imageBuilder = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(realUrl))
                            .setPostprocessor(postprocessor).setRequestListener(requestListener)
                            .disableDiskCache() //aes加密暂不缓存
                        if (mRot != null) {
                            imageBuilder.setRotationOptions(mRot)
                        }

                        // The UTF-8 bytes of the key string are passed along with the
                        // AES/CBC/PKCS5Padding transformation. Any exception in this block is only
                        // printed, and no controller is attached.
                        val decryptImageRequest  = DecryptImageRequest(
                            imageBuilder,
                            "AES",
                            "AES/CBC/PKCS5Padding",
                            key.toByteArray(Charsets.UTF_8)
                        )
                        mRequest = decryptImageRequest

                        controller = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(decryptImageRequest)
                            .build()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // A parse failure is only printed; the builder then receives a null Uri.
                    var uri: Uri? = null
                    try {
                        uri = Uri.parse(url)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    mOriginUrl = url

                    val controllerBuilder = Fresco.newDraweeControllerBuilder()
                    val imageLoader = ImageRequestBuilder.newBuilderWithSource(uri)
                        //添加后处理器
                        .setPostprocessor(postprocessor).setRequestListener(requestListener)
                    if (mRot != null) {
                        imageLoader.setRotationOptions(mRot)
                    }
                    controllerBuilder.imageRequest = imageLoader.build()

                    mRequest = controllerBuilder.imageRequest

                    controller = controllerBuilder.build()
                }
            }
            // The width is fixed at 1.77 times the height, whatever the image's own shape.
            messageVideoBinding.ivPic.setAspectRatio(1.77f)
            messageVideoBinding.ivPic.setZoomableController(zoomableController)
            // controller can be null only when the encrypted branch threw.
            if (controller != null) {
                messageVideoBinding.ivPic.setController(controller)
            }
            // The tap listener is given the same view so that double taps act on its zoomable
            // controller.
            messageVideoBinding.ivPic.setTapListener(DoubleTapGestureListener(messageVideoBinding.ivPic))
            messageVideoBinding.rvPic.visible()
        }
    }

    /**
     * Image setup runs before the presenter and buttons are wired, so mRequest and mOriginUrl are
     * filled before any tap reaches the helpers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initZoomableImageView()

        initPresenter()

        // Share defaults to visible and download defaults to hidden, unless the intent says
        // otherwise.
        val isNeedShare = intent.getBooleanExtra("showShare", true)
        binding.albumShare.visibility = if (isNeedShare) View.VISIBLE else View.GONE
        binding.albumShare.setOnClickListener(CameraPhotoClickListener(this, 0))

        val isNeedDownload = intent.getBooleanExtra("showDownload", false)
        binding.albumDownload.visibility = if (isNeedDownload) View.VISIBLE else View.GONE
        binding.albumDownload.setOnClickListener(CameraPhotoClickListener(this, 1))
    }

    /**
     * The presenter is cleaned up first. Then the background executor, if it is an
     * ExecutorService, is shut down so it takes no new work. The base teardown comes last.
     */
    override fun onDestroy() {
        mPresenter?.onDestroy()
        (mExecutorSupplier.forBackgroundTasks() as? ExecutorService)?.shutdown()
        super.onDestroy()
    }

    /**
     * A null id is ignored.
     */
    override fun deleteMessage(id: String?) {
        id?.let { mPresenter?.deleteMessage(it) }
    }

    //================================= dialog =================================

    private var loadingDialog: IDialog? = null

    /**
     * Callers include background subscribers, so the dialog work is posted to the UI thread.
     */
    internal fun showLoadingDialog() {
        runOnUiThread(CameraPhotoRunnable(this, 0))
    }

    /**
     * Does nothing while no dialog has been created.
     */
    internal fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun initPresenter() {
        mPresenter = CameraPhotoPresenter(this, this)
    }

    companion object {
        const val TAG = "CameraPhotoActivity"

        /**
         * Stores the dialog on the activity so hideLoadingDialog can dismiss it later. The two
         * empty strings and two flags are passed straight to CameraDialogUtil.
         */
        fun createLoadingDialog(activity: CameraPhotoActivity) {
            activity.loadingDialog = CameraDialogUtil.getInstance().getLoadingDialog(
                activity, "", "",
                true,
                false
            )
            activity.loadingDialog?.show()
        }

        /**
         * Handler for the download button. The analytics click is recorded on every exit path.
         */
        fun downloadMedia(activity: CameraPhotoActivity, v: View?) {
            if (TextUtils.isEmpty(activity.mOriginUrl)) {
                L.e(TAG, "ima url is empty")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            var url = activity.mOriginUrl

            // Everything from the first '?' on is dropped, so "a.jpg?t=1" and "a.jpg?t=2" map to
            // the same file name.
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf('?'))
            }

            // The name is the MD5 of the address plus the flip suffix, with ".jpg" appended. For
            // example, "a.jpg" with suffix "x" hashes the string "a.jpgx".
            val name = MD5Utils.str2md5("$url${activity.flipTypeStr}") + ".jpg"

            // DownloadUtil gets a lambda whose argument is a success callback. The lambda fetches
            // the decoded image for mRequest again, writes it to DOWNLOAD_PATH and calls onSuc
            // only after a bitmap is saved.
            DownloadUtil.downloadCameraMedia(
                activity,
                name,
                IPCCameraUtils.DOWNLOAD_PATH,
                {
                    activity.showLoadingDialog()
                    Fresco.getImagePipeline().fetchDecodedImage(
                        activity.mRequest,
                        activity
                    )
                        .subscribe(object : BaseBitmapDataSubscriber() {
                            override fun onNewResultImpl(bitmap: Bitmap?) {
                                activity.hideLoadingDialog()
                                // A null bitmap hides the dialog but never reports success.
                                if (bitmap != null) {
                                    BitmapUtils.savePhotoToSDCard(bitmap,IPCCameraUtils.DOWNLOAD_PATH,name)
                                    it.onSuc()
                                }
                            }

                            // A failure only closes the dialog; no success or error callback is
                            // made.
                            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                                activity.hideLoadingDialog()
                            }
                        }, activity.mExecutorSupplier.forBackgroundTasks())
                },
                true,null
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        /**
         * Unlike downloadMedia, this also returns early when no request was built.
         */
        fun shareMedia(activity: CameraPhotoActivity, v: View?) {
            if (activity.mRequest == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            if (TextUtils.isEmpty(activity.mOriginUrl)) {
                L.e(TAG, "ima url is empty")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            var url = activity.mOriginUrl

            if (url.contains("?")) {
                url = url.substring(0, url.indexOf('?'))
            }

            val name = MD5Utils.str2md5("$url${activity.flipTypeStr}") + ".jpg"

            // Same fetch-and-save flow as download, but the file goes to CACHE_PATH. ShareUtil is
            // called with the name and the lambda.
            ShareUtil.shareCameraMedia(activity, name,
                {
                    activity.showLoadingDialog()
                    Fresco.getImagePipeline().fetchDecodedImage(
                        activity.mRequest,
                        activity
                    )
                        .subscribe(object : BaseBitmapDataSubscriber() {
                            override fun onNewResultImpl(bitmap: Bitmap?) {
                                activity.hideLoadingDialog()
                                if (bitmap != null) {
                                    // The cache file is named like the download file, so both
                                    // routes hash the same address and suffix.
                                    BitmapUtils.savePhotoToSDCard(bitmap,IPCCameraUtils.CACHE_PATH,name)
                                    it.onSuc()
                                }
                            }

                            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                                activity.hideLoadingDialog()
                            }
                        }, activity.mExecutorSupplier.forBackgroundTasks())
                },true,null)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }


    }

}
