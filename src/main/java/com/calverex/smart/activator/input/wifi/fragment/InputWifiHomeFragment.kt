/*
 * Runs the Wi-Fi credential step of device activation. It fills the SSID from the phone's current
 * connection and any saved password, checks the input, and hands the SSID and password to
 * ActivatorInputWifiManager.quit, together with the product's guide info when a device id is set.
 * Mode and retry state come from an activity-scoped InputWifiHomeViewModel, which decides the
 * titles, whether skip is visible and whether the SSID is locked to a retry SSID. onViewCreated
 * sets up the toolbar and views, then initEvent registers a broadcast receiver, a Wifi callback
 * and a keyboard layout listener, all of which onDestroyView removes again. A granted location
 * permission, a Wi-Fi change and each resume all refresh the SSID through setSSID, and boolean
 * guards keep the location and no-Wi-Fi dialogs from stacking.
 */
package com.calverex.smart.activator.input.wifi.fragment

import com.calverex.smart.activator.device.guide.ui.fragment.GlobalLayoutListener
import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.activator.input.wifi.databinding.FragmentWifiinputHomeBinding
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.input.wifi.viewmodel.InputWifiHomeViewModel
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.extension.navigateAction
import com.calverex.smart.activator.ui.kit.extension.res2String
import com.calverex.smart.activator.ui.kit.theme.getActivatorColor
import com.calverex.smart.activator.ui.kit.theme.isDarkActivatorColor
import com.calverex.smart.activator.ui.kit.utils.DynmicConfigManager
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.activator.ui.kit.utils.getScreenHeight
import com.calverex.smart.activator.ui.kit.utils.getScreenWidth
import com.calverex.smart.activator.ui.kit.utils.hkLogi
import com.calverex.smart.activator.ui.kit.utils.wifiutil.NetworkUtils
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import com.calverex.stencil.utils.ActivityUtils
import com.calverex.stencil.utils.BaseActivityUtils

class InputWifiHomeFragment : BaseFragment() {

    /**
     * Scoped to the activity, so devId, retryWifiSsid, isPauseState and the mode flags (isMatter,
     * isPlugPlay, fullScreenStyle, support5G) are shared with the activity's other fragments and
     * survive navigating to the Matter list or the frequency screen.
     */
    private val activityViewModel by activityViewModels<InputWifiHomeViewModel>()

    private lateinit var binding: FragmentWifiinputHomeBinding

    /**
     * Guard shared by the two location dialogs (turn on location services, reopen the permission
     * in app settings). It is set when either one is shown and cleared by either of its buttons,
     * so only one of them is up at a time.
     */
    private var mDialogShow = false

    /**
     * Set true by onPermissionGrant and otherwise kept as the inverse of the no-permission tip by
     * updateNoPermissionTip. It is read when a connectivity broadcast refreshes the tip and is
     * sent with the next-step analytics event.
     */
    private var hasPermission = false

    /**
     * True only when setSSID filled the password from a value saved for the current SSID. It is
     * sent with the next-step analytics event.
     */
    private var isAutoFillPassword = false

    /**
     * Reset to false on each confirm click. The first Wi-Fi connect success after that dismisses
     * the no-Wi-Fi dialog, and any success or failure sets it true, so later successes leave the
     * dialog alone.
     */
    private var mIsDispatched = false

    /**
     * Set when the user opens the system Wi-Fi settings from the change-Wi-Fi action. It lets
     * onWifiChanged clear the password error tip once a different network is joined.
     */
    private var isClickChangeWiFi = false

    /**
     * Null until the first layout pass, so the first onGlobalLayoutChanged always applies a
     * visibility state. After that it holds the last state, so repeated layouts with the same
     * keyboard state are skipped.
     */
    private var isKeyboardShown: Boolean? = null

    /**
     * Guard for the no-Wi-Fi dialog. It is set when the dialog is shown and cleared by either of
     * its buttons or by onWifiConnected dismissing it.
     */
    private var mIsDialogShowing = false

    /**
     * One receiver handles both connectivity and location-provider broadcasts. It is registered in
     * initEvent and unregistered in onDestroyView.
     */
    private val mLocationReceiver: MyReceiver = MyReceiver()

    /**
     * Kept so that onDestroyView can remove the same listener from the view it was added to. It
     * stays null when no content view was found.
     */
    private var keyboardLayoutListener: GlobalLayoutListener? = null


    inner class MyReceiver : BroadcastReceiver() {
        /**
         * Dispatches on the action. A connectivity change refreshes the permission tip and
         * dismisses the no-Wi-Fi dialog, and a location-provider change re-runs the permission
         * check. Null intents and other actions are ignored.
         */
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                    checkWifiNetworkStatus()
                } else if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
                    onGpsStatusChanged()
                }
            }
        }
    }

    /**
     * The last dialog returned by showOpenWifiDialog, kept so onWifiConnected can dismiss it when
     * Wi-Fi comes back.
     */
    private var noWifiDialog: Dialog? = null

    /**
     * Registered in initEvent and removed in onDestroyView. Every callback ends in setSSID, so the
     * field follows the network the phone is on.
     */
    private val mWifiCallback = object : Wifi.WifiCallback {
        override fun onWifiChanged(ssid: String) {
            "InputWifi onWifiChanged:$ssid +  ${Wifi.getCurrentSsid() }".logd()
            // The retry error tip is cleared only after the user went to Wi-Fi settings and joined
            // a network other than the retry SSID. For example, with retry SSID "Home", joining
            // "Office" after tapping change hides the tip, while rejoining "Home" keeps it.
            if (!TextUtils.isEmpty(ssid) && !TextUtils.equals( activityViewModel.retryWifiSsid,ssid) && isClickChangeWiFi) {
                binding.chooseAndInputWifiView.hidePwdTipError()
            }
            setSSID(ssid)
        }

        override fun onWifiConnectFail(ssid: String) {
            "InputWifi onWifiConnectFail:$ssid".logd()
            // The dialog has no listener. The SSID is then refreshed from Wifi.getCurrentSsid
            // through setSSID's default argument rather than from the failed ssid.
            showWifiConnectFailDialog()
            mIsDispatched = true // if dialog dispatched
            setSSID()
        }

        override fun onWifiConnectSuccess(ssid: String) {
            "InputWifi onWifiConnectSuccess:$ssid".logd()
            // Only the first success after a confirm click dismisses the no-Wi-Fi dialog, because
            // mIsDispatched then stays true until the next confirm.
            if (!mIsDispatched)
                onWifiConnected()
            setSSID(ssid)
            mIsDispatched = true
        }
    }

    /**
     * Used only in full-screen style. It tints the system bars and the container with the
     * activator color, drops the container's top margin and recolors both title texts.
     */
    private fun adaptForFullScreenStyle() {
        val activity = requireActivity()
        val color = requireContext().getActivatorColor()
        CommonUtil.initSystemBarColor(activity, color, true, requireContext().isDarkActivatorColor())
        binding.container.setBackgroundColor(requireContext().getActivatorColor())
        (binding.container.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = 0
            // Assigning layoutParams back applies the changed margin to the view.
            binding.container.layoutParams = this
        }
        binding.tvWifiTitle.setTextColor(requireContext().getActivatorColor(1))
        binding.tvWifiTitleDes.setTextColor(requireContext().getActivatorColor(1))
    }

    private fun addWifiCallback() {
        // Does nothing while detached. Wifi.init runs before the callback is added.
        activity?.apply {
            Wifi.init()
            Wifi.addWifiCallback(mWifiCallback)
        }
    }

    /**
     * Enabled only when an SSID is entered and either it differs from the connected SSID or the
     * password reaches Wifi.getPasswordMinLength. With a minimum of 8: connected to "Home" with
     * field "Home" and password "abc" gives disabled, while field "Other" with an empty password
     * gives enabled, because other networks are not length-checked here.
     */
    private fun checkConfirmButton() {
        val wifiInputView = binding.chooseAndInputWifiView
        binding.tvConfirm.apply {
            isEnabled = if (TextUtils.equals(wifiInputView.getSsid(), "")) {
                false
            } else {
                !TextUtils.equals(Wifi.currentSSID(), wifiInputView.getSsid()) || wifiInputView.getPassword().length >= Wifi.getPasswordMinLength()
            }
        }
    }

    // Android 12+ needs both fine and coarse location granted
    private inline fun PermissionUtil.checkLocationPermission(
        context: Context,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        // Below Android 12 the fine-location grant alone decides.
        val fineGranted = PermissionUtil.checkSinglePermission(
            Manifest.permission.ACCESS_FINE_LOCATION,
            context
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val coarseGranted = PermissionUtil.checkSinglePermission(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                context
            )
            if (fineGranted && coarseGranted) {
                onGranted()
            } else {
                onDenied()
            }
        } else if (fineGranted) {
            onGranted()
        } else {
            onDenied()
        }
    }

    /**
     * If location services are off, it shows the location dialog and stops. Otherwise an existing
     * grant goes to onPermissionGrant, and a missing one starts a request whose grant also ends in
     * onPermissionGrant and whose denial shows the no-permission tip. The permission-tip click
     * uses the defaults "" and false, while initEvent and GPS changes pass the activity class name
     * and true.
     */
    private fun checkPermission(
        requestTag: String? = "",
        requireCheckGpsLocation: Boolean = false
    ) {
        if (!PermissionUtil.checkSystemGPSLocation(activity)) {
            showOpenLocationInfoDialog()
            return
        }
        // Nothing is checked or requested while the fragment has no activity.
        activity?.also {
            PermissionUtil.getInstance().checkLocationPermission(
                it,
                { onPermissionGrant() },
                {
                    PermissionUtil.requestLocationPermission(
                        it,
                        requestTag,
                        requireCheckGpsLocation,
                        object : PermissionUIListener {
                            override fun onGranted(
                                requestCode: MutableList<String>?,
                                isShowUI: Boolean
                            ) {
                                onPermissionGrant()
                            }

                            override fun onDenied(requestCode: MutableList<String>?) {
                                PermissionUtil.shouldShowLocationRequestPermissionRationale(
                                    activity
                                )
                                    .apply {
                                        // The no-permission tip is shown on every denial. When no
                                        // rationale can be shown, the dialog leading to the app
                                        // settings is offered as well.
                                        updateNoPermissionTip(true)
                                        if (!this) {
                                            showReopenLocationInfoDialog()
                                        }
                                    }
                            }

                            // The raw result arrays are not used; the outcome arrives through
                            // onGranted and onDenied.
                            override fun onPermissionOriginResult(
                                permissions: Array<String>,
                                grantResults: IntArray
                            ) {
                            }
                        },
                        { },
                        { }
                    )
                }
            )
        }

    }

    /**
     * Acts only when Wi-Fi is off: it opens the no-Wi-Fi dialog, which has its own repeat guard,
     * and shows the no-Wi-Fi tip. setSSID calls it when no SSID is known.
     */
    private fun checkWifiEnable() {
        if (!Wifi.isEnabled()) {
            showOpenWifiDialog()
            onNoWifiTip(true)
        }
    }

    /**
     * Runs on every connectivity broadcast. With Wi-Fi enabled it re-syncs the permission tip from
     * hasPermission and dismisses the no-Wi-Fi dialog, but leaves the SSID to the Wifi callback
     * and onResume.
     */
    private fun checkWifiNetworkStatus() {
        if (Wifi.isEnabled()) {
            updateNoPermissionTip(!hasPermission)
            onWifiConnected()
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever field has focus.
     */
    private fun closeKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
        }
    }

    /**
     * Continues after the empty-password or open-network dialogs. With a device id it fetches
     * guide info first; without one it quits straight away with the entered credentials.
     */
    private fun goNext() {
        if (!activityViewModel.devId.isNullOrEmpty()) {
            judgeGuideInfoByPid()
        } else {
            ActivatorInputWifiManager.quit(
                requireActivity(),
                binding.chooseAndInputWifiView.getSsid(),
                binding.chooseAndInputWifiView.getPassword()
            )
        }
    }

    private fun initBackPressed() {
        // Enabled from the start and bound to viewLifecycleOwner, so every back press while this
        // view exists quits with CANCEL, and the callback is dropped with the view.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ActivatorInputWifiManager.quit(requireActivity(), InputWifiClickTypeEnum.CANCEL)
            }
        }
        val dispatcher = requireActivity().onBackPressedDispatcher
        dispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * The receiver and Wi-Fi callback come first, so they are in place before the permission
     * check, which may refresh the SSID. The keyboard listener comes last. It must run while
     * attached, because activity!! throws otherwise.
     */
    private fun initEvent() {
        registerBroadcastReceiver()
        addWifiCallback()
        checkPermission(activity!!::class.simpleName, true)
        registerKeyboardShown()
    }

    /**
     * Picks the title, description and skip text and visibility for Matter, plug-and-play or
     * default mode. When returning from a failed attempt it overrides the titles and locks in the
     * retry SSID with a password error tip. Finally it wires the clicks, the field listeners and
     * back handling.
     */
    fun initView() {
        if (activityViewModel.fullScreenStyle) {
            adaptForFullScreenStyle()
        }
        if (activityViewModel.isMatter) {
            // Matter shows skip only when isNeedSkip is set, plug-and-play always shows it and the
            // default mode never does. onGlobalLayoutChanged applies the same rule again when the
            // keyboard closes.
            binding.tvSkip.visibility = if (activityViewModel.isNeedSkip) View.VISIBLE else View.INVISIBLE
            binding.tvWifiTitle.text = getString(R.string.config_wifi_ez_fragment_title)
            binding.tvWifiTitleDes.text = getString(R.string.input_24g_wifi)
            binding.tvSkip.text = getString(R.string.thing_activator_skip_not_wifi_device)
        } else if (activityViewModel.isPlugPlay) {
            binding.tvSkip.visibility = View.VISIBLE
            binding.tvWifiTitle.text = getString(R.string.thing_activator_wifi_input_alert_title)
            binding.tvWifiTitleDes.text = getString(R.string.thing_activator_wifi_input_alert_desc)
        } else {
            binding.tvSkip.visibility = View.INVISIBLE
            binding.tvWifiTitle.text = getString(R.string.thing_activator_input_wifi_title_des)
            binding.tvWifiTitleDes.text = getString(R.string.thing_activator_input_wifi_title)
        }
        "activityViewModel.retryWifiSsid:${activityViewModel.retryWifiSsid}".logd()
        // The retry override applies only in pause state with a non-empty retry SSID.
        // Plug-and-play keeps its alert titles, while other modes switch to the wrong-password
        // titles.
        if (activityViewModel.isPauseState) {
            activityViewModel.retryWifiSsid?.apply {
                if (this.isNotEmpty()) {
                    binding.chooseAndInputWifiView.setSsid(this)
                    binding.chooseAndInputWifiView.setPwdTipError(getString(R.string.thing_activator_config_wifipwd_error_tip))
                    if (!activityViewModel.isPlugPlay) {
                        binding.tvWifiTitle.text =
                            getString(R.string.thing_activator_passwd_wrong_input_title)
                        binding.tvWifiTitleDes.text =
                            getString(R.string.thing_activator_passwd_wrong_input_desc)
                    } else {
                        binding.tvWifiTitle.text =
                            getString(R.string.thing_activator_wifi_input_alert_title)
                        binding.tvWifiTitleDes.text =
                            getString(R.string.thing_activator_wifi_input_alert_desc)
                    }
                }
            }
        }

        binding.tvSkip.setOnClickListener(InputWifiHomeClickListener(this, 0))


        binding.tvConfirm.setOnClickListener(InputWifiHomeClickListener(this, 1))

        // In Matter mode with a known network list, it navigates to the in-app list. Every other
        // case opens the system Wi-Fi settings and records the tap for onWifiChanged.
        binding.chooseAndInputWifiView.setOnChangeWifiListener {
            if (activityViewModel.isMatter && activityViewModel.matterWifiList.isNotEmpty()) {
                Navigation.findNavController(binding.chooseAndInputWifiView).navigate(R.id.action_go_matter_wifi_list)
            } else {
                Wifi.openWifiSetting()
                isClickChangeWiFi = true
            }
        }
        // SSID and password edits both re-evaluate whether confirm is enabled.
        binding.chooseAndInputWifiView.setOnSsidChangeListener {
            checkConfirmButton()
        }
        binding.chooseAndInputWifiView.setOnPasswordChangeListener {
            checkConfirmButton()
        }
        binding.chooseAndInputWifiView.setOnClickPermissionListener {
            checkPermission()
        }

        initBackPressed()

    }

    /**
     * Runs only while the view exists. Plug-and-play navigates to the BLE activator tip, and other
     * modes quit with SKIP. The View argument is not used.
     */
    fun onSkipClick(v: View) {
            view?.apply {
                if (activityViewModel.isPlugPlay) {
                    Navigation.findNavController(this).navigate(R.id.action_ble_activator_tip)
                } else {
                    "is click skip".hkLogi()
                    ActivatorInputWifiManager.quit(
                        requireActivity(),
                        InputWifiClickTypeEnum.SKIP
                    )
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Inflated with attachToParent false, because the fragment manager adds the returned root
        // itself.
        binding = FragmentWifiinputHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getPageName() = "InputWifiHomeFragment"

    /**
     * Treats the keyboard as open when the visible window frame ends more than 100 dp above the
     * root view's bottom. At density 3.0 the threshold is 300 px: a root bottom of 2400 and a
     * frame bottom of 1500 give 900 > 300, so the keyboard counts as shown, while a 120 px
     * difference does not.
     */
    private fun isKeyboardShown(rootView: View): Boolean {
        val softKeyboardHeight = 100
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val dm: DisplayMetrics = rootView.resources.displayMetrics

        val heightDiff: Int = rootView.bottom - r.bottom

        return heightDiff > softKeyboardHeight * dm.density
    }

    /**
     * True when, in screen coordinates, the confirm button's top lies above the input view's
     * bottom, so the two overlap. For example, a confirm top of 900 with an input bottom of 1000
     * hides the title and skip, while a confirm top of 1100 keeps them.
     */
    private fun isHideTitle(): Boolean {
        val confirmRect = Rect()
        binding.tvConfirm.getGlobalVisibleRect(confirmRect)
        val wifiInputRect = Rect()
        binding.chooseAndInputWifiView.getGlobalVisibleRect(wifiInputRect)
        "confirmRect=${confirmRect.top} wifiInputRect=${wifiInputRect.top}  ${wifiInputRect.bottom}".logd("TAG")
        return confirmRect.top < wifiInputRect.bottom
    }

    /**
     * Requires a non-null devId, which both callers check. An unknown device goes back through
     * BaseActivityUtils. Otherwise the guide info for the device's product id is fetched, and quit
     * is called with the credentials and either the result or null.
     */
    private fun judgeGuideInfoByPid() {
        val deviceBean = SDKOperateManager.getDeviceBean(activityViewModel.devId!!)
        if (deviceBean == null) {
            BaseActivityUtils.back(activity, 4)
            return
        }
        val pid: String = deviceBean.productId
        ThingActivatorCoreKit.getCommonBizOpt()
            .getGuideInfoByPid(pid, object : Business.ResultListener<ThingPidGuideInfoBean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: ThingPidGuideInfoBean?,
                    apiName: String?
                ) {
                    ActivatorInputWifiManager.quit(
                        requireActivity(),
                        null,
                        binding.chooseAndInputWifiView.getSsid(),
                        binding.chooseAndInputWifiView.getPassword()
                    )
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: ThingPidGuideInfoBean?,
                    apiName: String?
                ) {
                    bizResult?.apply {
                        // A failed request, a null result and an empty guide list all quit without
                        // a guide bean. Only a non-empty list is passed on.
                        if (guideInfo.isNullOrEmpty() || guideInfo.size == 0) {
                            ActivatorInputWifiManager.quit(
                                requireActivity(),
                                null,
                                binding.chooseAndInputWifiView.getSsid(),
                                binding.chooseAndInputWifiView.getPassword()
                            )
                        } else {
                            ActivatorInputWifiManager.quit(
                                requireActivity(),
                                bizResult,
                                binding.chooseAndInputWifiView.getSsid(),
                                binding.chooseAndInputWifiView.getPassword()
                            )
                        }
                    } ?: run {
                        ActivatorInputWifiManager.quit(
                            requireActivity(),
                            null,
                            binding.chooseAndInputWifiView.getSsid(),
                            binding.chooseAndInputWifiView.getPassword()
                        )
                    }
                }
            })
    }

    /**
     * Used when no device id is set. It checks, in order, for a 5 GHz band the device does not
     * support, a connected network that needs no password, and an empty password. Only when none
     * applies does it quit with the credentials.
     */
    private fun jumpToDispatchNavigation() {
        val ssid = binding.chooseAndInputWifiView.getSsid()
        val password = binding.chooseAndInputWifiView.getPassword()
        // For example, with the phone on a 5 GHz band, support5G false and the remote switch on,
        // it opens the frequency screen with the ssid and password. It returns here even when no
        // controller was found.
        if (NetworkUtils.is5G && !activityViewModel.support5G && DynmicConfigManager.enable5GWifiBand()) {
            // look up the nav controller without throwing when none is found
            var navController: NavController? = null
            var frag: Fragment? = this
            // Walks up from this fragment, checking each fragment and its parent manager's primary
            // navigation fragment for a NavHostFragment. At the top it ends with null instead of
            // throwing.
            while (frag != null) {
                if (frag is NavHostFragment) {
                    navController = frag.navController
                    break
                }
                val primaryNavFragment = frag.parentFragmentManager.primaryNavigationFragment
                if (primaryNavFragment is NavHostFragment) {
                    navController = primaryNavFragment.navController
                    break
                }
                frag = frag.parentFragment
            }

            navController?.apply {
                navigateAction(
                    R.id.action_go_wifi_freq,
                    bundleOf("ssid" to ssid, "password" to password)
                )
            }
            return
        }
        // Same SSID as the connected network, and Wifi reports that no password is needed. A
        // warning dialog lets the user continue through goNext.
        if (TextUtils.equals(
                Wifi.currentSSID(),
                ssid
            ) && !Wifi.needPassword()
        ) {
            showNoRecommandWifiDialog()
        } else if (TextUtils.isEmpty(password)) {
            showEmptyPwdDialog()
        } else {
            ActivatorInputWifiManager.quit(
                requireActivity(),
                ssid,
                password
            )
        }
    }

    /**
     * Resets mIsDispatched, then routes. With no device id it runs the checks in
     * jumpToDispatchNavigation; with a device id only the empty-password check comes before the
     * guide info lookup. The analytics event is sent on every click, whichever branch ran.
     */
    fun onConfirmClick() {
        closeKeyboard()
        mIsDispatched = false
        val password = binding.chooseAndInputWifiView.getPassword()

        if (activityViewModel.devId.isNullOrEmpty()) {
            jumpToDispatchNavigation()
        } else {
            if (TextUtils.isEmpty(password)) {
                showEmptyPwdDialog()
            } else judgeGuideInfoByPid()
        }

        ThingActivatorEventPointsUploadKit.getInstance().clickWifiNextStep(
            hasPermission,
            isAutoFillPassword,
            0,
            "dialog",
        )
    }

    /**
     * Each GPS toggle re-runs the full check, so turning location off brings the location dialog
     * back unless one is already up.
     */
    private fun onGpsStatusChanged() {
        checkPermission(activity!!::class.simpleName, true)
    }

    private fun onNoPermissionTip(show: Boolean) {
        binding.chooseAndInputWifiView.showNoPermissionTip(show)
    }

    private fun onNoWifiTip(show: Boolean) {
        binding.chooseAndInputWifiView.showNoWifiTip(show)
    }

    /**
     * Reached from both the direct check and the request callback. It refreshes the SSID now that
     * it can be read.
     */
    private fun onPermissionGrant() {
        hasPermission = true
        setSSID()
    }

    /**
     * Does nothing when the dialog was never shown or is already closed. Clearing the guard lets
     * showOpenWifiDialog show it again later.
     */
    private fun onWifiConnected() {
        noWifiDialog?.apply {
            if (isShowing) {
                dismiss()
                mIsDialogShowing = false
            }
        }
    }

    /**
     * Opens this app's system details page, using a different request code from
     * openLocationSettingPage.
     */
    fun openAppSettingPage() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", requireContext().packageName, null)
        ActivityUtils.startActivityForResult(requireActivity(), intent, 4098, 0, false)
    }

    private fun openLocationSettingPage() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        ActivityUtils.startActivityForResult(requireActivity(), intent, 4097, 0, false)
    }

    /**
     * One filter carries both the connectivity and location-provider actions for
     * mLocationReceiver. Registration is skipped when there is no context.
     */
    private fun registerBroadcastReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION) // for gps
        context?.registerReceiver(mLocationReceiver, intentFilter)
    }

    @SuppressLint("all")
    private fun registerKeyboardShown() {
        // Returns without adding a listener when there is no activity or content view;
        // onDestroyView then has nothing to remove.
        val rootView = activity?.window?.decorView?.findViewById<View>(android.R.id.content) ?: return
        keyboardLayoutListener = GlobalLayoutListener(this, rootView, 1)
        rootView.viewTreeObserver?.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    /**
     * Skips layouts that do not change the keyboard state. With the keyboard open, the title and
     * skip are hidden only if the confirm button overlaps the input view. Otherwise, and whenever
     * the keyboard closes, the title shows and skip follows the mode rule from initView.
     */
    fun onGlobalLayoutChanged(rootView: View) {
            val keyboardShow: Boolean = isKeyboardShown(rootView)
            if (isKeyboardShown == keyboardShow) {
                return
            }
            isKeyboardShown = keyboardShow
            // hide the title and skip button when the keyboard covers the input view
            if (keyboardShow) {
                if (isHideTitle()) {
                    binding.tvWifiTitle.visibility = View.GONE
                    binding.tvSkip.visibility = View.GONE
                } else {
                    binding.tvWifiTitle.visibility = View.VISIBLE
                    if (if (activityViewModel.isMatter) activityViewModel.isNeedSkip else activityViewModel.isPlugPlay) {
                        binding.tvSkip.visibility = View.VISIBLE
                    } else {
                        binding.tvSkip.visibility = View.INVISIBLE
                    }
                }
            } else {
                binding.tvWifiTitle.visibility = View.VISIBLE
                if (if (activityViewModel.isMatter) activityViewModel.isNeedSkip else activityViewModel.isPlugPlay) {
                    binding.tvSkip.visibility = View.VISIBLE
                } else {
                    binding.tvSkip.visibility = View.INVISIBLE
                }
            }
    }

    private fun remoteWifiCallback() {
        Wifi.removeWifiCallback(mWifiCallback)
    }

    /**
     * The default argument is read on each call, so setSSID() always uses the phone's current
     * SSID.
     */
    private fun setSSID(ssid: String = Wifi.getCurrentSsid()) {
        var isClearPassword = true
        // Retry state takes precedence over the passed ssid. The field shows retryWifiSsid, both
        // tips are cleared and SSID editing is disabled, while the password is left as typed.
        if (activityViewModel.isPauseState && !activityViewModel.retryWifiSsid.isNullOrEmpty()) {
            activityViewModel.retryWifiSsid?.apply {
                binding.chooseAndInputWifiView.setSsid(this)
                checkConfirmButton()
                onNoWifiTip(false)
                onNoPermissionTip(false)
                binding.chooseAndInputWifiView.disableInputSsid()
            }
        } else if (ssid.isNotEmpty()) {
            val isSameSsid = TextUtils.equals(binding.chooseAndInputWifiView.getSsid(), ssid)
            binding.chooseAndInputWifiView.setSsid(ssid)

            // Looks up the saved password for this SSID under the manual key first and falls back
            // to the auto-scan key. If both are empty and the SSID has changed, the password field
            // is cleared so a previous network's password is not kept.
            var password = ThingSecurityPreferenceGlobalUtil.getString(
                "THING_WIFI_PASSWD$ssid"
            )
            "InputWifi THING_WIFI_PASSWD :ssid:$ssid".logd()
            if (TextUtils.isEmpty(password)) {
                password = ThingSecurityPreferenceGlobalUtil.getString(
                    "THING_AUTOSCAN_WIFI_PASSWD$ssid"
                )
            }
            if (password.isNotEmpty()) {
                isAutoFillPassword = true
                isClearPassword = false
                binding.chooseAndInputWifiView.setPassword(password)
            } else {
                isAutoFillPassword = false
            }
            // For example, field "Home", new ssid "Office" and nothing saved clears the password.
            // If the field and the ssid are both "Home" and nothing is saved, the typed password
            // stays.
            if (isClearPassword && !isSameSsid) {
                binding.chooseAndInputWifiView.setPassword("")
            }
            checkConfirmButton()
            onNoWifiTip(false)
            onNoPermissionTip(false)
            binding.chooseAndInputWifiView.disableInputSsid()
        } else {
            binding.chooseAndInputWifiView.enableInputSsid()
            checkWifiEnable()
        }
    }

    /**
     * Full-screen style puts a back icon tinted with the activator color on the left; other styles
     * put a close icon on the right.
     */
    private fun setupToolbar() {
        if(activityViewModel.fullScreenStyle){
            binding.toolbar.addLeftAction(ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIcon.BACK.getResId(),
                InputWifiHomeClickListener(this, 2)))
            (binding.toolbar.getLeftAction(0) as ThingImageView).let {
                it.setImageDrawable(it.drawable, requireContext().getActivatorColor(6))
            }
        } else {
            binding.toolbar.addRightAction(ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIcon.CLOSE.resId,
                InputWifiHomeClickListener(this, 3)))
        }
    }

    /**
     * Gives the same result as a back press.
     */
    fun onCancelClick(v: View) = ActivatorInputWifiManager.quit(requireActivity(), InputWifiClickTypeEnum.CANCEL)

    private fun showEmptyPwdDialog() {
        activity?.apply {
            // A button index of 0 continues through goNext, and every button press dismisses the
            // dialog. Tapping outside closes it with no further action.
            ThingCommonDialog.Builder(this)
                .setTitle(getString(R.string.thing_add_network_nocode))
                .setPositiveButton( getString(R.string.thing_add_network_nocode_goon))
                .setNegativeButton( getString(R.string.cancel))
                .setOnButtonClickListener { dialog, which ->
                    if (which == 0) {
                        goNext()
                    }
                    dialog.dismiss()
                }
                .setDoubleButtonsOrientation(LinearLayout.VERTICAL)
                .setDialogType(1)
                .setShowCloseButton(false)
                .setDismissOnTouchOutside(true)
                .show()
        }
    }

    /**
     * Only confirm continues, through goNext; cancel does nothing more. Both handlers return true.
     */
    private fun showNoRecommandWifiDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            requireActivity(),
            getString(R.string.open_wifi_no_password_title),
            getString(R.string.open_wifi_no_password_content),
            getString(R.string.thing_activator_still_continue),
            getString(R.string.cancel),
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(o: Any?): Boolean {
                    return true
                }

                override fun onConfirm(o: Any?): Boolean {
                    goNext()
                    return true
                }

            })
    }

    /**
     * Skipped while either location dialog is up. Cancel marks the permission as missing and
     * confirm opens the location source settings; either way the guard is cleared.
     */
    private fun showOpenLocationInfoDialog() {
        if (mDialogShow) return
        mDialogShow = true
        activity?.apply {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                this@apply,
                R.string.thing_simple_confirm_title.res2String(this@apply),
                R.string.thing_notify_location_setup.res2String(this@apply),
                R.string.setup.res2String(this@apply),
                R.string.thing_cancel.res2String(this@apply),
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onCancelClick() {
                        updateNoPermissionTip(true)
                        mDialogShow = false
                    }

                    override fun onConfirmClick() {
                        openLocationSettingPage()
                        mDialogShow = false
                    }

                })
        }
    }

    /**
     * Guarded by mIsDialogShowing. The returned dialog is stored so onWifiConnected can close it.
     * The dialog's appearance and each button press are reported to analytics, and confirm opens
     * the system Wi-Fi settings.
     */
    private fun showOpenWifiDialog() {
        if (mIsDialogShowing || requireContext() == null) return
        mIsDialogShowing = true
        ThingActivatorEventPointsUploadKit.getInstance().exposeWifiNotConnectDialog()
        noWifiDialog = FamilyDialogUtils.showConfirmAndCancelDialog(
            activity, getString(R.string.thing_ez_current_no_wifi),
            getString(R.string.thing_activator_no_wifi_content), getString(R.string.thing_ap_connect_go),
            getString(R.string.cancel),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {
                    ThingActivatorEventPointsUploadKit.getInstance().clickWifiNotConnectDialogCancel()
                    mIsDialogShowing = false
                }

                override fun onConfirmClick() {
                    ThingActivatorEventPointsUploadKit.getInstance().clickWifiNotConnectDialogConfirm()
                    Wifi.openWifiSetting()
                    mIsDialogShowing = false
                }

            })
    }

    /**
     * Has an empty title and two buttons whose handlers add no action.
     */
    private fun showOverMaxLengthTip() {
        context!!.apply {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                this@apply,
                "",
                R.string.thing_config_dev_pwd_length_over_tip.res2String(this@apply),
                R.string.config_wifi_continue.res2String(this@apply),
                R.string.cancel.res2String(this@apply),
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onConfirmClick() {
                    }

                    override fun onCancelClick() {
                    }
                }
            )
        }
    }

    /**
     * Shown only when shouldShowLocationRequestPermissionRationale is false and no other location
     * dialog is up. Confirm opens the app's settings page, where the permission can be granted by
     * hand.
     */
    private fun showReopenLocationInfoDialog() {
        if (mDialogShow) return
        if (PermissionUtil.shouldShowLocationRequestPermissionRationale(activity)) return
        mDialogShow = true
        activity?.apply {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                this@apply,
                R.string.thing_simple_confirm_title.res2String(this@apply),
                R.string.wifi_to_reopen_permission_location.res2String(this@apply),
                R.string.setup.res2String(this@apply),
                R.string.thing_cancel.res2String(this@apply),
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onCancelClick() {
                        updateNoPermissionTip(true)
                        mDialogShow = false
                    }

                    override fun onConfirmClick() {
                        openAppSettingPage()
                        mDialogShow = false
                    }

                })
        }
    }

    /**
     * A message-only dialog with an empty title and no listener.
     */
    private fun showWifiConnectFailDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            activity, "",
            activity?.let { R.string.config_wifi_connect_fail_tip.res2String(it) })
    }

    /**
     * Pairs with registerBroadcastReceiver and is called from onDestroyView.
     */
    private fun unRegisterBroadcastReceiver() {
        context?.apply {
            this.unregisterReceiver(mLocationReceiver)
        }
    }

    /**
     * Keeps the tip and hasPermission opposite: showing the tip sets hasPermission to false, and
     * hiding it sets it to true.
     */
    private fun updateNoPermissionTip(show: Boolean) {
        onNoPermissionTip(show)
        hasPermission = !show
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes initEvent's receiver, Wi-Fi callback and keyboard listener registration for this
        // view.
        unRegisterBroadcastReceiver()
        remoteWifiCallback()
        keyboardLayoutListener?.let { it.view.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
    }

    /**
     * Runs on every resume, so returning from the Wi-Fi, location or app settings screens picks up
     * the new SSID and its saved password.
     */
    override fun onResume() {
        super.onResume()
        setSSID()
    }

    /**
     * Toolbar first, then initView, which needs viewLifecycleOwner for back handling, then
     * initEvent, whose permission check can call setSSID on the views that are now configured.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupToolbar()
        initView()
        initEvent()
        "current page width = ${requireContext().getScreenWidth()},page height = ${
            requireContext().getScreenHeight()
        }".logi("InputWifiHomeFragment")
        "is pnp ${activityViewModel.isPlugPlay} ,${activityViewModel.isNeedSkip}".hkLogi()

    }


    companion object {
        /**
         * The location permission sheet's time limit answer (whether the sheet was held back as
         * shown too recently). The fragment acts on the permission result itself, so it is only
         * logged.
         */
        @JvmStatic
        fun onTimeLimitResult(hitLimit: Boolean) {
            logd("location permission time limit hit: $hitLimit")
        }
    }
}
