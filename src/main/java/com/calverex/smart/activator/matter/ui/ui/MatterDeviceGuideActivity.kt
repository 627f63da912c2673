/*
 * Screen that prepares and starts Matter device pairing. It takes the setup payload, gateway id,
 * device name and source either from its own start extras or from a Google Home commissioning
 * intent. It then waits for the required hardware permissions before asking MatterGuideViewModel
 * to connect. Permission state, Wi-Fi requests, progress updates, errors and the final step all
 * come from the view model as LiveData or flows, and the activity turns each into UI or
 * navigation. Wi-Fi credentials come back from the Wi-Fi input page and are written into the view
 * model before discoverLogic runs. Success or failure is handed to RouterOperator before the
 * activity finishes itself.
 */
package com.calverex.smart.activator.matter.ui.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.matter.activator.SetupPayload
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.bean.InputWifiParams
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.matter.ui.R
import com.calverex.smart.activator.matter.ui.adapter.OnPermissionItemClickListener
import com.calverex.smart.activator.matter.ui.adapter.PermissionDisplayAdapter
import com.calverex.smart.activator.matter.ui.adapter.PermissionDisplayInfo
import com.calverex.smart.activator.matter.ui.constant.MatterSharedInfoMemory
import com.calverex.smart.activator.matter.ui.databinding.ActivatorActivityMatterDeviceGuideBinding
import com.calverex.smart.activator.matter.ui.viewmodel.MatterGuideViewModel
import com.calverex.smart.activator.ui.kit.adapter.InfoDisplayAdapter
import com.calverex.smart.activator.ui.kit.monitor.HardwareModuleStateManager
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.activator.ui.kit.utils.CommonServiceManager
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil
import com.calverex.smart.activator.ui.kit.utils.hkLogi
import com.calverex.smart.activator.ui.kit.widgets.DialogBleTip
import com.calverex.smart.api.MicroContext
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.bean.WiFiScanResult
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uispecs.component.util.DrawableUtils
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.BaseActivityUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @description matter device guide
 */
class MatterDeviceGuideActivity : BaseActivity() {

    /**
     * Doubles as the log tag and as the page name returned by getPageName.
     */
    private val TAG = "MatterDeviceGuideActivity"
    /**
     * Assigned in onCreate before setContentView; every view access below runs after that point.
     */
    lateinit var binding: ActivatorActivityMatterDeviceGuideBinding
    /**
     * Holds the pairing state (payload, gateway, credentials, results) that the activity reads
     * when it navigates onward; obtained with viewModels, so it outlives configuration changes.
     */
    private val mViewModel: MatterGuideViewModel by viewModels()
    private var mLocationGuideDialog: Dialog? = null

    /**
     * Fills the view model from the extras written by actionStart, and runs only when the intent
     * is not a Google Home share. A missing isFromQrCode extra counts as true. A gateway id is
     * adopted, on both the payload and the view model, only if the view model reports it as a
     * local online Matter gateway; otherwise the error notLocalOnlineGateway is sent. An empty or
     * absent id is ignored.
     */
    private fun initData() {
        mViewModel.matterQrCodeBean = intent.getSerializableExtra(MATTER_QRCODE_BEAN) as SetupPayload?
        mViewModel.sourceFrom = intent.getStringExtra(SOURCE_FROM)
        mViewModel.deviceName = intent.getStringExtra(DEVICE_NAME)
        mViewModel.isFromQrCode = intent.getBooleanExtra(iS_FROME_QRCODE, true)
        val gatewayId: String? = intent.getStringExtra(GATEWAY_ID)
        if (!TextUtils.isEmpty(gatewayId)) {
            if (mViewModel.isLocalOnlineMatterGateway(gatewayId!!)) {
                logw("step ---- isLocalOnlineMatterGateway = true")
                mViewModel.matterQrCodeBean?.gwId = gatewayId
                mViewModel.gwId = gatewayId
            } else {
                logw("step ---- isLocalOnlineMatterGateway = false")
                mViewModel.sendErrorInfo("notLocalOnlineGateway")
            }
        }
    }

    /**
     * handle google home third share logic
     */
    private fun fromGoogleHomeMatterShareLogic(intent: Intent?): Boolean {
        // Any other action, or a null intent, drops whatever share data MatterSharedInfoMemory
        // still holds and returns false, so onCreate falls back to initData and onNewIntent leaves
        // the view model alone.
        if (intent == null || intent.action != "com.google.android.gms.home.matter.ACTION_COMMISSION_DEVICE") {
            loge(" --- intent is not google share,current action  = ${intent?.action}", TAG)
            MatterSharedInfoMemory.clear()
            return false
        }
        val deviceName = intent.getStringExtra("com.google.android.gms.home.matter.EXTRA_DEVICE_NAME")
        logi("google home share deviceName = $deviceName", TAG)
        // The manual pairing code is checked by the Matter operate manager, and the result is
        // stored together with the device name; when the code is missing, nothing new is stored
        // before the copy below.
        val setupCode = intent.getStringExtra("com.google.android.gms.home.matter.EXTRA_MANUAL_PAIRING_CODE")
        if (!TextUtils.isEmpty(setupCode)) {
            val result = ThingActivatorCoreKit.getMatterOperateManager().checkMatterCodeInvalid(setupCode!!)
            logi("google home share setUpCode = ${result}", TAG)
            MatterSharedInfoMemory.create(deviceName, result)
        } else {
            loge("com.google.android.gms.home.matter.EXTRA_MANUAL_PAIRING_CODE is null!!!!", TAG)
        }
        //check login status
        val loginPlugin = PluginManager.service(IThingUserPlugin::class.java)
        loginPlugin?.let {
            if (!it.userInstance.isLogin) {
                logi("is logout", TAG)
                val loginService = MicroContext.findServiceByInterface<AbsLoginEventService>(
                    AbsLoginEventService::class.java.name
                )
                loginService.reLogin(this, false)
                this.finish()
            }
        }
        // The view model takes the shared values and is marked as third-party shared, which
        // goFailureView and goNext pass on to the next page; the memory is then cleared so the
        // share is consumed once.
        mViewModel.deviceName = MatterSharedInfoMemory.devName
        mViewModel.matterQrCodeBean = MatterSharedInfoMemory.pairCode
        mViewModel.isThirdPartyShared = true

        //clearMemory
        MatterSharedInfoMemory.clear()
        return true
    }

    private fun initLottieAnimation() {

        // The matter_certified pack config flag, defaulting to the bundled boolean resource, picks
        // between the Matter-branded and the generic search Lottie asset, which then loops until
        // an error or failure view clears it.
        val isMatterCertified: Boolean = PackConfig.getBoolean(
            "matter_certified",
            ThingSdk.getApplication().resources.getBoolean(R.bool.matter_certified)
        )
        logi("isMatterCertified = $isMatterCertified")
        val matterResPath: String =
            if (isMatterCertified) "matter_lottie.json" else "activator_search_lottie.json"

        binding.lottieAnimator.setAnimation(matterResPath)
        binding.lottieAnimator.repeatCount = ValueAnimator.INFINITE
        binding.lottieAnimator.playAnimation()
    }


    /**
     * Starts hardware state monitoring with the view model as callback, then collects
     * permissionState while resumed. An empty list means nothing is missing: enterCache is
     * latched, monitoring is stopped, the list is hidden, the title switches to searching and
     * connect() starts. The latch is not reset here, so later emissions take the connect branch
     * too; until then each non-empty list is shown through showPermissionView.
     */
    private fun initPermission() {
        HardwareModuleStateManager.initializeAndStart(this)
        HardwareModuleStateManager.registerModuleStateCallback(mViewModel)
        lifecycleScope.launchWhenResumed {
            mViewModel.permissionState.collect {
                if (it.isEmpty() && !enterCache.get()) {
                    enterCache.getAndSet(true)
                }

                if (enterCache.get()) {
                    HardwareModuleStateManager.unregisterModuleStateCallback(mViewModel)
                    binding.rvInfo.visibility = View.INVISIBLE
                    binding.tvSearchContent.text =
                        getString(R.string.matter_search_ing_title)
                    binding.tvSearchInfo.visibility = View.VISIBLE
                    mViewModel.connect()
                } else {
                    showPermissionView(it)
                }

            }
        }
    }

    /**
     * lifecycle
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //init binding
        binding = ActivatorActivityMatterDeviceGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //init data
        if (!fromGoogleHomeMatterShareLogic(intent)) {
            initData()
        }

        //refresh lottie animation
        initLottieAnimation()

        //init permission check
        initPermission()

        binding.ivBack.setOnClickListener {
            finishActivity()
            mViewModel.stopAllAction()
        }

        initObserver()
    }

    /**
     * Only refreshes the view model from a Google Home share; the rest of the onCreate setup is
     * not repeated, and for any other intent only the shared memory is cleared.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        fromGoogleHomeMatterShareLogic(intent)
    }

    /**
     * Set once all permissions are in place; read by onResume and by the permissionState
     * collector. It is initialized at construction, so it is ready before onCreate even though it
     * is declared here.
     */
    private val enterCache = AtomicBoolean()
    override fun onResume() {
        super.onResume()
        // Rechecking on each resume picks up permissions granted while the user was away, for
        // example after returning from the Wi-Fi settings screen opened from the permission list;
        // after the latch the check is skipped.
        if (!enterCache.get()) {
            mViewModel.checkPermissonState(this)
        }
    }

    /**
     * Besides the default back handling, pairing work is stopped and the hardware callback
     * removed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        mViewModel.stopAllAction()
        HardwareModuleStateManager.unregisterModuleStateCallback(mViewModel)
    }

    /**
     * Wires each view model output to the UI. The error flow is collected only while resumed, and
     * every error first removes the animation; the code clickCancel just closes the page, while
     * any other code opens the Matter failure page with that code.
     */
    private fun initObserver() {
        mViewModel.nextStep.observe(this) {
            goNext(it)
        }

        mViewModel.checkThreadGateway.observe(this) {
            mViewModel.showGatewayList(this)
        }

        // The pair carries a device-kind flag and the scanned Wi-Fi list. An empty or null list
        // for a device the view model marks as isThingDevice shows the 2.4 GHz failure page
        // instead of the Wi-Fi input.
        mViewModel.showWifiLiveData.observe(this) {
            val wifiList = it.second
            if (wifiList.isNullOrEmpty() && mViewModel.isThingDevice) {
                showFailurePage()
            } else {
                openWifi(it)
            }
        }

        // Any state update only switches the title to the connecting text.
        mViewModel.stateUpdate.observe(this) {
            binding.tvSearchContent.text =
                getString(R.string.matter_connect_ing_title)
        }

        lifecycleScope.launchWhenResumed {
            mViewModel.errorState.collect {
                binding.lottieAnimator.clearAnimation()
                binding.lottieAnimator.visibility = View.GONE

                if ("clickCancel" == it) {
                    finishActivity()
                } else {
                    goFailureView(it)
                }
            }
        }
    }

    /**
     * Every exit through this method also removes the hardware state callback, so the view model
     * stops receiving module updates.
     */
    override fun finishActivity() {
        super.finishActivity()
        HardwareModuleStateManager.unregisterModuleStateCallback(mViewModel)
    }

    /**
     * Opens the Matter failure page with the error code, gateway, source and share flag, then
     * closes this page.
     */
    private fun goFailureView(type: String) {
        RouterOperator.goToMatterFailurePage(
            context = this,
            linkMode = ConfigModeEnum.MATTER.type,
            failureCode = type,
            gwId = mViewModel.gwId,
            matterFromTag = mViewModel.sourceFrom,
            thirdPartyShared = mViewModel.isThirdPartyShared
        )
        finishActivity()
    }

    /**
     * The type argument is only logged; the search result page is built entirely from values
     * collected in the view model, after which this page closes.
     */
    private fun goNext(type: String?) {
        logi("goNext --- type = ${type}")

        RouterOperator.goToSearchResult(
            context = this,
            linkMode = ConfigModeEnum.MATTER.type,
            ssid = mViewModel.ssid,
            pass = mViewModel.pwd,
            matterScanFrom = mViewModel.sourceFrom,
            token = mViewModel.token,
            gwId = mViewModel.gwId,
            deviceName = mViewModel.deviceName,
            setupPayload = mViewModel.matterQrCodeBean,
            connectResult = mViewModel.connectResult,
            matterDeviceType = mViewModel.matterDeviceType,
            thirdPartyShared = mViewModel.isThirdPartyShared
        )
        finishActivity()
    }

    /**
     * Joins two strings with a space, appends a trailing space and makes the second part
     * clickable. The span runs from the first string's length to one before the end, so it covers
     * the joining space and the help text but not the trailing space. Example: a 10 character tip
     * and the text Help, neither with edge whitespace for trim to remove, give 16 characters with
     * the span on 10 until 15.
     */
    private fun getWifiContent(): SpannableString {
        val agreementString = getString(R.string.no_wifi_solution_tip_2)
        val hintInfo =
            agreementString + " " + getString(R.string.config_wifi_set_router_help)
        val ss = SpannableString("${hintInfo.trim()} ")
        val readPrivacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Clicking fetches the help URL and hands it, with this activity, to
                // OuterActivatorNavigationImpl.
                CommonServiceManager.getHelpUrl {
                    OuterActivatorNavigationImpl().publicSuccessCallBack(this@MatterDeviceGuideActivity,
                        it)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The link is drawn in the theme color m4 without the default underline.
                ds.color = ThingTheme.m4
                ds.isUnderlineText = false
            }
        }
        ss.setSpan(
            readPrivacyClick,
            agreementString.length,
            ss.length - 1,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return ss
    }

    /**
     * Same layout as getWifiContent, with the hidden SSID tip followed by a clickable manual input
     * text.
     */
    private fun getManualEnter(): SpannableString {
        val agreementString = getString(R.string.hidden_wifi_ssid_tip)
        val hintInfo =
            agreementString + " " + getString(R.string.activator_manual_input)
        val ss = SpannableString("${hintInfo.trim()} ")
        val readPrivacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the Wi-Fi input page directly on its manual entry form.
                ActivatorInputWifiManager.launchInputWifi(this@MatterDeviceGuideActivity,
                    wifiInfo = InputWifiParams(openManualPage = true),
                    object : InputWifiCallback {
                        override fun wifiInfo(
                            ssid: String?,
                            password: String?,
                            clickType: InputWifiClickTypeEnum,
                        ) {
                            hkLogi("manual enter : wifiInfo ---- $ssid,$clickType")
                            // Cancel, or both fields empty, ends pairing and closes the page; any
                            // other answer stores the credentials, marks the Wi-Fi step as shown
                            // and resumes discovery.
                            if (clickType == InputWifiClickTypeEnum.CANCEL || (TextUtils.isEmpty(
                                    ssid) && TextUtils.isEmpty(password))
                            ) {
                                mViewModel.stopAllAction()
                                finishActivity()
                            } else {
                                mViewModel.ssid = ssid
                                mViewModel.pwd = password
                                mViewModel.isWifiShowed = true
                                mViewModel.discoverLogic()
                            }
                        }
                    })
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ThingTheme.m4
                ds.isUnderlineText = false
            }
        }
        ss.setSpan(
            readPrivacyClick,
            agreementString.length,
            ss.length - 1,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return ss
    }

    /**
     * Launches the Wi-Fi input page for Matter with the scanned list (or an empty list when none
     * came) and the view model's connect result. Skip is offered only when the pair's flag says
     * the device is not a thing device.
     */
    private fun openWifi(it: Pair<Boolean, List<WiFiScanResult>?>) {
        val isThingDevice = it.first
        val devInfo = it.second
        ActivatorInputWifiManager.launchInputWifi(this,
            wifiInfo = InputWifiParams(showSkip = !isThingDevice,
                isMatter = true,
                matterWifiList = devInfo ?: emptyList(),
                connectResult = mViewModel.connectResult),
            object : InputWifiCallback {
                override fun wifiInfo(
                    ssid: String?,
                    password: String?,
                    clickType: InputWifiClickTypeEnum,
                ) {
                    hkLogi("wifiInfo ---- $ssid,$clickType")
                    // The credentials are stored before the click type is checked, so even a
                    // cancel overwrites the previous ssid and pwd.
                    mViewModel.ssid = ssid
                    mViewModel.pwd = password

                    // Only a cancel with an empty SSID exits. A cancel that still carries an SSID
                    // falls through; since it is not NOT_FIND_WIFI, discovery resumes with that
                    // SSID.
                    if (clickType == InputWifiClickTypeEnum.CANCEL && TextUtils.isEmpty(mViewModel.ssid)) {
                        mViewModel.stopAllAction()
                        finishActivity()
                    } else {
                        // No suitable Wi-Fi: a thing device gets the failure page with manual
                        // entry options, while any other device ends pairing and closes.
                        if (clickType == InputWifiClickTypeEnum.NOT_FIND_WIFI) {
                            if (isThingDevice) {
                                showFailurePage()
                            } else {
                                mViewModel.stopAllAction()
                                finishActivity()
                            }
                        } else {
                            mViewModel.isWifiShowed = true
                            mViewModel.discoverLogic()
                        }
                    }
                }
            })

    }

    override fun getPageName(): String {
        return TAG
    }


    /**
     * Replaces the title with the error text and shows the rows, if any, in a vertical list. A
     * null or empty list hides the list but keeps its space, since INVISIBLE is used.
     */
    private fun searchFailure(
        errorContent: String,
        contentList: List<CharSequence>? = emptyList(),
    ) {
        binding.tvSearchContent.text = errorContent
        if (contentList.isNullOrEmpty()) {
            binding.rvInfo.visibility = View.INVISIBLE
        } else {
            binding.rvInfo.visibility = View.VISIBLE
            binding.rvInfo.layoutManager = LinearLayoutManager(
                this@MatterDeviceGuideActivity,
                LinearLayoutManager.VERTICAL, false)
            val adapter = InfoDisplayAdapter()
            adapter.mDataList = contentList
            binding.rvInfo.adapter = adapter
        }
    }

    /**
     * Swaps the animation for a failure icon tinted with the theme's n6 color, hides the search
     * info and shows the 2.4 GHz notice with four rows. Two of those rows are the clickable lines
     * from getWifiContent and getManualEnter. The drawable is asserted non-null, so a missing
     * resource throws.
     */
    private fun showFailurePage() {
        binding.apply {
            binding.ivFailure.visibility = View.VISIBLE
            binding.ivFailure.background =
                DrawableUtils.tintDrawable(
                    ContextCompat.getDrawable(
                        this@MatterDeviceGuideActivity,
                        R.drawable.activator_matter_search_failure
                    )!!,
                    ThingTheme.B3().n6)
            lottieAnimator.clearAnimation()
            lottieAnimator.visibility = View.GONE
            tvSearchInfo.visibility = View.INVISIBLE
            searchFailure(getString(R.string.config_choose_wifi_only_support_2_4g),
                mutableListOf<CharSequence>(getString(R.string.please_check_nearby_router),
                    getWifiContent(),
                    getString(R.string.no_wifi_solution_tip_3),
                    getManualEnter()))
        }
    }

    /**
     * Lists the missing permissions under the lack-of-permission title and routes each row's
     * button. Bluetooth opens the BLE tip dialog, Wi-Fi opens the system Wi-Fi settings, and
     * location goes to showLocationRequestDialog. Results are not read here; the next onResume
     * recheck produces a new permission list.
     */
    private fun showPermissionView(it: List<PermissionDisplayInfo>) {
        binding.tvSearchContent.text =
            getString(R.string.thing_activator_matter_search_lack_permission_title)
        binding.rvInfo.visibility = View.VISIBLE
        binding.rvInfo.layoutManager = LinearLayoutManager(
            this@MatterDeviceGuideActivity,
            LinearLayoutManager.VERTICAL, false)
        val adapter = PermissionDisplayAdapter(this@MatterDeviceGuideActivity)
        adapter.mDataList = it
        binding.rvInfo.adapter = adapter
        adapter.setOnPermissionItemClickListener(object : OnPermissionItemClickListener {
            override fun onClickBluetoothPermissionRequest() {
                logd("onClickBluetoothPermissionRequest --- ")
                val bleTip = DialogBleTip(this@MatterDeviceGuideActivity)
                bleTip.setOnPermissionItemClickListener {
                    bleTip.dismiss()
                }
                bleTip.show()
                // The Bluetooth state is refreshed after the dialog is shown; the dialog closes on
                // its own item click.
                bleTip.updateBlueState()
            }


            override fun onClickWifiPermissionRequest() {
                logd("onClickWifiPermissionRequest --- ")
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }

            override fun onClickLocationPermissionRequest() {
                showLocationRequestDialog()
            }

        })
    }


    /**
     * Asks for location permission through PermissionUtil. The listener callbacks do nothing, so
     * the outcome reaches the page only through the permission recheck in onResume; the final
     * lambda only logs whether the time limit was hit.
     */
    internal fun showLocationRequestDialog() {

        val mConfirmLocationListener: PermissionUIListener = object : PermissionUIListener {
            override fun onPermissionOriginResult(
                permissions: Array<String?>,
                grantResults: IntArray
            ) {
            }

            override fun onGranted(permissions: List<String>, all: Boolean) {
            }

            override fun onDenied(permissions: List<String>) {
            }
        }

        val mLocationRequestListener: PermissionUIDismissListener = object : PermissionUIDismissListener {
            override fun onDismiss() {
            }
        }

        // A dialog still held in mLocationGuideDialog is dismissed first if it is showing.
        this.mLocationGuideDialog?.let {
            if (it.isShowing) mLocationGuideDialog?.dismiss()
        }

        PermissionUtil.requestLocationPermission(this,
            TAG,
            false,
            mConfirmLocationListener,
            mLocationRequestListener
        ) { hasHit ->
            logi("hasHit ${hasHit} ,", "locationTest ---")
        }
    }

    companion object {
        /**
         * The permission sheet's time limit answer (whether the sheet was held back as shown too
         * recently). The page acts on the permission result itself, so it is only logged.
         */
        @JvmStatic
        fun onTimeLimitResult(hitLimit: Boolean) {
            logd("permission time limit hit: $hitLimit")
        }

        /**
         * Extra keys shared by actionStart, which writes them, and initData, which reads them.
         */
        private const val MATTER_QRCODE_BEAN = "matter_qrcode_bean"
        private const val GATEWAY_ID = "gateway_id"
        private const val DEVICE_NAME = "device_name"
        private const val SOURCE_FROM = "source_from"
        private const val iS_FROME_QRCODE = "isFromQrCode"

        /**
         * Puts the payload, gateway id, device name, source and QR flag into the intent for
         * initData, where the payload is read back with getSerializableExtra. The context is
         * passed on only when it is an Activity, otherwise null, with request code 0 and
         * needResult passed through unchanged.
         */
        @JvmStatic
        fun actionStart(
            activity: Context,
            matterQrCodeBean: SetupPayload?,
            gwId: String?,
            deviceName: String?,
            sourceFrom: String?,
            isFromQrCode: Boolean = true,
            needResult: Boolean = false,
        ) {
            val intent = Intent(activity, MatterDeviceGuideActivity::class.java).apply {
                putExtra(MATTER_QRCODE_BEAN, matterQrCodeBean)
                putExtra(GATEWAY_ID, gwId)
                putExtra(DEVICE_NAME, deviceName)
                putExtra(SOURCE_FROM, sourceFrom)
                putExtra(iS_FROME_QRCODE, isFromQrCode)
            }
            BaseActivityUtils.startActivity(if (activity is Activity) activity else null,
                intent,
                0,
                needResult)
        }
    }
}
