/*
 * Shows the progress screen while a device is being scanned for or activated, and routes the user
 * to the next page when that work ends. Launch arguments are copied into the page's own view
 * model. The link mode in the activity-shared view model decides whether activation starts at once
 * or a scan is run first. Observers on the shared view model's state, scan and pause streams then
 * move the step indicator, reopen Wi-Fi input, or navigate to a failure, device-exists or
 * device-list page. onViewCreated must run initBundle before initView, because initView reads the
 * install code and active model that initBundle stores.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.lottie.LottieAnimationView
import com.calverex.basic.ISafeSizeScreenOnChangeListener
import com.calverex.basic.split.LargeScreen
import com.calverex.sdk.matter.activator.SetupPayload
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.ApnInfoActiveBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorPauseStateBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.bean.InputWifiParams
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.databinding.ActivatorFragmentSearchLoadingBinding
import com.calverex.smart.activator.search.result.enums.ThingDeviceActiveState
import com.calverex.smart.activator.search.result.service.SearchResultManager
import com.calverex.smart.activator.search.result.ui.control.SearchLoadingPresenter
import com.calverex.smart.activator.search.result.ui.view.StepGroup
import com.calverex.smart.activator.search.result.util.logDebug
import com.calverex.smart.activator.search.result.util.ScanState
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.search.result.viewmodel.SearchLoadingViewModel
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.constant.blueScanDefaultTypeList
import com.calverex.smart.activator.ui.kit.extension.navigateAction
import com.calverex.smart.activator.ui.kit.extension.nav
import com.calverex.smart.activator.ui.kit.utils.BlueScanPermissionUtil
import com.calverex.smart.activator.ui.kit.utils.DynmicConfigManager
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.android.hardware.bean.HgwBean
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.bean.ConnectResult
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Every scan, activation and step-update coroutine it starts runs on its own scope, and that scope
 * is cancelled together with the view.
 */
internal class SearchLoadingFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read by lifecycle callbacks and by coroutines on scope. It is
     * never cleared, so anything that touches it after the view is gone still sees the old views.
     */
    private lateinit var binding: ActivatorFragmentSearchLoadingBinding

    /**
     * Created in initView. onResume, onDestroyView and the scan helpers read it without a check,
     * so they depend on onViewCreated having finished.
     */
    internal lateinit var presenter: SearchLoadingPresenter

    /**
     * Shared with the other fragments of the host activity. It holds the link mode, the activation
     * and scan streams, and the close-page signal.
     */
    internal val activityViewModel by activityViewModels<SearchActiveViewModel>()

    /**
     * 连接页面ViewModel
     */
    internal val viewModel by viewModels<SearchLoadingViewModel>()

    /**
     * A MainScope runs on the main thread and is not tied to any lifecycle, so its jobs keep going
     * until onDestroyView cancels it. The presenter receives the same scope.
     */
    private val scope by lazy {
        MainScope()
    }

    /**
     * Set to true only on the paths that call startActive. Scan-only link modes leave it false, so
     * onDestroyView then skips cancelAllActive.
     */
    private var hasActive = false

    /**
     * Only the latest whenResumed job from setScanDeviceObserver is kept, so a repeat scan start
     * replaces it rather than adding a second one.
     */
    private var scanDeviceJob: Job? = null

    /**
     * Built on the first attestation-failure event and then reused. dispatchActiveError dismisses
     * it so it does not stay on screen over a failure page.
     */
    private var attentationFailedDialog: ThingCommonDialog? = null

    override fun getPageName(): String {
        return "SearchLoadingFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = ActivatorFragmentSearchLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar()

        initBundle()

        // 监听
        initObserver()

        // 初始化视图
        initView()

        // 注册后退事件
        initBackPressed()
    }

    /**
     * Runs in this order: the presenter is torn down, scope is cancelled so pending delayed step
     * updates and collectors stop, and then running activations are cancelled, but only if this
     * page started one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.destroy()
        scope.cancel()
        if (hasActive) {
            activityViewModel.cancelAllActive()
        }
    }

    override fun onPause() {
        super.onPause()
        // The marquee only runs while the page is visible. onResume starts it again.
        binding.viewFlipper.stopFlipping()
    }

    override fun onResume() {
        super.onResume()
        binding.viewFlipper.startFlipping()
        // In BT mode the Bluetooth scan is started here, not from initView, so returning from the
        // location or GPS settings retries it. The startBt flag keeps the scan from starting
        // twice.
        if (activityViewModel.linkmode == ConfigModeEnum.BT.type) {
            if (!presenter.startBt) {
                if (PermissionUtil.checkOneLocationPermission(requireContext()) && PermissionUtil.checkSystemGPSLocation(
                        requireContext()
                    )
                ) {
                    // Dismisses any permission dialog the presenter showed earlier, because both
                    // requirements are now met.
                    presenter.dismissDialog()
                    startBtScan()
                } else {
                    checkPermission()
                }
            }
        }
    }

    /**
     * Each presenter callback calls this method again, so the checks repeat until both are met.
     * For example, with GPS off the method asks for location. On re-entry with GPS on but no
     * permission it requests the permission, and once both hold it starts the scan. When no
     * location permission is needed, it scans at once.
     */
    private fun checkPermission() {
        if (BlueScanPermissionUtil.isNeedLocationPermission()) {
            val isSystemGpsOpen: Boolean = PermissionUtil.checkSystemGPSLocation(requireActivity())
            if (!isSystemGpsOpen) {
                presenter.checkLocation {
                    checkPermission()
                }
            } else if (!PermissionUtil.checkOneLocationPermission(requireActivity())) {
                presenter.requestLocationPermission {
                    checkPermission()
                }
            } else {
                startBtScan()
            }
        } else {
            startBtScan()
        }
    }

    private fun setToolbar() {
        binding.toolbar.addLeftAction(
            ToolbarBean(
                ToolbarActionType.Icon, ToolbarIcon.CLOSE.resId
            ) {
                // Sends the same close signal as the back key. The cancel event is then logged
                // with the stage "activing" and the current link mode.
                activityViewModel.closePageLiveData.postValue(true)
                // 取消配网点
                ThingActivatorEventPointsUploadKit.getInstance().clickCancelActiveFlow(
                    "activing",
                    activityViewModel.linkmode
                )
            }
        ).hideTitleBarLine()
    }

    /**
     * 接受初始化连网的各种参数
     */
    private fun initBundle() {
        // If there are no arguments, every view-model field keeps its default value.
        arguments?.also {
            viewModel.apply {
                ssid = it.getString("config_ssid")
                password = it.getString("config_pass")
                token = it.getString("config_token")
                uuid = it.getString("config_uuid")
                mac = it.getString("config_mac")
                gwid = it.getString("config_gwid")
                devName = it.getString("device_name")
                // The gateway id is stored both here and in the shared view model, because the
                // shared one drives the activation.
                activityViewModel.setGwId(
                    it.getString("config_gwid"))
                activityViewModel.sourceFrom = it.getString("matter_scan_from")
                // as? gives null when the stored value has another type. The casts on the APN,
                // Matter payload and connect-result keys throw a ClassCastException instead, and
                // give null only when the key is absent.
                scanDeviceBean = it.getSerializable("scan_device_list") as? ThingActivatorScanDeviceBean
                hgwBean = it.getParcelable<HgwBean>("gw_info")
                // Derived from the shared link mode, so that mode must already be set before this
                // page opens.
                activeModel = getActiveModel(activityViewModel.linkmode)
                mSecurityConfigs = it.getString("config_ap_security_config")
                apnInfoActiveBean = it.getSerializable("device_apn_info_config") as ApnInfoActiveBean?
                timeOut = if (it.getLong("active_timeout") == 0L) 120L else it.getLong("active_timeout")
                matterQrCodeBean = it.getSerializable("config_matter_qrcode_bean") as SetupPayload?
                matterConnectResult = it.getSerializable("config_matter_connect_result") as ConnectResult?
                matterDeviceType = it.getString("matter_device_type")
                mInstallCode = it.getString("config_install_code")
                mSubDevMac = it.getString("config_sub_dev_mac")
                mPid = it.getString("config_pid")
                isThirdPartyShared = it.getBoolean("config_matter_third_party_shared")
            }
        }
    }

    private fun initObserver() {

        //设备数据相关结果回调
        activityViewModel.activeState.observe(viewLifecycleOwner) { (activeState, errorBean) ->
            logi("dispatchActiveState::$activeState")
            when (activeState) {
                ThingDeviceActiveState.DEVICE_FIND -> {
                    //通知UI更新第一步搜索成功
                    updateToStepOne()
                }

                ThingDeviceActiveState.DEVICE_BIND -> {
                    //通知UI更新第二步配网成功
                    updateToStepTwo()
                }

                ThingDeviceActiveState.DEVICE_ACTIVE_ERROR -> {
                    dispatchActiveError(errorBean)
                }

                ThingDeviceActiveState.MATTER_NOCSIGNING, ThingDeviceActiveState.MATTER_COMMISSION, ThingDeviceActiveState.MATTER_ACTIVATING -> {
                    updateMatterStep(activeState)
                }

                else -> {
                    logw("dispatchActiveState do not it")
                }
            }
        }

        //matter 未认证设备dialog回调
        activityViewModel.activeMatterAttenstationFailed.observe(
            viewLifecycleOwner
        ) { d ->
            if (attentationFailedDialog == null) {
                // Listeners are built from the d of the first event only. Later events show that
                // same dialog again and do not rebuild it.
                attentationFailedDialog =
                    ThingCommonDialog.Builder(requireContext())
                        .setTitle(getString(R.string.thing_activator_uncertification_device))
                        .setMessage(
                            getString(
                                R.string.thing_activator_matter_active_uncertification_dialog_title
                            )
                        )
                        .setPositiveButton(
                            getString(R.string.contine_add),
                            positiveButtonListener(d)
                        )
                        .setNegativeButton(
                            getString(R.string.cancel_add),
                            negativeButtonListener(d)
                        )
                        .setDismissOnTouchOutside(false)
                        .setDoubleButtonsOrientation(1)
                        .setDialogType(1)
                        .setShowCloseButton(false)
                        .create()
            }

            attentationFailedDialog?.show()
        }
        //激活子设备成功后，跳转子设备列表页面
        scope.launch {
            // Runs on scope, so collection stops when the view is destroyed.
            activityViewModel.activeSucceedDevice.collect(activeSucceedCollector(this@SearchLoadingFragment))
        }

        //判断是否需要跳过子设备列表页面
        scope.launch {
            // whenResumed suspends the block until the fragment reaches RESUMED and pauses it
            // while the fragment is below that state.
            whenResumed(initObserverResumedBlock(this@SearchLoadingFragment))
        }

        //激活子设备错误信息
        lifecycleScope.launch {
            // Uses lifecycleScope, which follows the fragment's own lifecycle, so this collector
            // is not cancelled by onDestroyView the way the scope-based collectors are.
            activityViewModel.activeFailureDevice.collect(activeFailureCollector)
        }

        //设备wifi暂停状态回调
        activityViewModel.mActivePauseState.observe(
            viewLifecycleOwner
        ) { pauseStateBean: ThingActivatorPauseStateBean? ->
            val activeModel = viewModel.activeModel
            logd("$activeModel mode pause state come: $pauseStateBean")
            //只处理activing阶段设备连接失败的情况
            if (pauseStateBean == null || activeModel == null || pauseStateBean.configStage != 2) {
                return@observe
            }
            // Status 3 reopens Wi-Fi input with the previous SSID filled in. Every other status
            // goes to dispatchWifiConnectionError, which ignores 0.
            if (pauseStateBean.status != 3) {
                dispatchWifiConnectionError(pauseStateBean.status, activeModel)
            } else {
                retryWifiInputOperation(true)
            }
        }
    }

    /**
     * Opens the Wi-Fi input screen in access-point style when the active model is AP. The last
     * SSID is prefilled only when needAutoCompleteWifi is true. The list supplies networks the
     * device reported.
     */
    private fun retryWifiInputOperation(needAutoCompleteWifi: Boolean, list: List<ThingActiveWifiInfoBean> = emptyList()) {
        ActivatorInputWifiManager.launchInputWifi(requireContext(), InputWifiParams(
            accessPointMode = viewModel.activeModel == ThingDeviceActiveModeEnum.AP,
            needAutoCompleteWifi = true,
            activeWifiInfoBeans = list,
            lastSelectedSsid = if (needAutoCompleteWifi) viewModel.ssid else ""
        ), object : InputWifiCallback {
            override fun wifiInfo(ssid: String?, pwd: String?, clickType: InputWifiClickTypeEnum) {
                // A null or empty SSID from the input screen cancels this activation and leads to
                // the search failure page, which receives the SSID that was last used.
                if (ssid.isNullOrEmpty()) {
                    viewModel.activeModel?.let {
                        activityViewModel.cancelActive(it)
                    }
                    nav().navigateAction(R.id.action_loading_to_search_failure, arguments?.apply {
                        putString("config_ssid", viewModel.ssid)
                    }, 500L)
                    return
                }
                if (ssid.isNotEmpty()) {
                    viewModel.ssid = ssid
                }
                // An empty password leaves the earlier password in place, so resuming reuses it.
                if (!pwd.isNullOrEmpty()) {
                    viewModel.password = pwd
                }
                resumeActivate()
            }
        })
    }

    /**
     * Restarts the progress text and then resumes the activation with the stored credentials. If
     * activeModel is null, only the progress restarts.
     */
    private fun resumeActivate() {
        presenter.startProgress(binding.tvProgress)
        viewModel.activeModel?.let {
            activityViewModel.resumeActive(
                it,
                ThingResumeActiveBuilder(ssid = viewModel.ssid, pwd = viewModel.password)
            )
        }
    }

    /**
     * 处理激活过程错误信息
     */
    private fun dispatchActiveError(bean: ThingDeviceActiveErrorBean?) {
        // Closes the attestation dialog first so it does not stay over the failure page.
        attentationFailedDialog?.dismiss()
        // With no error bean, the failure page gets an empty Bundle and none of this page's
        // arguments.
        if (bean == null) {
            loge("errorBean is empty!!!")
            nav().navigateAction(
                R.id.action_loading_to_search_failure,
                Bundle(),
                500L
            )
        } else {

            // arguments?.apply writes into this fragment's own arguments Bundle and passes that
            // same instance on. When arguments are null, null is passed.
            if (bean.mode === ThingDeviceActiveModeEnum.MATTER) {
                logi("dispatchActiveError mode = matter")
                nav().navigateAction(
                    R.id.action_loading_to_activator_failure,
                    arguments?.apply {
                        putString("failure_code", bean.errCode)
                        putBoolean("config_matter_third_party_shared", viewModel.isThirdPartyShared)
                    },
                    500L
                )
                return
            } else if (bean.mode === ThingDeviceActiveModeEnum.THING_4G_GW) {
                logi("dispatchActiveError mode = THING_4G_GW")
                nav().navigateAction(
                    R.id.action_loading_to_activator_failure,
                    arguments?.apply {
                        putString("failure_code", bean.errCode)
                    },
                    500L
                )
            } else {

                loge("dispatchActiveError --- error = $bean")
                // The EZ failure counter grows here and also in the scan-failure path of
                // setScanDeviceObserver.
                if (activityViewModel.linkmode == ConfigModeEnum.EZ.type) {
                    ActivatorContext.ezConfigFailureCount++
                }
                // Code 207302 goes to the device-exists page. Code 207301 goes to the failure page
                // with the code replaced by "net_disconnect". Any other code forwards the code,
                // message, SSID, Matter type and gateway id.
                when (bean.errCode) {
                    "207302" -> {
                        dispatchRepeatBindingError(bean)
                    }

                    "207301" -> {
                        loge("is repeat scanning code error")
                        nav().navigateAction(
                            R.id.action_loading_to_search_failure,
                            arguments?.apply {
                                putString(
                                    "failure_code",
                                    "net_disconnect"
                                )
                            },
                            500L
                        )
                    }

                    else -> {
                        nav().navigateAction(
                            R.id.action_loading_to_search_failure,
                            arguments?.apply {
                                putString("failure_code", bean.errCode)
                                putString("config_failure_msg", bean.errMsg)
                                putString("config_ssid", viewModel.ssid)
                                putString(
                                    "matter_device_type",
                                    viewModel.matterDeviceType
                                )
                                putSerializable("config_gwid", viewModel.gwid)
                            },
                            500L
                        )
                    }
                }
            }
        }
    }


    /**
     * 重复配网
     */
    private fun dispatchRepeatBindingError(bean: ThingDeviceActiveErrorBean) {
        // Parses errMsg as JSON. Values read before an exception are kept. For example,
        // {"devId":"x","changeSpace":false} gives id x and the default home name. With changeSpace
        // true but no groupName, the id is x, the change flag is true and the family name stays
        // empty.
        loge("is device exit error")
        var deviceId = ""
        var familyName = ""
        var isFamilyChange = false
        try {
            val jsonObject = JSONObject(bean.errMsg)
            deviceId = jsonObject.getString("devId")
            isFamilyChange = jsonObject.getBoolean("changeSpace")
            if (isFamilyChange) {
                familyName =
                    jsonObject.getString("groupName")
            } else {
                familyName = getString(R.string.thing_home_default_home_name)
            }
        } catch (e: Exception) {
            loge("dispatchActiveError catch code=207302 error= ${bean.errMsg}")
        }
        nav().navigateAction(
            R.id.action_loading_to_search_device_exist,
            arguments?.apply {
                putString("device_id", deviceId)
                putString("device_family_name", familyName)
                putBoolean("device_family_change", isFamilyChange)
            },
            500L
        )
    }

    /**
     * BT mode starts nothing here, because onResume starts its scan. Any mode not listed also
     * falls through without a scan.
     */
    private fun checkLinkMode() {
        activityViewModel.linkmode.also {
            if (it == ConfigModeEnum.EZ.type) {
                checkMulitModeFirstPermission()
            } else if (it == ConfigModeEnum.WN.type) {
                startWnScan()
            } else if (it == ConfigModeEnum.ZIGSUB.type || it == ConfigModeEnum.SUB433.type) {
                startSubScan()
            }
        }
    }

    /**
     * The preference defaults to true when unset and is not written here. Bluetooth counts only if
     * it is both supported and switched on.
     */
    private fun checkMulitModeFirstPermission() {
        val isFirstActivateMultModeConfig = PreferencesUtil.getBoolean(
            "default_active_device",
            true
        )
        logd(
            "checkMulitModeFirstPermission:isFirstActivateMultModeConfig -- " + DynmicConfigManager.ezBleFirstEnable()
        )
        val enabledBluetooth: Boolean =
            PermissionUtil.isBleSupported(ThingSdk.getApplication()) && PermissionUtil.checkBLEEnabled(
                ThingSdk.getApplication()
            )
        // When all three hold, a Bluetooth-only scan runs first. After 5000 ms an EZ scan is added
        // on scope, and that step is dropped if the view is destroyed sooner. Otherwise EZ and
        // Bluetooth start together.
        if (isFirstActivateMultModeConfig && enabledBluetooth && DynmicConfigManager.ezBleFirstEnable()) {
            startMulitModeScan(arrayListOf(ThingActivatorScanType.BLUETOOTH))
            scope.launch {
                delay(5000)
                startEzScan()
            }
        } else {
            startMulitModeScan(arrayListOf(ThingActivatorScanType.EZ, ThingActivatorScanType.BLUETOOTH))
        }
    }

    private fun initView() {
        // Built first because every branch below and the later setup use it.
        presenter = SearchLoadingPresenter(scope, viewModel, activityViewModel, this@SearchLoadingFragment)
        // An install code in ZIGSUB mode activates at once instead of scanning, even though ZIGSUB
        // is listed among the scan modes below.
        if (supportZigbeeSubQrActive()) {
            //Zigbee子设备二维码激活
            logDebug("SearchLoadingFragment ---- startActive")
            presenter.startProgress(binding.tvProgress)
            activityViewModel.startActive(viewModel.getThingDeviceActiveBuilder())
            hasActive = true
        } else {
            when (activityViewModel.linkmode) {
                ConfigModeEnum.EZ.type, ConfigModeEnum.BT.type, ConfigModeEnum.WN.type, ConfigModeEnum.ZIGSUB.type, ConfigModeEnum.SUB433.type -> {
                    checkLinkMode()
                }
                else -> {
                    logDebug("SearchLoadingFragment ---- startActive")
                    presenter.startProgress(binding.tvProgress)
                    activityViewModel.startActive(viewModel.getThingDeviceActiveBuilder())
                    hasActive = true
                }
            }
        }
        // The marquee starts in every mode. Matter then swaps the static progress image for an
        // animation.
        presenter.startMarqueeAnimation(binding.viewFlipper)

        if (activityViewModel.linkmode == ConfigModeEnum.MATTER.type)
            addNewLoadingView()

        // The image advances to top2 after a device is found and to top3 after binding, moving in
        // step with the step indicator.
        binding.progress.setImageAndStart(R.drawable.config_progress_image_top1)
        // The 4G gateway uses the APN step list. All other modes use the default list.
        val stepGroup: List<StepGroup.StepData> = if (activityViewModel.linkmode == ConfigModeEnum.THING_4G_GW.type) {
            viewModel.getApnStepGroupData()
        } else {
            viewModel.getStepGroupData()
        }
        binding.stepGroup.setStepData(stepGroup)
        if (activityViewModel.linkmode == ConfigModeEnum.BT.type ||
            activityViewModel.linkmode == ConfigModeEnum.WN.type ||
            activityViewModel.linkmode == ConfigModeEnum.MATTER.type ||
            activityViewModel.linkmode == ConfigModeEnum.ROUTER_BOARDBAND.type
        ) {
            // INVISIBLE, not GONE, keeps the step group's space in the layout, so the views around
            // it do not move.
            binding.stepGroup.visibility = View.INVISIBLE
        }
        // On each safe-size change the step group is re-laid out for the new screen size.
        LargeScreen.registerSafeSizeOnChange(object : ISafeSizeScreenOnChangeListener {
            override fun onSafeSizeScreenChange(oldSize: IntArray, newSize: IntArray) {
                logi("onSafeSizeScreenChange size = $oldSize")
                binding.stepGroup.onStepChange()
            }
        })
    }

    private fun isMatterCertified(): Boolean {
        // The packaged config value wins. The boolean resource is used only as the default.
        return PackConfig.getBoolean(
            "matter_certified",
            ThingSdk.getApplication().resources.getBoolean(R.bool.matter_certified)
        )
    }

    private fun addNewLoadingView() {
        // The static progress image is removed from layout so the Lottie view can take its place.
        binding.progress.visibility = View.GONE
        val lottieAnimationView = LottieAnimationView(requireContext()).apply {
            // A generated id is needed because the tvProgress constraint below refers to this view
            // by id.
            id = View.generateViewId()
            // -1 makes the animation repeat forever.
            repeatCount = -1
            val animResourcePath = if (isMatterCertified()) {
                "matter_lottie.json"
            } else {
                "activator_search_lottie.json"
            }
            setAnimation(animResourcePath)
            playAnimation()
        }

        // 用代码创建 LayoutParams 并设置约束
        val size = resources.getDimension(R.dimen.thing_dp_72).toInt()
        val lp = ConstraintLayout.LayoutParams(size, size).apply {
            // 核心约束：确保新动画在父容器中上下居中
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            topToTop = binding.clRoot.id
            bottomToBottom = binding.clRoot.id
            leftToLeft = binding.clRoot.id
            rightToRight = binding.clRoot.id
            bottomToTop = binding.tvProgress.id
        }
        lottieAnimationView.layoutParams = lp

        // 将新动画添加到 ConstraintLayout 中
        binding.clRoot.addView(lottieAnimationView)

        val lp2 = binding.tvProgress.layoutParams as ConstraintLayout.LayoutParams
        // 让进度文字的顶部与新动画的底部对齐
        lp2.apply {
            // Together with bottomToTop above, this two-way link forms a vertical chain of the
            // animation and the text. The packed style set on the animation, which is the chain
            // head, centres them as one block.
            topToBottom = lottieAnimationView.id
        }
        binding.tvProgress.layoutParams = lp2

    }
    /**
     * The flag is set before scanning so that onResume and checkPermission cannot start a second
     * Bluetooth scan.
     */
    private fun startBtScan() {
        if (!presenter.startBt) {
            presenter.startBt = true
            val builder = viewModel.getThingActivatorScanBuilder()
            builder.setBlueScanDeviceTypeList(blueScanDefaultTypeList)
            builder.setScanTypeList(arrayListOf(ThingActivatorScanType.BLUETOOTH))
            activityViewModel.startScan(builder)
            setScanDeviceObserver()
            // Shows the presenter's tip card for when no Bluetooth device has been found.
            presenter.showBlueNotFindTip(
                binding.cardBlueFindTip.cdNoDeviceFind,
                binding.cardBlueFindTip.tvNoDeviceFind
            )
        }
    }

    private fun startEzScan() {
        // Logging parameters are passed as a map nested under CFG_EXTENDS_LOG_PARAMS in the
        // builder's extensions.
        val exts: MutableMap<String, Any?> = mutableMapOf()
        exts["utm_rtid"] = ThingActivatorEventPointsUploadKit.getInstance().currentRtId
        exts["activatorEntryType"] = ThingActivatorEventPointsUploadKit.getInstance().currentEntranceType
        exts["link_mode"] = activityViewModel.linkmode

        val builder = viewModel.getThingActivatorScanBuilder()
        builder.setBlueScanDeviceTypeList(arrayListOf(ScanType.SINGLE))
        builder.setScanTypeList(arrayListOf(ThingActivatorScanType.EZ))
        builder.setExtensions(mutableMapOf("CFG_EXTENDS_LOG_PARAMS" to exts))
        // Used as the delayed second phase of checkMulitModeFirstPermission. It limits results to
        // supportTypeList, as the multi-mode scan does.
        activityViewModel.startScan(builder, viewModel.supportTypeList())
        setScanDeviceObserver()
    }


    /**
     * Starts one scan covering every type in scanList, with the same logging extensions and type
     * filter as startEzScan.
     */
    private fun startMulitModeScan(scanList : List<ThingActivatorScanType>) {
        val exts: MutableMap<String, Any?> = mutableMapOf()
        exts["utm_rtid"] = ThingActivatorEventPointsUploadKit.getInstance().currentRtId
        exts["activatorEntryType"] = ThingActivatorEventPointsUploadKit.getInstance().currentEntranceType
        exts["link_mode"] = activityViewModel.linkmode

        val builder = viewModel.getThingActivatorScanBuilder()
        builder.setBlueScanDeviceTypeList(arrayListOf(ScanType.SINGLE))
        builder.setScanTypeList(scanList)
        builder.setExtensions(mutableMapOf("CFG_EXTENDS_LOG_PARAMS" to exts))
        activityViewModel.startScan(builder, viewModel.supportTypeList())
        setScanDeviceObserver()
    }

    /**
     * Sub-device scans for Zigbee and 433 modes pass no type filter and no logging extensions.
     */
    private fun startSubScan() {
        val builder = viewModel.getThingActivatorScanBuilder()
        builder.setBlueScanDeviceTypeList(arrayListOf(ScanType.SINGLE))
        builder.setScanTypeList(arrayListOf(ThingActivatorScanType.SUB))
        activityViewModel.startScan(builder)
        setScanDeviceObserver()
    }

    private fun startWnScan() {
        val builder = viewModel.getThingActivatorScanBuilder()
        builder.setBlueScanDeviceTypeList(arrayListOf(ScanType.SINGLE))
        builder.setScanTypeList(arrayListOf(ThingActivatorScanType.LOCAL_GATEWAY))
        activityViewModel.startScan(builder)
        setScanDeviceObserver()
    }

    private fun supportZigbeeSubQrActive(): Boolean {
        // Requires both a non-empty install code and ZIGSUB mode.
        return !TextUtils.isEmpty(viewModel.mInstallCode) && ConfigModeEnum.ZIGSUB.type == activityViewModel.linkmode
    }

    /**
     * Called on every scan start, including the delayed EZ phase. The old job is cancelled and old
     * observers are removed so the failure navigation cannot fire twice.
     */
    private fun setScanDeviceObserver() {
        presenter.startProgress(binding.tvProgress)
        scanDeviceJob?.cancel()
        scanDeviceJob = scope.launch {
            whenResumed(scanDeviceResumedBlock(this@SearchLoadingFragment))
        }
        activityViewModel.scanState.removeObservers(viewLifecycleOwner)
        activityViewModel.scanState.observe(viewLifecycleOwner) { state: ScanState? ->
            logDebug("scanState changed -------- $state")
            // An over-limit failure shows the tip and stops scanning without navigating. Any other
            // FINISH or FAILURE state counts an EZ failure where that applies and opens the
            // failure page after 500 ms.
            if (state === ScanState.FAILURE_SCAN && activityViewModel.scanOverLimitError.value == true) {
                logd("scanOverLimitError: ")
                presenter.popUpGwSubOverLimitTip()
                activityViewModel.stopScan()
            } else if (state === ScanState.FINISH_SCAN || state === ScanState.FAILURE_SCAN) {
                if (activityViewModel.linkmode == ConfigModeEnum.EZ.type) {
                    ActivatorContext.ezConfigFailureCount++
                }
                nav().navigateAction(
                    R.id.action_loading_to_search_failure,
                    arguments,
                    500L
                )
            }
        }
    }

    private fun updateMatterStep(state: ThingDeviceActiveState) {
        // Each Matter sub-stage changes only the title. Any other state resets it to the generic
        // add-device title.
        binding.tvTitle.text = when (state) {
            ThingDeviceActiveState.MATTER_NOCSIGNING -> getString(R.string.matter_active_nocisigning)
            ThingDeviceActiveState.MATTER_COMMISSION -> getString(R.string.matter_active_commissioning)
            ThingDeviceActiveState.MATTER_ACTIVATING -> getString(R.string.matter_active_activing)
            else -> getString(R.string.activator_addDevice_title)
        }
    }

    private fun updateToStepOne() {
        // The step indices used on this page are 1 after a device is found, 3 after binding and 5
        // when finished.
        updateStep(1)
        binding.progress.setImageAndStart(R.drawable.config_progress_image_top2)
    }

    private fun updateStep(step: Int) {
        binding.stepGroup.setCurrentStep(step)
    }

    private fun updateToStepTwo() {
        // The 1000 ms delay runs on scope, so it is dropped if the view is destroyed first.
        scope.launch {
            delay(1000)
            updateStep(3)
            binding.progress.setImageAndStart(R.drawable.config_progress_image_top3)
        }
    }

    /**
     * After 1500 ms it marks the last step and saves the Wi-Fi info. A "matter_share" device then
     * finishes through SearchResultManager, and every other device opens the device list.
     */
    internal fun updateToStepThree(activeBean: ThingDisplayActiveBean) {
        logi("updateToStepThree : viewModel.matterDeviceType = ${viewModel.matterDeviceType} ," + "thingDisplayActiveBean :$activeBean")
        scope.launch {
            delay(1500)
            updateStep(5)
            binding.progress.setImageAndStart(R.drawable.config_progress_image_top3)
            presenter.saveWifiInfo()
            when (viewModel.matterDeviceType) {
                "matter_share" -> {
                    SearchResultManager.finishActiveLogic(requireContext(), listOf(activeBean), false)
                }

                else -> {
                    // 向上查找 NavController，找不到时不跳转
                    var fragment: Fragment? = this@SearchLoadingFragment
                    var controller: NavController? = null
                    // At each level it checks the fragment itself, then the primary navigation
                    // fragment of its parent manager, and then moves up to the parent. When no
                    // NavHostFragment is found, the loop ends at null and nothing navigates.
                    while (fragment != null) {
                        if (fragment is NavHostFragment) {
                            controller = fragment.navController
                            break
                        }
                        val primaryNavigationFragment = fragment.parentFragmentManager.primaryNavigationFragment
                        if (primaryNavigationFragment is NavHostFragment) {
                            controller = primaryNavigationFragment.navController
                            break
                        }
                        fragment = fragment.parentFragment
                    }
                    controller?.navigateAction(
                        R.id.fragment_search_device_list, arguments?.apply {
                            // The single activated device is wrapped in a mutable list.
                            // mutableListOf returns an ArrayList, which is Serializable, so the
                            // cast succeeds.
                            val devList = mutableListOf(activeBean)
                            logi("updateToStepThree::putSerializable list -- $devList")
                            putSerializable("display_device_list", devList as Serializable)
                        }
                    )
                }
            }
        }
    }

    /**
     * 注册返回键，关闭页面
     */
    private fun initBackPressed() {
        // Enabled from the start, so back posts the close signal instead of popping the back
        // stack. Because it is registered with viewLifecycleOwner, it is removed along with the
        // view.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activityViewModel.closePageLiveData.postValue(true)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun dispatchWifiConnectionError(status: Int, activeMode: ThingDeviceActiveModeEnum) {
        when (status) {
            0 -> {
                // 正常case，不处理
            }

            else -> {
                // Fetches the Wi-Fi networks the device can see. An empty list leads to the
                // failure page with the current SSID. Otherwise Wi-Fi input reopens with that list
                // and no SSID prefilled.
                activityViewModel.fetchDeviceWifiListByActiveMode(activeMode) { wifiList ->
                    if (wifiList.isEmpty()) {
                        nav().navigateAction(R.id.action_loading_to_search_failure, arguments?.apply {
                            putString("config_ssid", viewModel.ssid)
                        }, 500L)
                        return@fetchDeviceWifiListByActiveMode
                    }
                    retryWifiInputOperation(false, wifiList)
                }
            }
        }
    }
}
