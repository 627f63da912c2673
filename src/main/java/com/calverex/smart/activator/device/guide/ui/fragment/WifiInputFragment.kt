/*
 * Collects the Wi-Fi name and password that a device should join during activation, then routes to
 * the next pairing screen. onViewCreated sets up the toolbar, finds a NavController for the view
 * model, subscribes to view-model LiveData, fills the guide content and registers a keyboard
 * layout listener. onResume, network changes and GPS changes all re-run checkWifiEnable, which
 * refreshes the SSID field and the confirm button. A confirm click copies the typed values into
 * both the page view model and the activity-scoped ActivatorResetViewModel before validation. The
 * view model answers through LiveData that opens a warning dialog or emits a token, and the token
 * observer picks the next screen from linkmode.
 */
package com.calverex.smart.activator.device.guide.ui.fragment

import android.content.DialogInterface
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.facebook.drawee.drawable.ScalingUtils
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.databinding.ActivatorFragmentWifiInputBinding
import com.calverex.smart.activator.device.guide.ui.activity.DeviceCameraConfigActivity
import com.calverex.smart.activator.device.guide.ui.activity.DeviceQRCodeConfigActivity
import com.calverex.smart.activator.device.guide.ui.activity.HotspotConnectActivity
import com.calverex.smart.activator.device.guide.ui.dialog.CheckWifiInfoDialog
import com.calverex.smart.activator.device.guide.ui.dialog.WifiTipDialog
import com.calverex.smart.activator.device.guide.viewmodel.ActivatorResetViewModel
import com.calverex.smart.activator.device.guide.viewmodel.WifiInputViewModel
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.bean.InputWifiParams
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.dialog.WifiCenterDisplayDialog
import com.calverex.smart.activator.ui.kit.enums.HardwareModuleState
import com.calverex.smart.activator.ui.kit.monitor.HardwareModuleStateManager
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.activator.ui.kit.theme.getActivatorColor
import com.calverex.smart.activator.ui.kit.utils.AutoScanActivatorHelper
import com.calverex.smart.activator.ui.kit.utils.DynmicConfigManager
import com.calverex.smart.activator.ui.kit.utils.GpsLiveData
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil
import com.calverex.smart.activator.ui.kit.utils.wifiutil.NetworkLiveData
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.permission.ui.callback.ClickConfirmAndIgnoreListener
import com.calverex.smart.permission.ui.callback.PermissionResultListener
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import com.calverex.stencil.utils.ActivityUtils

/**
 * WiFi configuration input page
 *
 * @constructor Create empty Wifi config fragment
 *
 */
class WifiInputFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, any access before then throws.
     */
    private lateinit var binding: ActivatorFragmentWifiInputBinding

    /**
     * Page-scoped view model that validates the input and publishes the dialog, loading and launch
     * events observed in initObserver.
     */
    private val viewModel: WifiInputViewModel by viewModels()

    /**
     * Shared with the host activity; supplies linkmode, uuid, mac, gwId and securityConfig,
     * receives ssid and pass from this page, and holds isSupport5G, which initWifiContent may set
     * to true.
     */
    private val activityViewModel: ActivatorResetViewModel by activityViewModels()

    /**
     * Cached so that repeated true values from wifiTipLiveData reuse one dialog instance; cleared
     * only when dismissWifiTipDialog closes a dialog that is showing.
     */
    private var wifiTipDialog: WifiTipDialog? = null

    /**
     * Set to true when setSSID fills in a stored password and never reset in this class; reported
     * in the next-step analytics event.
     */
    private var isAutoFillPassword: Boolean = false

    /**
     * Recomputed on every setSSID call as location permission granted AND system location enabled;
     * reported in the next-step event.
     */
    private var isLocationPermissionGranted: Boolean = false

    /**
     * Stays true until the Wi-Fi tip dialog is first dismissed; while true, every checkWifiEnable
     * asks the view model to check the Wi-Fi state again.
     */
    private var firstShow = true

    /**
     * Kept together with the listener so onDestroyView can unregister it from the same view tree
     * it was added to.
     */
    private var keyboardRootView: View? = null

    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private val TAG = "WifiInputFragment"

    override fun getPageName(): String = "WifiInputFragment"

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivatorFragmentWifiInputBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // The listener is attached to the activity's content view, which outlives this fragment's
        // view, so it is removed before super to stop callbacks that would touch the binding after
        // the view is gone.
        keyboardLayoutListener?.let { listener ->
            keyboardRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
        keyboardLayoutListener = null
        keyboardRootView = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Returning from the Wi-Fi or location settings screens that this page opens lands here,
        // so the SSID and button are refreshed.
        checkWifiEnable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs viewModel.checkWifiState before initObserver subscribes, so a result
        // posted during that call is seen only if the LiveData hands its latest value to new
        // observers.
        initToolbar()
        initData()
        initObserver()
        initView()
        initListener()
    }

    /**
     * Opens at most one settings screen: system location settings when location services are off,
     * otherwise this app's details page when location permission is missing; when both are fine it
     * does nothing.
     */
    private fun checkPermission() {
        if (!PermissionUtil.checkSystemGPSLocation(requireContext())) {
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).also {
                ActivityUtils.startActivity(
                    requireActivity(),
                    it,
                    0,
                    false
                )
            }
            // Stopping here means the permission page is only offered after location services are
            // switched on.
            return
        }
        if (!PermissionUtil.checkOneLocationPermission(requireContext())) {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
                // A "package" URI with this app's package name makes the details screen open for
                // this app.
                it.data = Uri.fromParts("package", requireContext().packageName, null)
                ActivityUtils.startActivity(
                    requireActivity(),
                    it,
                    0,
                    false
                )
            }
        }
    }

    /**
     * Subscribes every UI reaction to view-model events; all observers are bound to
     * viewLifecycleOwner, so they stop at onDestroyView and are re-added on the next
     * onViewCreated.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun initObserver() {
        viewModel.wifiTipLiveData.observe(viewLifecycleOwner) {
            if (it) {
                showWifiTipDialog()
            } else {
                dismissWifiTipDialog()
            }
        }
        // The emitted value is ignored; every emission starts the location permission flow.
        viewModel.locationTipLiveData.observe(viewLifecycleOwner) {
            requestLocationPermission()
        }
        // Any network change refreshes the SSID field and confirm button, which covers the user
        // switching Wi-Fi while on this page.
        NetworkLiveData.instance.observe(viewLifecycleOwner) {
            checkWifiEnable()
        }
        GpsLiveData.observe(viewLifecycleOwner) {
            checkWifiEnable()
        }
        // The full-page loader and the button's loading state are switched together, so the button
        // cannot be pressed twice while a request runs.
        viewModel.loadingDialogLiveData.observe(viewLifecycleOwner) {
            logi("loadingDialogLiveData observe result = $it")
            if (it) {
                ProgressUtils.showLoadingViewFullPage(context)
                binding.btnConfirm.setLoading(true)
            } else {
                ProgressUtils.hideLoadingViewFullPage()
                binding.btnConfirm.setLoading(false)
            }
        }

        viewModel.emptyDialogLiveData.observe(viewLifecycleOwner) {
            // A true value means an empty-password warning and false means the
            // no-recommended-Wi-Fi dialog; both dialogs can lead on to goNext.
            if (it) showEmptyPwdDialog() else showNoRecommandWifiDialog()
        }
        viewModel.containsBlankDialogLiveData.observe(viewLifecycleOwner) {
            showCotainsBlankDialog()
        }

        // The token is forwarded to the next screen, chosen by linkmode: QRCODE, ROUTER_BOARDBAND
        // or AP, and QC each have their own activity, and any other mode goes to the router's
        // search-result page with gwId.
        viewModel.launchLiveData.observe(viewLifecycleOwner) { token ->
            val mode = activityViewModel.linkmode
            if (mode == ConfigModeEnum.QRCODE.type) {
                // The QR code path passes uuid and mac but neither the token nor the Wi-Fi
                // credentials.
                DeviceQRCodeConfigActivity.actionStart(
                    context,
                    mode,
                    activityViewModel.uuid,
                    activityViewModel.mac,
                    0,
                    false
                )
            } else if (mode == ConfigModeEnum.ROUTER_BOARDBAND.type || mode == ConfigModeEnum.AP.type) {
                HotspotConnectActivity.actionStart(
                    requireActivity(),
                    activityViewModel.ssid,
                    activityViewModel.pass,
                    token,
                    activityViewModel.uuid,
                    activityViewModel.securityConfig,
                    mode,
                    0,
                    true
                )
            } else if (mode == ConfigModeEnum.QC.type) {
                DeviceCameraConfigActivity.actionStart(
                    context,
                    activityViewModel.ssid,
                    activityViewModel.pass,
                    token,
                    0,
                    true
                )
            } else {
                RouterOperator.goToSearchResult(
                    requireActivity(),
                    activityViewModel.linkmode,
                    activityViewModel.ssid,
                    activityViewModel.pass,
                    token,
                    activityViewModel.gwId
                )
            }
        }
        viewModel.qcLongTipDialogLiveData.observe(viewLifecycleOwner) {
            showQcLongTipDialog()
        }

        viewModel.show5GWarnDialogLiveData.observe(viewLifecycleOwner) {
            // When 5G limiting applies, the frequency list picker replaces the warning, so the
            // user chooses a network instead of being told to switch.
            if (need5GFreqLimited()) {
                goWifiList()
            } else {
                show5GWarnDialog()
            }
        }

        viewModel.showNoWifiConnectedDialogLiveData.observe(viewLifecycleOwner) {
            showNoWifiConnectedDialog()
        }

        viewModel.recheckWifiInfoDialogLiveData.observe(viewLifecycleOwner) {
            // The recheck dialog shows the values currently in the input fields; only a
            // confirmation continues through goNext, and a cancel leaves the page unchanged.
            CheckWifiInfoDialog(
                requireContext(),
                binding.viewWifiInput.getSsid(),
                binding.viewWifiInput.getPassword(),
                object : CheckWifiInfoDialog.OnClickListener {
                    override fun onClick(isConfirmed: Boolean) {
                        if (isConfirmed) {
                            viewModel.goNext(activityViewModel.linkmode)
                        }
                    }
                }
            ).show()
        }
    }

    /**
     * Hands the view model a NavController, or null when none is found, triggers the first Wi-Fi
     * state check and logs the page exposure.
     */
    private fun initData() {
        // Find the nearest NavController up the fragment hierarchy, null when there is none
        var fragment: Fragment? = this
        var controller: NavController? = null
        while (fragment != null) {
            if (fragment is NavHostFragment) {
                controller = fragment.navController
                break
            }
            // Besides the fragment itself, the parent manager's primary navigation fragment is
            // checked, so a NavHostFragment sibling that is marked primary is also found.
            val primaryNavigationFragment = fragment.parentFragmentManager.primaryNavigationFragment
            if (primaryNavigationFragment is NavHostFragment) {
                controller = primaryNavigationFragment.navController
                break
            }
            // Walking to parentFragment ends with null after the top-level fragment, which ends
            // the loop.
            fragment = fragment.parentFragment
        }
        viewModel.navController = controller
        viewModel.checkWifiState()
        ThingActivatorEventPointsUploadKit.getInstance()
            .exposeWifiConnectPage(activityViewModel.linkmode)
    }

    private fun initListener() {
        // Started on every onViewCreated with the fragment's context; the page reads location
        // state separately in requestLocationPermission.
        HardwareModuleStateManager.initializeAndStart(requireContext())
        binding.viewWifiInput.setOnChangeWifiListener {
            Wifi.openWifiSetting()
        }
        // Editing either field re-evaluates whether the confirm button is enabled.
        binding.viewWifiInput.setOnSsidChangeListener {
            checkConfirmButton()
        }
        binding.viewWifiInput.setOnPasswordChangeListener {
            checkConfirmButton()
        }
        binding.viewWifiInput.setOnClickPermissionListener {
            showOpenLocationInfoDialog()
        }
        // The confirm button's listener is built with code 1, while the toolbar close action uses
        // code 0.
        binding.btnConfirm.setOnClickListener(WifiInputClickListener(this, 1))
    }

    /**
     * Both view models receive the same ssid and pass before confirmClick, because the view model
     * validates its own copy and the launch observer reads the activity view model's copy. The
     * view argument is not used.
     */
    fun handleConfirmClick(view: View) {
            closeKeyboard()
            activityViewModel.ssid = binding.viewWifiInput.getSsid()
            activityViewModel.pass = binding.viewWifiInput.getPassword()
            viewModel.ssid = binding.viewWifiInput.getSsid()
            viewModel.pass = binding.viewWifiInput.getPassword()
            viewModel.confirmClick(
                activityViewModel.linkmode,
                activityViewModel.isSupport5G,
                isShowCheckWifiInfoDialog()
            )
            ThingActivatorEventPointsUploadKit.getInstance().clickWifiNextStep(
                isLocationPermissionGranted,
                isAutoFillPassword,
                activityViewModel.linkmode,
                "full"
            )
    }

    private fun initView() {
        initWifiContent()
        initKeyBoardShown()
    }

    private fun initToolbar() {
        // Adds a single close icon on the left, built with listener code 0, and hides the title
        // bar's divider line.
        binding.toolbar.addLeftAction(
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIcon.CLOSE.resId,
                WifiInputClickListener(this, 0)
            )
        ).hideTitleBarLine()
        binding.toolbar.setToolbarBackgroundColor(requireContext().getActivatorColor())
    }

    /**
     * Any dismissal of the tip dialog ends the repeated checkWifiState calls in checkWifiEnable;
     * the dialog argument is not used.
     */
    fun handleWifiTipDismiss(dialog: DialogInterface) {
        firstShow = false
    }

    fun handleCloseClick(view: View) {
                    // The activity is finished before the cancel event is logged with the
                    // "wifi_connect" page name and the current linkmode.
                    finishActivity()
                    ThingActivatorEventPointsUploadKit.getInstance().clickCancelActiveFlow(
                        "wifi_connect",
                        activityViewModel.linkmode
                    )
    }

    private fun closeKeyboard() {
        val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the decor view's window token, so the keyboard is hidden whichever field has focus.
        imm.hideSoftInputFromWindow(
            activity?.window?.decorView?.windowToken,
            0
        )
    }

    private fun checkWifiEnable() {
        // setSSID runs first so checkConfirmButton judges the freshly updated SSID and password
        // fields.
        setSSID()
        checkConfirmButton()
        if (firstShow) {
            viewModel.checkWifiState()
        }
    }

    private fun checkConfirmButton() {
        // Enabled when the SSID field is non-empty and, if it matches the connected network, the
        // password is at least Wifi.getPasswordMinLength() long; a manually typed other SSID
        // passes with any password. Example with a minimum of 8: connected "Home", field "Home",
        // password "abc" gives 3 < 8, so the button is disabled; field "Office" with an empty
        // password is enabled.
        val enable = !TextUtils.equals(
            binding.viewWifiInput.getSsid(),
            ""
        ) && if (TextUtils.equals(
                Wifi.currentSSID(),
                binding.viewWifiInput.getSsid()
            )
        ) binding.viewWifiInput.getPassword().length >= Wifi.getPasswordMinLength()
        else true
        binding.btnConfirm.isEnabled = enable
    }

    /**
     * The default argument reads the current SSID on every call. A non-blank SSID locks the SSID
     * field, and a blank one unlocks it for manual entry and shows the no-Wi-Fi tip.
     */
    private fun setSSID(ssid: String = Wifi.getCurrentSsid()) {
        logd("setSSID::ssid=$ssid", TAG)
        // Both the app permission and the system location switch must be on for the flag to be
        // true.
        isLocationPermissionGranted =
            PermissionUtil.checkOneLocationPermission(context) && PermissionUtil.checkSystemGPSLocation(
                context
            )
        binding.viewWifiInput.showNoPermissionTip(!isLocationPermissionGranted)
        if (ssid.isNotBlank()) {
            // The field is only rewritten when the network differs, so a password being typed is
            // not wiped by resume, network or GPS events for the same network.
            if (ssid != binding.viewWifiInput.getSsid()) {
                binding.viewWifiInput.setSsid(ssid)
                val passWord =
                    ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD" + ssid)
                if (passWord.isNotEmpty()) {
                    isAutoFillPassword = true
                    binding.viewWifiInput.setPassword(passWord)
                } else {
                    binding.viewWifiInput.setPassword("")
                }
            }
            binding.viewWifiInput.disableInputSsid()
        } else {
            binding.viewWifiInput.enableInputSsid()
            binding.viewWifiInput.showNoWifiTip(true)
        }
    }

    private fun showNoWifiConnectedDialog() {
        // Shows one confirm button, because the cancel text is empty; both callbacks return true
        // and take no other action.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            activity,
            getString(R.string.thing_ez_current_no_wifi),
            null,
            getString(R.string.thing_confirm),
            "",
            false,
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(`object`: Any?): Boolean {
                    return true
                }

                override fun onCancel(`object`: Any?): Boolean {
                    return true
                }
            }
        )
    }

    /**
     * Treats the keyboard as shown when the window's visible frame ends more than 100 dp above the
     * root view's bottom. Example: at density 3.0 the threshold is 300 px, so a 900 px gap counts
     * as shown and a 120 px gap does not.
     */
    private fun isKeyboardShown(rootView: View): Boolean {
        val softKeyboardHeight = 100
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val dm = rootView.resources.displayMetrics
        val heightDiff = rootView.bottom - r.bottom
        return heightDiff > softKeyboardHeight * dm.density
    }

    /**
     * 监听键盘显示状态，解决被遮挡问题
     *
     */
    private fun initKeyBoardShown() {
        // Attaches to the activity's content view rather than the fragment view, because the
        // keyboard shrinks the window's visible frame; when the activity is null nothing is
        // registered and onDestroyView has nothing to remove.
        val activityRootView = activity?.window?.decorView?.findViewById<View>(android.R.id.content)
        activityRootView?.let { root ->
            val listener = GlobalLayoutListener(this, root, 0)
            root.viewTreeObserver.addOnGlobalLayoutListener(listener)
            keyboardRootView = root
            keyboardLayoutListener = listener
        }
    }

    /**
     * Called with the activity's content view. It hides the guide image and help text while the
     * keyboard is up so the input stays visible, and restores them when it closes.
     */
    fun handleKeyboardVisibilityChange(activityRootView: View) {
            // Returns early when the activity is gone or finishing, and also when isSupport5G is
            // true; in the no-icon case initWifiContent hid this content and it must not be shown
            // again.
            if (
                activity == null ||
                requireActivity().isDestroyed ||
                requireActivity().isFinishing ||
                activityViewModel.isSupport5G
            ) return
            if (isKeyboardShown(activityRootView)) {
                hideWifiContent()
            } else {
                showWifiContent()
            }
    }

    private fun hideWifiContent() {
        binding.imgWifiGuide.visibility = View.GONE
        binding.tvHelp.visibility = View.GONE
    }

    private fun showWifiContent() {
        binding.imgWifiGuide.visibility = View.VISIBLE
        binding.tvHelp.visibility = View.VISIBLE
    }

    /**
     * 初始化 wifi 引导
     */
    @SuppressLint("SetTextI18n")
    private fun initWifiContent() {
        // When there is no target category or display, nothing here changes and the layout's own
        // defaults stay.
        val display = ActivatorContext.targetActivatorCategory?.display
        display?.apply {
            binding.tvTitle.text = this.wifiTitle
            if (this.wifiIconUrl.isNullOrBlank()) {
                // A missing icon URL sets isSupport5G to true, which then feeds confirmClick, the
                // tip dialog, the frequency list picker and need5GFreqLimited.
                activityViewModel.isSupport5G = true
                hideWifiContent()
                binding.tvTitle.setText(R.string.thing_ez_wifi_title)
                // Runs after hideWifiContent, so the image ends up INVISIBLE and keeps its layout
                // space, while the help text stays GONE.
                binding.imgWifiGuide.visibility = View.INVISIBLE
            } else {
                binding.imgWifiGuide.visibility = View.VISIBLE
                binding.imgWifiGuide.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                binding.imgWifiGuide.setImageURI(this.wifiIconUrl)
                // The display title is applied first, and this fallback replaces it only when it
                // is empty.
                if (TextUtils.isEmpty(display.wifiTitle)) {
                    binding.tvTitle.setText(R.string.config_wifi_ez_fragment_title)
                }
            }
            if (!this.wifiContent.isBlank()) {
                // Links in the help text become tappable, and a transparent highlight avoids a
                // colored flash when one is tapped; the raw content is transformed by the view
                // model before display.
                binding.tvHelp.movementMethod = LinkMovementMethod.getInstance()
                binding.tvHelp.highlightColor = Color.TRANSPARENT
                binding.tvHelp.text = viewModel.getWifiContent(this.wifiContent)
            }
        }
    }

    private fun showWifiTipDialog() {
        // The dialog is built once, with the isSupport5G value and icon URL read at that moment;
        // later changes to them do not reach the cached instance.
        if (wifiTipDialog == null) {
            wifiTipDialog =
                WifiTipDialog(
                    requireActivity(),
                    activityViewModel.isSupport5G,
                    activityViewModel.dataProvider.wifiIconUrl,
                    activityViewModel.linkmode
                )
        }
        wifiTipDialog?.let {
            if (!it.isShowing) {
                // The dismiss listener is set again before each show, with code 1.
                it.setOnDismissListener(MultiTargetDismissListener(this, 1))
                it.show()
            }
        }
        // The exposure event is logged on every call, even when the dialog is already showing.
        ThingActivatorEventPointsUploadKit.getInstance()
            .exposeWifiConnectDialog(activityViewModel.linkmode)
    }

    private fun dismissWifiTipDialog() {
        wifiTipDialog?.apply {
            // The cache is cleared only when the dialog was showing; a dialog the user already
            // closed stays cached and is reused by the next show.
            if (isShowing) {
                dismiss()
                wifiTipDialog = null
            }
        }
    }

    private fun goWifiList() {
        // Opens the frequency list picker, limited to 2.4 GHz in EZ or AP mode and to 5 GHz when
        // isSupport5G is true.
        ActivatorInputWifiManager.launchWifiFreqList(
            requireContext(),
            InputWifiParams(
                is24GOnly = isSettingConnect(),
                is5GOnly = activityViewModel.isSupport5G,
            ),
            inputWifiCallback = object : InputWifiCallback {
                override fun wifiInfo(
                    ssid: String?,
                    password: String?,
                    clickType: InputWifiClickTypeEnum
                ) {
                    // CONFIRM writes the picked SSID and password to the field and both view
                    // models, replacing a null or empty password with "", then continues; MIX_FREQ
                    // continues with the current values; any other click type does nothing.
                    if (clickType == InputWifiClickTypeEnum.CONFIRM) {
                        binding.btnConfirm.setLoading(true)
                        binding.viewWifiInput.setSsid(ssid!!)
                        activityViewModel.ssid = ssid
                        viewModel.ssid = ssid
                        if (!password.isNullOrEmpty()) {
                            binding.viewWifiInput.setPassword(password)
                            activityViewModel.pass = password
                            viewModel.pass = password
                        } else {
                            binding.viewWifiInput.setPassword("")
                            activityViewModel.pass = ""
                            viewModel.pass = ""
                        }
                        viewModel.goNext(activityViewModel.linkmode)
                    } else if (clickType == InputWifiClickTypeEnum.MIX_FREQ) {
                        viewModel.goNext(activityViewModel.linkmode)
                    }
                }
            },
        )
    }

    /**
     * Whether the current link mode is EZ or AP
     *
     */
    private fun isSettingConnect(): Boolean {
        // True only for the EZ and AP link modes; any other mode, or a linkmode that does not map
        // to these two, gives false.
        logi("isSettingConnect : linkmode = ${activityViewModel.linkmode}")
        return ConfigModeEnum.getFromType(activityViewModel.linkmode) == ConfigModeEnum.EZ ||
                ConfigModeEnum.getFromType(activityViewModel.linkmode) == ConfigModeEnum.AP
    }

    private fun requestLocationPermission() {
        // Nothing is requested when location is already reported as available.
        val locationIsAvailable = AutoScanActivatorHelper.obtainLocationState(requireContext()) is HardwareModuleState.Available
        logi("requestLocationPermission : locationIsAvailable = $locationIsAvailable")
        if (locationIsAvailable) {
            return
        }
        ThingActivatorEventPointsUploadKit.getInstance()
            .exposeLocationDialog(activityViewModel.linkmode)
        // The permission and result callbacks are empty, and only the confirm and ignore clicks
        // are logged. The field picks up a new permission state on the next checkWifiEnable, from
        // onResume or a network or GPS change.
        PermissionUtil.requestLocationPermission(
            requireContext(),
            TAG,
            false,
            getString(R.string.act_location_permission_title),
            object : PermissionUIListener {
                override fun onDenied(permissions: MutableList<String>) {
                }

                override fun onGranted(permissions: MutableList<String>, isFromSettings: Boolean) {
                }

                override fun onPermissionOriginResult(
                    permissions: Array<out String>,
                    grantResults: IntArray
                ) {
                }
            },
            object : PermissionResultListener {
                override fun onLocationPermissionDone(state: Boolean) {
                }
            },
            { },
            object : ClickConfirmAndIgnoreListener {
                override fun clickConfirm() {
                    ThingActivatorEventPointsUploadKit.getInstance()
                        .clickLocationDialogGoSetting(activityViewModel.linkmode)
                }

                override fun clickIgnore() {
                    ThingActivatorEventPointsUploadKit.getInstance()
                        .clickLocationDialogIgnore(activityViewModel.linkmode)
                }
            }
        )
    }

    /**
     * True only when the "Wifi_check" pack config, defaulting to the bundled resource, is on and
     * the stored "activator_wifi_check_dont_tip" flag is not set. Example: config true and flag
     * true gives false.
     */
    private fun isShowCheckWifiInfoDialog(): Boolean {
        val manualCloseCheckWifiInfoDialog = ThingSecurityPreferenceGlobalUtil.getBoolean(
            "activator_wifi_check_dont_tip"
        )
        logi("manualCloseCheckWifiInfoDialog = $manualCloseCheckWifiInfoDialog")
        val ngSupport = PackConfig.getBoolean(
            "Wifi_check",
            resources.getBoolean(R.bool.Wifi_check)
        )
        logi("ngSupport = $ngSupport")
        return ngSupport && !manualCloseCheckWifiInfoDialog
    }

    private fun showNoRecommandWifiDialog() {
        // "Still continue" calls goNext directly, skipping the remaining checks; cancel returns
        // true and leaves the page as it is.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            requireActivity(),
            getString(R.string.open_wifi_no_password_title),
            getString(R.string.open_wifi_no_password_content),
            getString(R.string.thing_activator_still_continue),
            getString(
                R.string.cancel
            ),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(`object`: Any?): Boolean {
                    viewModel.goNext(activityViewModel.linkmode)
                    return true
                }

                override fun onCancel(`object`: Any?): Boolean {
                    return true
                }
            }
        )
    }

    private fun showEmptyPwdDialog() {
        ThingCommonDialog.Builder(requireContext())
            .setTitle(getString(R.string.thing_add_network_nocode))
            .setPositiveButton(
                getString(
                    R.string.thing_add_network_nocode_goon
                )
            )
            .setNegativeButton(getString(R.string.cancel))
            .setOnButtonClickListener(object : IThingCommonDialog.OnClickListener {
                override fun onClick(dialog: IThingCommonDialog, clickType: Int) {
                    // Only clickType 0 continues: the blank-SSID check runs first, and the
                    // frequency check runs only when checkSsidContainsBlank() returns false. Every
                    // click type dismisses the dialog.
                    if (clickType == 0) {
                        if (!viewModel.checkSsidContainsBlank()) {
                            viewModel.checkWifiFrequency(
                                activityViewModel.linkmode,
                                activityViewModel.isSupport5G
                            )
                        }
                    }
                    dialog.dismiss()
                }
            }).setDoubleButtonsOrientation(1)
            .setDialogType(1)
            .setShowCloseButton(false).setDismissOnTouchOutside(true).show()
    }

    private fun showCotainsBlankDialog() {
        // Continuing from here goes straight to goNext, without the frequency check that the
        // empty-password path runs after its blank check.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            requireActivity(),
            getString(R.string.thing_activator_check_wifi_name_correct),
            getString(R.string.wifi_name_contain_blank_content),
            getString(R.string.thing_activator_still_continue),
            getString(
                R.string.cancel
            ),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(`object`: Any?): Boolean {
                    viewModel.goNext(activityViewModel.linkmode)
                    return true
                }

                override fun onCancel(`object`: Any?): Boolean {
                    return true
                }
            }
        )
    }

    private fun showQcLongTipDialog() {
        FamilyDialogUtils.showConfirmDialog(
            requireActivity(),
            getString(R.string.wifi_info_long_title),
            getString(R.string.wifi_info_long_content),
            getString(R.string.thing_ez_status_failed_know),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    // The only action requests the token directly, skipping goNext; cancel does
                    // nothing.
                    viewModel.requestToken(activityViewModel.linkmode)
                }

                override fun onCancelClick() {
                }
            }
        )
    }

    private fun showOpenLocationInfoDialog() {
        // Logs the tap before showing the dialog; confirming runs checkPermission, which opens
        // whichever settings screen is still needed.
        ThingActivatorEventPointsUploadKit.getInstance().clickSSidOpenLocationPermission()
        FamilyDialogUtils.showConfirmAndCancelDialog(requireActivity(),
            getString(R.string.thing_simple_confirm_title),
            getString(R.string.thing_notify_location_setup),
            getString(R.string.setup),
            getString(R.string.thing_cancel),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    checkPermission()
                }

                override fun onCancelClick() {
                }

            })
    }

    private fun show5GWarnDialog() {
        ThingActivatorEventPointsUploadKit.getInstance()
            .exposeChangeWifiDialog(activityViewModel.linkmode)
        // Each event builds a new dialog, separate from the cached wifiTipDialog field; confirm
        // opens the Wi-Fi settings, continue logs two events and calls goNext, and close does
        // nothing.
        val wifiTipDialog = WifiCenterDisplayDialog(requireContext(), null)
        wifiTipDialog.setWifiCenterDisplayListener(object :
            WifiCenterDisplayDialog.DisplayClickListener {
            override fun onConfirm() {
                ThingActivatorEventPointsUploadKit.getInstance().wifiInputPageSwitchWifi()
                ThingActivatorEventPointsUploadKit.getInstance().clickChangeWifi("5gwifi")
                Wifi.openWifiSetting()
            }

            override fun onContinue() {
                ThingActivatorEventPointsUploadKit.getInstance().wifiInputPageContinue()
                ThingActivatorEventPointsUploadKit.getInstance()
                    .clickChangeWifiDialogCancel(activityViewModel.linkmode)
                viewModel.goNext(activityViewModel.linkmode)
            }

            override fun onClose() {

            }
        })
        wifiTipDialog.show()
    }

    private fun need5GFreqLimited(): Boolean {
        // True when the dynamic config enables the 5G band and isSupport5G is false; in that case
        // the frequency list picker is shown instead of the 5G warning.
        return DynmicConfigManager.enable5GWifiBand() && !activityViewModel.isSupport5G
    }

}
