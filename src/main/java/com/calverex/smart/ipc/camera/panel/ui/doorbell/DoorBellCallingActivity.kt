/*
 * Shows a full-screen incoming doorbell call over the lock screen, with the device's picture and
 * name, a refuse button and an answer button. The presenter is built from the device id and
 * message type read from the launch intent, and it supplies the picture URI and device bean back
 * through the view callbacks. Answering or refusing stops ringing on the shared call service and
 * handler first, then delegates to the presenter. A handler restarts a 30-second countdown on
 * every resume, and the ring media starts on the first window focus and is stopped once teardown
 * begins. Companion functions take the activity as a parameter so that helper runnables and
 * listeners can reach its private members.
 */
package com.calverex.smart.ipc.camera.panel.ui.doorbell

import callbacks.DoorBellActivityRunnable
import callbacks.DoorBellClickListener
import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.baidu.a.l
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.panelimpl.doorbell.image.DoorBellPresenter
import com.calverex.smart.camera.push.DoorBellCallHandler
import com.calverex.smart.camera.push.DoorBellCallService
import com.calverex.smart.camera.uiview.loading.ErrorLoadingView
import com.calverex.smart.camera.uiview.view.DrawableTextView
import com.calverex.smart.camera.utils.ActivityUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.SharedPreferencesUtil
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.panel.api.base.basemvp.BaseMVPCompatActivity
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellModel
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellPresenter
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellView
import com.calverex.smart.modular.annotation.ThingRequireApi
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.stencil.component.media.MediaUtils
import com.calverex.stencil.component.media.PlayMediaEnum
import strings.StringBuilders
import unnamed.CallbackDispatcher

@ThingRequireApi(types = [AbsPanelCallerService::class])
class DoorBellCallingActivity : BaseMVPCompatActivity<IDoorBellPresenter?>(), IDoorBellView {
    private var mDevId: String? = null

    private var mMsgType: String? = null

    /**
     * Fresco view whose controller is replaced on each loadPicture call.
     */
    private lateinit var imgDoorBellPic: SimpleDraweeView

    private lateinit var imgSpeakerCancel: DrawableTextView

    private lateinit var imgSpeakerActive: DrawableTextView

    private lateinit var imgLoading: ErrorLoadingView

    private lateinit var tvDoorbellTitle: TextView

    /**
     * Read from the launch intent and overwritten by onNewIntent, where a null intent sets it to
     * false.
     */
    private var isAutoAccept = false

    /**
     * Set by the first destroyCall, so a later call goes only to the presenter's onDestroy.
     */
    private var isDestroyedCall = false

    /**
     * Guards against restarting the ring media on every focus gain; destroyCall resets it.
     */
    private var isInitMedia = false

    /**
     * Main-looper handler for the timeout and the delayed media stop; destroyCall and onResume
     * clear everything queued on it.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun getPageName(): String {
        return "DoorBellCallingActivity"
    }

    /**
     * Finishes with the base enter/exit animations, unlike onBackPressed, which finishes with the
     * default transition.
     */
    override fun finishActivity() {
        this.finish()
        this.overridePendingTransition(
            com.calverex.smart.base.R.anim.layout_enter, com.calverex.smart.base.R.anim.layout_exit
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, since a window feature has to be requested before any
        // content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun setContentViewBefore(savedInstanceState: Bundle?) {
        super.setContentViewBefore(savedInstanceState)
        val window = getWindow()
        // 全屏显示
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        //设定锁屏时app依旧可以显示
        window.addFlags(
            (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        )
        // The device id is required, and the message type and auto-accept flag are optional
        // extras; auto-accept defaults to false.
        val intent: Intent = this.getIntent()
        mDevId = intent.getStringExtra(INTENT_DEV_ID)
        mMsgType = intent.getStringExtra("extra_camera_type")
        isAutoAccept = intent.getBooleanExtra("extra_doorbell_auto_accept", false)
        // With an empty or null id the activity is asked to finish, but this method still returns
        // normally and creation goes on.
        if (TextUtils.isEmpty(mDevId)) {
            L.i(TAG, "device id is null")
            finishActivity()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.camera_activity_doorbell_calling
    }

    override fun initData() {
        // Posting to the view delays the runnable until the main thread has handled the pending
        // layout work.
        imgSpeakerCancel.post(DoorBellActivityRunnable(this, 0))
    }

    override fun hideLoading() {
        CameraDialogUtil.getInstance().hideLoadingDialog()
    }

    override fun showLoading() {
        CameraDialogUtil.getInstance().showLoadingDialog(this, "", true)
    }

    public override fun initPresenter(): IBasePresenter<IDoorBellModel, IDoorBellView?> {
        // Receives the id and type read in setContentViewBefore, so it relies on that method
        // running first.
        return DoorBellPresenter(this, mDevId, mMsgType)
    }

    override fun initView(savedInstanceState: Bundle?) {
        imgSpeakerCancel = findViewById(R.id.img_speaker_cancel)
        imgSpeakerActive = findViewById(R.id.img_speaker_active)
        imgLoading = findViewById(R.id.img_loading)
        tvDoorbellTitle = findViewById(R.id.tv_doorbell_title)
        imgDoorBellPic = findViewById(R.id.img_door_bell_pic)
        imgSpeakerCancel.setOnClickListener(DoorBellClickListener(this, 0))
        imgSpeakerActive.setOnClickListener(DoorBellClickListener(this, 1))
        imgLoading.setLoadingMsg(imgLoading.resources.getString(R.string.ipc_doorbell_pic_load_txt))
        // Starts in the loading state with the load text; loadPicture later moves it to another
        // state on success or failure.
        imgLoading.setState(0)
        showPermissionDialog()
    }

    private fun showPermissionDialog() {
        // The guide appears only while the preference is false; confirm, cancel and dismiss all
        // set it to true, so it is shown at most once.
        if (!SharedPreferencesUtil.get("spu_doorbell_permission_guide")) {
            CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
                this,
                this.getString(R.string.ipc_doorbell_permission_tip),
                this.getString(R.string.ipc_doorbell_permission_content),
                this.getString(R.string.ipc_doorbell_permission_set),
                this.getString(R.string.ipc_doorbell_permission_ignore),
                true,
                false,
                CallbackDispatcher(
                    this,
                    8
                )
            ).show()
        }
    }

    /**
     * Returns true for every click type, including ones that match no branch.
     */
    fun handlePermissionDialogClick(dialogBuilder: DialogBuilder<*>?, clickType: DialogBuilder.CLICK?): Boolean {
        when (clickType) {
            DialogBuilder.CLICK.TYPE_CONFIRM -> {
                val localIntent: Intent =
                    l.b(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The data URI is "package:" followed by this app's package name.
                localIntent.setData(
                    Uri.parse(
                        StringBuilders.newBuilderFromString("package:").append(
                            this.getPackageName()
                        ).toString()
                    )
                )
                startActivity(localIntent)
                // Saved only after startActivity returns, so an exception from that call would
                // leave the guide to be shown again.
                SharedPreferencesUtil.set("spu_doorbell_permission_guide", true)
            }

            DialogBuilder.CLICK.TYPE_CANCEL, DialogBuilder.CLICK.TYPE_DISMISS -> SharedPreferencesUtil.set(
                "spu_doorbell_permission_guide",
                true
            )

            else -> {}
        }
        return true
    }

    public override fun loadPicture(uri: Uri?) {
        val baseControllerListener: BaseControllerListener<ImageInfo?> =
            object : BaseControllerListener<ImageInfo?>() {
                override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, anim: Animatable?) {
                    L.d(TAG, "onFinalImageSet image received")
                    // A null final image leaves the loading view in its current state.
                    if (imageInfo == null) {
                        return
                    }
                    imgLoading.setState(4)
                }

                override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
                    L.d(TAG, "Intermediate image received")
                }

                override fun onFailure(id: String, throwable: Throwable) {
                    L.d(TAG, "onFailure image received")
                    // The error text is set before the state switch so the failure display already
                    // has its message.
                    imgLoading.setErrorMsg(imgLoading.resources.getString(R.string.ipc_doorbell_pic_load_fail_txt))
                    imgLoading.setState(2)
                }
            }
        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(baseControllerListener)
            .setUri(uri)
            .build()
        imgDoorBellPic.setController(controller)
    }

    override fun onBackPressed() {
        this.finish()
    }

    /**
     * Ringing is stopped on both the service and the handler (whichever instance is non-null)
     * before the presenter refuses. That way sound ends even if the presenter call fails or is
     * skipped because the presenter is null.
     */
    fun refuse() {
        val sharedInstance: DoorBellCallService? = DoorBellCallService.getSharedInstance()
        if (sharedInstance != null) {
            sharedInstance.stopRinging()
        }
        if (DoorBellCallHandler.getSharedInstance() != null) {
            DoorBellCallHandler.getSharedInstance().stopForeground(true)
            DoorBellCallHandler.getSharedInstance().stopRinging()
        }
        mPresenter?.refuse()
    }

    /**
     * Same stop-ringing order as refuse, then the presenter answers; called from the answer button
     * path, onNewIntent and autoAnswerIfNeeded.
     */
    private fun answer() {
        L.i(TAG, "answer")
        val sharedInstance: DoorBellCallService? = DoorBellCallService.getSharedInstance()
        if (sharedInstance != null) {
            sharedInstance.stopRinging()
        }
        if (DoorBellCallHandler.getSharedInstance() != null) {
            DoorBellCallHandler.getSharedInstance().stopForeground(true)
            DoorBellCallHandler.getSharedInstance().stopRinging()
        }
        mPresenter?.answer()
    }

    /**
     * On the first call it stops media, clears handler work and marks the call destroyed. When
     * finishing, onPause makes that first call, so the second call from onDestroy reaches
     * presenter.onDestroy. When the activity is destroyed without finishing, onDestroy's call is
     * the first one, and this method does not reach the presenter.
     */
    private fun destroyCall() {
        if (isDestroyedCall) {
            mPresenter?.onDestroy()
            return
        }
        L.i(TAG, "destroyCall  stopMedia")
        MediaUtils.stopMedia(this)
        isInitMedia = false
        mHandler.removeCallbacksAndMessages(null)
        isDestroyedCall = true
    }

    public override fun onDestroy() {
        super.onDestroy()
        L.i(TAG, "onDestroy")
        destroyCall()
        // Posted after destroyCall has cleared the handler, so this 2-second runnable is not
        // removed by that clear.
        mHandler.postDelayed(DoorBellActivityRunnable(this, 2), 2000)
    }

    override fun onGetDeviceBean(deviceBean: DeviceBean?) {
        tvDoorbellTitle.setText(deviceBean?.name)
    }

    /**
     * A new intent while showing only updates the auto-accept flag; with true it answers at once,
     * without changing the device id.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.isAutoAccept = intent != null && intent.getBooleanExtra(
            "extra_doorbell_auto_accept",
            false
        )
        L.i(
            TAG,
            StringBuilders.newBuilderFromString("onNewIntent: ").append(isAutoAccept).toString()
        )
        if (isAutoAccept) {
            answer()
        }
    }

    override fun onPause() {
        super.onPause()
        ActivityUtils.setInDoorbellActivity(false)
        // Lets the screen turn off while the call screen is in the background; onResume adds the
        // flag again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Teardown starts here only when finishing, so media stops as soon as the user leaves
        // rather than after onDestroy.
        if (isFinishing) {
            destroyCall()
        }
    }

    override fun onResume() {
        super.onResume()
        ActivityUtils.setInDoorbellActivity(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Clearing first means each resume restarts the full 30-second countdown instead of
        // stacking timers.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(
            DoorBellActivityRunnable(this, 1),
            30000
        )
    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Plays the doorbell media once on the first focus gain. isInitMedia is set even when
        // playMedia throws, so a failed start is not retried on later focus changes.
        if (hasFocus && !isInitMedia) {
            try {
                MediaUtils.playMedia(this, true, PlayMediaEnum.DOORBELL)
            } catch (e: Exception) {
            }
            isInitMedia = true
        }
    }

    companion object {
        private const val TAG: String = "DoorBellCallingATY"

        const val DOORBELL_WAKEUP: String = "doorbell_wakeup"

        const val INTENT_DEV_ID: String = "devId"

        const val INTENT_TITLE: String = "title"

        const val INTENT_CONTENT: String = "content"

        private const val TIME_OUT = 30000

        @JvmStatic
        fun autoAnswerIfNeeded(activity: DoorBellCallingActivity) {
            if (activity.isAutoAccept) {
                activity.answer()
            }
        }

        @JvmStatic
        fun onPermissionDialogClick(
            activity: DoorBellCallingActivity,
            dialogBuilder: DialogBuilder<*>?,
            clickType: DialogBuilder.CLICK?
        ): Boolean {
            return activity.handlePermissionDialogClick(dialogBuilder, clickType)
        }

        @JvmStatic
        fun onRefuseClick(activity: DoorBellCallingActivity, view: View?) {
            activity.refuse()
        }

        @JvmStatic
        fun onSpeakerActiveClick(activity: DoorBellCallingActivity, view: View?) {
            activity.answer()
        }

        /**
         * Ends the screen through onBackPressed, which finishes without calling refuse.
         */
        @JvmStatic
        fun onTimeout(activity: DoorBellCallingActivity) {
            activity.onBackPressed()
            L.d(TAG, "time out")
        }

        /**
         * Stops the media again after the activity has been destroyed, using the activity passed
         * in as the context.
         */
        @JvmStatic
        fun stopMediaDelayed(activity: DoorBellCallingActivity) {
            L.i(TAG, "onDestroy  delay 2 second stopMedia")
            MediaUtils.stopMedia(activity)
        }
    }

}
