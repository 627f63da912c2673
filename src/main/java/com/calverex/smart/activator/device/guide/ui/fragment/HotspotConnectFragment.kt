/*
 * Runs the hotspot (AP mode) step of device activation: it shows connection tips and a list of
 * suitable hotspot names, sends the user to the system Wi-Fi settings, and decides on return
 * whether to move on to the search-result page. State is shared through the activity-scoped
 * HotspotConnectViewModel, which holds the router ssid, password, token, link mode and device-scan
 * results, while the fragment observes its scanDevice and loadingLiveData streams. On the first
 * resume it can scan nearby Wi-Fi for hotspot-prefix matches and open a Wi-Fi picker; on later
 * resumes checkWifiState compares the current SSID against several network limits. Every route to
 * the search-result page goes through jumpNext, which tears down the view model's work before
 * navigating.
 */
package com.calverex.smart.activator.device.guide.ui.fragment

import android.content.DialogInterface
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.databinding.ActivatorFragmentHotspotConnectBinding
import com.calverex.smart.activator.device.guide.ui.presenter.HotspotConnectPresenter
import com.calverex.smart.activator.device.guide.viewmodel.HotspotConnectViewModel
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.bean.InputWifiParams
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.dialog.ActivatorFindBlueDialog
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.activator.ui.kit.utils.BindDeviceUtils
import com.calverex.smart.activator.ui.kit.utils.DynmicConfigManager
import com.calverex.smart.activator.ui.kit.utils.getApPrefixMatchList
import com.calverex.smart.activator.ui.kit.utils.getSuitableAPList
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.calverex.smart.android.common.scanhelper.WifiScanHelper
import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean
import com.calverex.smart.android.common.utils.HostPrefixSources
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.adapter.TextAdapter
import com.calverex.stencil.base.fragment.BaseFragment

class HotspotConnectFragment : BaseFragment() {
    private val activityViewModel: HotspotConnectViewModel by activityViewModels()
    private lateinit var binding: ActivatorFragmentHotspotConnectBinding

    /**
     * Built once on the first qualifying scanned device and reused afterwards, so later devices
     * are added to the open dialog rather than stacking new dialogs.
     */
    private var blueDialog: ActivatorFindBlueDialog? = null

    /**
     * Set when the user leaves the hotspot picker without confirming; the next checkWifiState call
     * consumes it and skips the whole check once.
     */
    private var isOutFromHotSpotList = false

    /**
     * Stays null unless the buried-point switch is on, which is why every use goes through a safe
     * call.
     */
    private var mPresenter: HotspotConnectPresenter? = null

    /**
     * True only until the first onPause, so onResume runs the prefix scan once and the connection
     * check on every later resume.
     */
    private var firstShow = true

    companion object {
        fun newInstance() = HotspotConnectFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivatorFragmentHotspotConnectBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The view model is scoped to the activity and outlives this view, so its work is stopped
     * explicitly here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activityViewModel.destroy()
    }

    override fun onPause() {
        super.onPause()
        firstShow = false
    }

    /**
     * A later resume comes after a pause, for example when coming back from the Wi-Fi settings
     * screen opened by onGoConnectClick. checkWifiPrefix returns at once when the prefix feature
     * is off.
     */
    override fun onResume() {
        super.onResume()
        if (firstShow) {
            checkWifiPrefix()
        } else {
            checkWifiState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initView()
        initListener()
        initWifiScanBuried()
    }

    override fun getPageName(): String {
        return "HotspotConnectFragment"
    }

    /**
     * The presenter is created and starts its own scan only when the hotspot-page buried switch is
     * enabled.
     */
    private fun initWifiScanBuried() {
        if (ThingSmartNetWork.getHotspotConnPageBuriedSwitch()) {
            mPresenter = HotspotConnectPresenter()
            mPresenter?.initScan()
        }
    }

    /**
     * 检查手机当前WIFI连接
     * Connected to another WiFi in AP mode -> jump next
     * Otherwise -> show the reconnect hint and apply the hotspot limits
     */
    private fun checkWifiState() {
        // A resume right after the picker was dismissed is ignored once, because the picker
        // already restarted scanning.
        if (isOutFromHotSpotList) {
            isOutFromHotSpotList = false
            return
        }
        val currentSSID = Wifi.getCurrentSsid()
        // Both values are required to be non-empty, so a null router ssid never counts as a match
        // even though TextUtils.equals(null, null) is true.
        val isSameSSid = TextUtils.equals(currentSSID, activityViewModel.ssid) &&
                !TextUtils.isEmpty(activityViewModel.ssid)
        logi("isSameSSid = $isSameSSid, ssid=${activityViewModel.ssid} ,currentSSID$currentSSID ")
        // Jumps on only when the phone is on some network other than the router and the device
        // reports AP mode. For example, ssid "Home" with current "Lamp-AP" and AP mode goes
        // straight to jumpNext, while current "Home" falls through.
        if (!TextUtils.isEmpty(currentSSID) && !isSameSSid && BindDeviceUtils.isAPMode(requireContext())) {
            jumpNext()
            return
        } else {
            // With AP detection enabled, only the reconnect tip is shown, and the limit checks and
            // reconnect exposure event below are skipped entirely.
            if (DynmicConfigManager.enableApDetect()) {
                binding.tvTips?.visibility = View.VISIBLE
                binding.tvIgnore.visibility = View.GONE
                binding.btnNext.text = getString(R.string.config_reconnect)
                return
            } else {
                binding.tvTips?.visibility = View.GONE
                // The ignore link is hidden while the phone is still on the router network, so the
                // user cannot skip ahead without switching.
                binding.tvIgnore.visibility =
                    if (isSameSSid) View.GONE else View.VISIBLE
                binding.btnNext.text =
                    getString(R.string.config_reconnect)
            }
            ThingActivatorEventPointsUploadKit.getInstance().exposeHotspotPageReconnect()

            val hostSameLimit = ThingSmartNetWork.isHostSameLimit()
            val hostSuffixLimit = ThingSmartNetWork.isHostSuffixLimit()
            val appHostPoolLimit = ThingSmartNetWork.isAppHostPoolLimit()
            val appHostPoolAbnormalLimit = ThingSmartNetWork.isAppHostPoolAbnormalLimit()
            logi(
                "hostSameLimit = $hostSameLimit, hostSuffixLimit = $hostSuffixLimit, " +
                        "appHostPoolLimit = $appHostPoolLimit, hostPoolAbnormalLimit = $appHostPoolAbnormalLimit"
            )
            // appHostPoolAbnormalLimit alone does not keep the check going; it only matters inside
            // the host-pool branch. With the other three off, the UI set above stays as it is.
            if (!hostSameLimit && !hostSuffixLimit && !appHostPoolLimit) {
                logi("all limit has closed")
                return
            }

            // Only the first enabled limit whose condition holds is applied, in the order
            // same-SSID, suffix, host pool.
            if (hostSameLimit && isSameSSid) {
                // Process1: A -> B -> A, now is A page.
                logi("hostSameLimit process")
                binding.tvIgnore.visibility = View.GONE
                binding.tvTips?.visibility = View.VISIBLE
                ThingActivatorEventPointsUploadKit.getInstance().apPageSameNotPass()
                ThingActivatorEventPointsUploadKit.getInstance().showHotspotsErrorBuried()
            } else if (hostSuffixLimit && BindDeviceUtils.isSameSsidRemoveSuffix(
                    currentSSID,
                    activityViewModel.ssid
                )
            ) {
                // Process2: A -> B(5G) -> A(2.4G), now is A page.
                logi("hostSuffixLimit process")
                binding.tvIgnore.visibility = View.GONE
                binding.tvTips?.visibility = View.VISIBLE
                ThingActivatorEventPointsUploadKit.getInstance().apPage5GNotPass()
                ThingActivatorEventPointsUploadKit.getInstance().showHotspotsErrorBuried()
            } else if (appHostPoolLimit) {
                logi("appHostPoolLimit process start")
                // Built-in hotspot list, then the dynamic list, then the AP scope check
                var isContains: Boolean? =
                    HostPrefixSources.getBuildHotspots()?.any {
                        currentSSID.contains(it)
                    }
                if (isContains != true) {
                    logi("not in app host pool")
                    // The dynamic hotspot list arrives as a JSON array string and is parsed into
                    // String entries with fastjson; a null result is handled by the safe call
                    // below.
                    val dynamicHosts = JSON.parseArray(
                        ThingSmartNetWork.getDynamicAddHotspots(),
                        String::class.java
                    )
                    isContains = dynamicHosts?.any {
                        currentSSID.contains(it)
                    }
                    // These not-pass events fire whenever the built-in list misses, even if the
                    // dynamic list or the scope check later lets the user through.
                    ThingActivatorEventPointsUploadKit.getInstance().apPageHostPoolNotPass()
                    ThingActivatorEventPointsUploadKit.getInstance().showHotspotsErrorBuried()
                }
                if (isContains != true) {
                    logi("not in ci config host pool")
                    // The AP-type scope check runs only after both name lists have failed to
                    // match.
                    isContains = BindDeviceUtils.isApTypeInScope(context)
                }
                if (isContains == true) {
                    jumpNext()
                } else {
                    // Process3
                    ThingActivatorEventPointsUploadKit.getInstance().apPageIpNotPass()
                    ThingActivatorEventPointsUploadKit.getInstance().showHotspotsErrorBuried()
                    // The abnormal-limit flag only decides whether the user is blocked with tips
                    // or may still skip through the ignore link.
                    if (appHostPoolAbnormalLimit) {
                        // works
                        logi("hostPoolAbnormalLimit process")
                        binding.tvIgnore.visibility = View.GONE
                        binding.tvTips?.visibility = View.VISIBLE
                    } else {
                        // not works, default...
                        logi("hostPoolAbnormalLimit not open, default....")
                        binding.tvIgnore.visibility = View.VISIBLE
                        binding.tvTips?.visibility = View.GONE
                    }
                }
            } else {
                // Reached when an enabled limit's condition does not hold and the host pool limit
                // is off. For example, hostSameLimit on with a different SSID moves on.
                jumpNext()
            }
        }
    }

    /**
     * The close icon is wired through HotspotConnectClickListener with code 0, and the bar's
     * divider line is hidden.
     */
    private fun initToolbar() {
        binding.toolbar.addLeftAction(
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIcon.CLOSE.resId,
                HotspotConnectClickListener(this, 0)
            )
        ).hideTitleBarLine()
        // Clears the inner content background so the toolbar takes on the page's background.
        binding.toolbar.findViewById<View>(R.id.main_content).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Stops observing scanDevice so scan results no longer reopen the dialog, then stops the view
     * model's work.
     */
    fun onBlueDialogDismissed(dialog: DialogInterface) {
                    activityViewModel.scanDevice.removeObservers(viewLifecycleOwner)
                    activityViewModel.destroy()
    }

    /**
     * The cancel event is reported with the "hotspot_connect" page and the AP config mode type.
     */
    fun onToolbarCloseClick(view: View) {
                    finishActivity()
                    ThingActivatorEventPointsUploadKit.getInstance().clickCancelActiveFlow("hotspot_connect", ConfigModeEnum.AP.type)
    }

    fun onIgnoreClick(view: View) {
            mPresenter?.ignoreBuried()
            jumpNext()
    }

    /**
     * The event is picked by the button label, which checkWifiState switches to the reconnect text
     * after the first visit.
     */
    fun onGoConnectClick(view: View) {
            if (TextUtils.equals(
                    getString(R.string.config_reconnect),
                    binding.btnNext.text
                )
            ) {
                ThingActivatorEventPointsUploadKit.getInstance().clickHotspotPageReconnect()
            } else {
                ThingActivatorEventPointsUploadKit.getInstance().clickHotspotPageGoConnectBtn()
            }
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            requireActivity().startActivity(intent)
    }

    /**
     * When the hotspot-prefix feature is on, scanning is not started here; checkWifiPrefix or
     * wifiPrefixMatch start it later on each of their fallback paths.
     */
    private fun initView() {
        ThingActivatorEventPointsUploadKit.getInstance().exposeHotspotPage()
        // Setting text
        setContentTip()
        // Adapter
        initAdapter()
        // Without the hotspot prefix check, start scanning right away
        if (!DynmicConfigManager.enableApHotspotPrefix()) {
            // wifi scan
            activityViewModel.startScanEnable()
        }
    }

    /**
     * Rows list the suitable AP names from getSuitableAPList and use a dedicated item layout.
     */
    private fun initAdapter() {
        val mAdapter = TextAdapter(requireActivity())
        mAdapter.setLayoutResId(R.layout.activator_item_hotspot_connect)
        mAdapter.setData(getSuitableAPList(requireContext()))
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = mAdapter
    }

    /**
     * Ignore and next clicks go through HotspotConnectClickListener with codes 1 and 2.
     */
    private fun initListener() {

        binding.tvIgnore.setOnClickListener(HotspotConnectClickListener(this, 1))

        binding.btnNext.setOnClickListener(HotspotConnectClickListener(this, 2))

        //Blue wifi guide dialog
        activityViewModel.scanDevice.observe(viewLifecycleOwner, Observer {
            showBlueDialog(it)
        })

        // Shows and hides a full-page loader in step with the view model's loading state.
        activityViewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                ProgressUtils.showLoadingViewFullPage(requireActivity())
            } else {
                ProgressUtils.hideLoadingViewFullPage()
            }
        })
    }


    /**
     * Both tip strings get a fixed symbol prefix so they read as ordered steps.
     */
    private fun setContentTip() {
        logd(
            "securityConfig is enable: ${activityViewModel.securityConfig}",
            "HotspotConnectFragment"
        )

        val tipOne = getString(R.string.thing_activator_linkmode_AP_hotspot_caption_connect)
        val tipTwo = getString(R.string.thing_activator_linkmode_AP_hotspot_caption_back_app)
        binding.tvTipOne.text = "\u278A $tipOne"
        binding.tvTipTwo.text = "\u278B $tipTwo"

        // Loads the AP security config only once, if no earlier request has filled it, so jumpNext
        // can pass it on.
        if (activityViewModel.securityConfig == null) {
            activityViewModel.getSecurityConfig_2()
        }
    }

    /**
     * Jump to the search result page
     */
    private fun jumpNext(
        scanDevList: MutableList<ThingActivatorScanDeviceBean>? = null
    ) {
        // Scanning and other view-model work stop before leaving the page, so results no longer
        // reach this fragment.
        activityViewModel.destroy()
        activityViewModel.apnInfoActiveBean?.let {
            // Logs APN details with the password masked.
            logd("apnInfoActiveBean:apnCompany:${it.apnCompany},apnName:${it.apnName},apnUsername:${it.apnUsername},apnPwd:******")
        }
        // navType 1 is used without a device list and navType 2 when devices from the dialog are
        // passed along; an empty list is treated like null.
        if (scanDevList.isNullOrEmpty()) {
            RouterOperator.goToSearchResult(
                context = requireContext(),
                linkMode = activityViewModel.linkMode!!.type,
                ssid = activityViewModel.ssid,
                pass = activityViewModel.pass,
                token = activityViewModel.token,
                uuid = activityViewModel.uuid,
                apSecurityConfig = activityViewModel.securityConfig,
                apnInfoActiveBean = activityViewModel.apnInfoActiveBean,
                timeout = activityViewModel.surplusTime,
                navType = 1,
            )
        } else {
            RouterOperator.goToSearchResult(
                context = requireContext(),
                linkMode = activityViewModel.linkMode!!.type,
                ssid = activityViewModel.ssid,
                pass = activityViewModel.pass,
                token = activityViewModel.token,
                uuid = activityViewModel.uuid,
                apSecurityConfig = activityViewModel.securityConfig,
                apnInfoActiveBean = activityViewModel.apnInfoActiveBean,
                timeout = activityViewModel.surplusTime,
                scanBeanList = scanDevList,
                navType = 2,
            )
        }
    }

    /**
     * Shows a loader while WifiScanHelper scans; both callbacks hide it before going on.
     */
    private fun checkWifiPrefix() {
        if (!DynmicConfigManager.enableApHotspotPrefix()) {
            return
        }
        ProgressUtils.showLoadingViewFullPage(context)
        val wifiScanner = WifiScanHelper.getInstance()
        wifiScanner.startScanWithType(
            requireContext(),
            5,
            true,
            object : IThingDataCallback<List<WifiScanBean>?> {
                override fun onError(errorCode: String?, errorMsg: String?) {
                    loge("startScanWithType onError ,errorCode = $errorCode, errorMsg:$errorMsg")
                    ProgressUtils.hideLoadingViewFullPage()
                    // A failed scan falls back to the view model's normal device scan.
                    activityViewModel.startScanEnable()
                }

                override fun onSuccess(result: List<WifiScanBean>?) {
                    logd("startScanWithType onSuccess result = $result")
                    ProgressUtils.hideLoadingViewFullPage()
                    wifiPrefixMatch(result)
                }
            })
    }


    /**
     * An empty scan result or no prefix match falls back to the normal device scan instead of
     * opening the picker.
     */
    private fun wifiPrefixMatch(wifiList: List<WifiScanBean>?) {
        if (wifiList.isNullOrEmpty()) {
            activityViewModel.startScanEnable()
            return
        }
        wifiList.let {
            // getApPrefixMatchList filters the scanned networks down to the hotspot prefixes used
            // as the picker's input rules.
            val prefixBeanList = getApPrefixMatchList(requireContext(), it)
            if (prefixBeanList.isEmpty()) {
                activityViewModel.startScanEnable()
                return
            }

            ThingActivatorEventPointsUploadKit.getInstance().exposeHotspotChooseList()
            // Opens the Wi-Fi picker in AP mode, limited to the matched hotspot prefixes.
            ActivatorInputWifiManager.launchInputWifi(
                requireContext(),
                InputWifiParams(
                    inputWifiRegex = prefixBeanList,
                    mode = ConfigModeEnum.AP
                ),
                object : InputWifiCallback {
                    override fun wifiInfo(
                        ssid: String?,
                        password: String?,
                        clickType: InputWifiClickTypeEnum
                    ) {
                        logi("clickType = ${clickType}")
                        // Confirm moves on right away; any other click type marks the picker as
                        // left so the next resume skips checkWifiState, and restarts scanning.
                        if (clickType == InputWifiClickTypeEnum.CONFIRM) {
                            jumpNext()
                        } else {
                            isOutFromHotSpotList = true
                            activityViewModel.startScanEnable()
                        }
                    }
                }
            )
        }
    }

    /**
     * ------ Blue device dialog ------
     */
    private fun showBlueDialog(device: ThingActivatorScanDeviceBean) {
        // Devices without an icon or name are dropped without showing anything.
        if (device.icon.isNullOrBlank()) {
            return
        }
        if (device.name.isNullOrBlank()) {
            return
        }
        ThingActivatorEventPointsUploadKit.getInstance().exposeHotspotPageBleWifiDialog()
        if (blueDialog == null) {
            blueDialog = ActivatorFindBlueDialog.Builder(requireActivity())
                .setDeviceBean(device)
                .setGetConnectClickListener(object :
                    ActivatorFindBlueDialog.GetConnectClickListener {
                    override fun onGetConnect(
                        dialog: Dialog,
                        dev: MutableList<ThingActivatorScanDeviceBean>
                    ) {
                        ThingActivatorEventPointsUploadKit.getInstance().clickHotspotPageBleWifiDialog()
                        // The devices chosen in the dialog are passed on, so jumpNext takes the
                        // navType 2 route unless the list is empty.
                        jumpNext(dev)
                        dialog.dismiss()
                    }
                }).createDialog()
        }
        blueDialog?.let {
            if (!it.isShowing) {
                // The dismiss listener is set each time before showing; while the dialog is open,
                // new devices are added to it instead.
                it.setOnDismissListener(MultiTargetDismissListener(this, 0))
                it.show()
            } else {
                it.addDeviceBean(device)
            }
        }
    }
}
