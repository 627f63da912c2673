/*
 * Base activity for a QR-code capture screen. It keeps the screen on, draws its content edge to
 * edge, and gives subclasses two slots: one for a camera preview view and one for a viewfinder
 * overlay. On create it asks for the camera permission; a grant resumes the preview, and a denial
 * shows a bottom panel that leads to the app's system settings page. Subclasses do the scanning
 * through the abstract flash, restart, scan-type and image-decode hooks. They report decoded text
 * through dealDecodeMsg, which beeps and forwards the text to resultListener.
 */
package com.calverex.smart.multimedia.qrcode.api.base

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.multimedia.qrcode.R
import com.calverex.smart.multimedia.qrcode.ScanQRCodeManager
import com.calverex.smart.multimedia.qrcode.ScanQRCodeOptions
import com.calverex.smart.multimedia.qrcode.api.AlbumContact
import com.calverex.smart.multimedia.qrcode.api.ScanResultListener
import com.calverex.smart.multimedia.qrcode.api.ScanType
import com.calverex.smart.multimedia.qrcode.api.view.ActionItemContainer
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView
import com.calverex.smart.widget.common.button.ThingCommonButton
import com.calverex.stencil.base.activity.BaseActivity

abstract class BaseCaptureActivity : BaseActivity() {
    private val TAG = "BaseCaptureActivity"

    private lateinit var previewLayout: FrameLayout
    private lateinit var viewfinderLayout: FrameLayout
    /**
     * Assign this through setScanOptions, which also pushes the values into the views; assigning
     * the field directly skips that binding.
     */
    var options: ScanQRCodeOptions? = null
    /**
     * Receives the text from dealDecodeMsg; onDestroy clears it so the listener is not held after
     * destruction.
     */
    var resultListener: ScanResultListener? = null
    private var beepManager: BeepManager? = null
    private var inactivityTimer: InactivityTimer? = null

    private var tipViewVisibility = true
    private var scanTipView: ThingTextView? = null

    private lateinit var actionContainer: ActionItemContainer

    /**
     * Time in milliseconds when the permission dialog was last launched; it stays 0 until
     * requestCameraPermission has to ask.
     */
    private var requestTime = 0L

    private var mBackView: ThingImageView? = null

    override fun needLogin(): Boolean {
        return false
    }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the activity is started. It hides the request tip first, then either resumes the
     * preview or shows the settings panel.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        dismissPermissionTipShow()
        if (isGranted) {
            resumePreview()
        } else {
            showPermissionDialog()
        }
    }
    fun checkPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }
    /**
     * A null uri means nothing was picked, so nothing is decoded.
     */
    private val choosePicLauncher = registerForActivityResult(AlbumContact()) { uri ->
        uri?.let {
            decodePic(it)
        }
    }

    /**
     * Runs on every onResume and after a grant. Without the camera permission it does nothing, so
     * calling it before the grant has no effect. With the permission it refreshes the beep prefs
     * and the flash-feature flag.
     */
    open fun resumePreview() {
        if (checkPermission(Manifest.permission.CAMERA)) {
            beepManager?.updatePrefs()
            inactivityTimer?.onResume()
            checkFlashPermission()
        }
    }


    abstract fun switchFlashLight()

    abstract fun restartScan()

    abstract fun setScanType(type: ScanType)

    abstract fun getFlashLightState(): Boolean

    abstract fun decodePic(data: Uri)

    /**
     * setContentView must come before hideStatusBar and initView, because both look up views by
     * id. initView must also run before setScanOptions or addFinderView, which use lateinit views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //保持常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_base_capture)
        hideStatusBar()
        initView()
        ScanQRCodeManager.onCreate(this)

        beepManager = BeepManager(this)

        requestCameraPermission()
        L.i(TAG, "onCreate:$this savedInstanceState:$savedInstanceState")
    }

    override fun finish() {
        L.i(TAG, "finish:$this")
        super.finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        L.i(TAG, "onSaveInstanceState:$outState")
        super.onSaveInstanceState(outState)
        ScanQRCodeManager.onSaveInstanceState(this)
    }

    override fun onResume() {
        super.onResume()
        resumePreview()
    }

    override fun initSystemBarColor() {
    }

    override fun onDestroy() {
        L.i(TAG, "onDestroy:$this")
        inactivityTimer?.shutdown()
        // Dropping the listener lets it be collected with the activity.
        resultListener = null
        super.onDestroy()
    }

    /**
     * On API 30 and later this uses setDecorFitsSystemWindows(false); older versions use the
     * layout-fullscreen flag. In both cases content draws under the status bar.
     */
    private fun hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        actionBar?.hide()
        // Pads the viewfinder container by the top inset so controls clear the status bar; a 24 px
        // status bar gives 24 px of top padding. The insets are returned unchanged so other views
        // still receive them.
        window.decorView.setOnApplyWindowInsetsListener { v, insets ->
            val top = insets.systemWindowInsetTop
            val linearLayout = findViewById<View>(R.id.viewfinder_container_ll)
            linearLayout.setPadding(0, top, 0, 0)
            insets
        }
    }

    private fun initView() {
        mBackView = findViewById(R.id.iv_back)
        mBackView?.setOnClickListener {
            finish()
        }
        previewLayout = findViewById(R.id.preview_layout)
        viewfinderLayout = findViewById(R.id.viewfinder_layout)
        scanTipView = findViewById(R.id.tv_tip)
        actionContainer = findViewById(R.id.action_container)

    }

    /**
     * Shows the denied-permission panel. Close simply finishes. Next opens this package's
     * app-details settings page as a new task and finishes this screen, so the permission is
     * checked again on the next launch.
     */
    private fun showPermissionDialog() {
        dismissPermissionTipShow()
        val permissionBottom = findViewById<RelativeLayout>(R.id.rl_permission_bottom)
        permissionBottom.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_right_close).setOnClickListener {
            finish()
        }
        findViewById<ThingCommonButton>(R.id.btn_next).setOnClickListener {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Launches the system dialog only when the permission is missing, and stamps requestTime
     * first. When the permission is already granted, it just hides the request tip.
     */
    fun requestCameraPermission() {
        //请求拍照权限
        if (!checkPermission(Manifest.permission.CAMERA)) {
            requestTime = System.currentTimeMillis()
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            dismissPermissionTipShow()
        }
    }

    /**
     * True when under 700 ms passed since the last launch: a result 300 ms after launching gives
     * true, and one after 1500 ms gives false.
     */
    private fun denyWithoutAsk(): Boolean {
        val time = System.currentTimeMillis() - requestTime
        val result = time < 700L
        L.d(TAG, "deny permission interval:$time result:$result")
        return result
    }

    private fun openAlbum() {
        choosePicLauncher.launch("image/*")
    }

    fun choosePic() {
        openAlbum()
    }


    /**
     * A null view is ignored. The view fills viewfinderLayout, which is assigned only by initView.
     */
    fun addFinderView(finderView: View?) {
        finderView?.let {
            val flp = FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            viewfinderLayout.addView(it, flp)
        }
    }

    /**
     * Same as addFinderView, but the view goes into the preview container.
     */
    fun addPreviewView(previewView: View?) {
        previewView?.let {
            val flp = FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            previewLayout.addView(it, flp)
        }
    }

    /**
     * Beeps first, then hands the text, which may be null, to the listener; with no listener set,
     * only the beep and the log happen.
     */
    fun dealDecodeMsg(decodeMsg: String?) {
        beepManager?.playBeepSoundAndVibrate() //播放解码提示声音
        L.i(TAG, "dealDecodeMsg: $decodeMsg, resultListener: $resultListener")
        resultListener?.dealDecodeMsg(this, decodeMsg)
    }

    private fun dismissPermissionTipShow() {
        findViewById<LinearLayout>(R.id.ll_permission_request).visibility = View.GONE
    }

    /**
     * Despite its name, this checks the device's flash hardware feature, not a runtime permission,
     * and stores the result through the overridable setter.
     */
    private fun checkFlashPermission() {
        val featureFlash = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        setFeatureCameraFlash(featureFlash)
    }

    open fun isFeatureCameraFlash(): Boolean {
        return isFeatureCameraFlash
    }

    open fun setFeatureCameraFlash(featureCameraFlash: Boolean) {
        isFeatureCameraFlash = featureCameraFlash
    }

    /**
     * Stays false until resumePreview runs with the camera permission granted.
     */
    private var isFeatureCameraFlash = false

    open fun getTipViewVisibility(): Boolean {
        return tipViewVisibility
    }

    /**
     * Keeps the flag and the tip view in step; GONE removes the tip from the layout rather than
     * just hiding it.
     */
    open fun setTipViewVisibility(tipViewVisibility: Boolean) {
        this.tipViewVisibility = tipViewVisibility
        scanTipView?.visibility = if (tipViewVisibility) View.VISIBLE else View.GONE
    }

    /**
     * Null options are stored and nothing else changes. Action items are bound only when present.
     * The tip text is replaced only when it is non-empty, so otherwise the layout's default text
     * stays. setScanType runs for every non-null options object.
     */
    internal fun setScanOptions(options: ScanQRCodeOptions?) {
        this.options = options
        options?.let {
            it.actionItems?.let {
                actionContainer.bindActions(options.displayActionTitle, it)
            }
            if (!options.tips.isNullOrEmpty()) {
                scanTipView?.text = options.tips
            }
            setScanType(options.supportType)
        }
    }

    fun getScanOptions(): ScanQRCodeOptions? {
        return options
    }

    override fun getPageName(): String {
        return TAG
    }
}
