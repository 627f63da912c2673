package com.calverex.smart.activator.search.result.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.isSupportObtainWifiListBeforeActive
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.bean.InputWifiParams
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.input.wifi.inter.InputWifiRefreshRequest
import com.calverex.smart.activator.input.wifi.inter.WifiRequestCallback
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean.DeviceItemType
import com.calverex.smart.activator.search.result.databinding.ActivatorFragmentSearchDeviceListBinding
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum
import com.calverex.smart.activator.search.result.ui.BleWiredWifiChooseTypeActivity
import com.calverex.smart.activator.search.result.ui.adapter.SearchDeviceListAdapter
import com.calverex.smart.activator.search.result.ui.control.SearchDeviceListPresenter
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.ScanState
import com.calverex.smart.activator.search.result.util.logDebug
import com.calverex.smart.activator.search.result.util.logError
import com.calverex.smart.activator.search.result.util.logInfo
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.constant.blueScanDefaultTypeList
import com.calverex.smart.activator.ui.kit.utils.DynmicConfigManager
import com.calverex.smart.activator.ui.kit.utils.getString as globalString
import com.calverex.smart.activator.ui.kit.utils.hkLogi
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.sdk.bean.WiFiScanResult
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon
import com.calverex.smart.uispecs.component.util.Utils
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import kotlinx.coroutines.launch

/**
 * Search result screen: lists found devices and shows their activation state.
 */
public class SearchDeviceListFragment : BaseFragment(), ISearchDeviceListView {

    /** `ViewBinding` for `activator_fragment_search_device_list.xml`; non-null only inside [onCreateView]…[onDestroyView]. */
    private var _binding: ActivatorFragmentSearchDeviceListBinding? = null
    /** Device list adapter; assigned in [initRecyclerView] during view creation. */
    internal lateinit var mDeviceListAdapter: SearchDeviceListAdapter
    /** Drives `startAll` vs per-device active; read from the `PreferencesUtil` flag `"default_active_device"`. */
    private var isAutoStartActiveAll = false
    /** True once the network-cable dialog has been answered; later calls open the wired choose page directly. */
    private var isAlreadyShowWiredDialog = false
    /** User tapped skip on Wi‑Fi input; see [isClickSkip]. */
    private var mClickSkip = false
    /** Cached Wi‑Fi SSID for re-provisioning and edit flows; see [wifiName]. */
    private var mWifiName: String? = null
    /** Cached Wi‑Fi password; see [wifiPassword]. */
    private var mWifiPwd: String? = null
    /**
     * Bundle arg `"ble_template_auto_config_id"`: unique id of the row to start when start-all is off.
     */
    private var mAutoActiveSelectedId: String = ""

    /** Parent-activity-scoped VM for scan, activity results, and [SearchDeviceListPresenter] state. */
    internal val mSearchViewModel by activityViewModels<SearchActiveViewModel>()
    /** Bridges [SearchActiveViewModel] to this view; created in [initData]. */
    internal lateinit var mSearchPresenter: SearchDeviceListPresenter

    /** Zigbee install code from bundle `config_install_code`; see [initAdapterData]. */
    private var mInstallCode: String? = null

    /** Same lifecycle as [_binding]; use after non-null check. */
    internal val binding: ActivatorFragmentSearchDeviceListBinding get() = _binding!!

    /**
     * Reads the bundle, creates the presenter, fills the list and starts activation.
     * Opens a BLE scan when bundle key `is_open_result_page_search_ble` is `true`—see [startBluetoothScan]; registers MQTT when `is_open_mqtt` is `true`.
     */
    private fun initData() {
        //是否直接一键配网
        isAutoStartActiveAll =
            PreferencesUtil.getBoolean("default_active_device", true)
        mWifiName = arguments?.getString("config_ssid")
        mWifiPwd = arguments?.getString("config_pass")
        mAutoActiveSelectedId = arguments?.getString("ble_template_auto_config_id") ?: ""
        //zigbee
        mInstallCode = arguments?.getString("config_install_code")
        logDebug("isAutoStartActiveAll = $isAutoStartActiveAll")
        //初始化presenter
        mSearchPresenter =
            SearchDeviceListPresenter(requireActivity(), mSearchViewModel, this, arguments?.getString("config_gwid"))
        //初始化观察者中心
        mSearchPresenter.startObserver()

        // initAdapterData must run after the presenter is built, because it asks the presenter for
        // gateway plug-and-play and install-code support. It must also run before the auto-start
        // branch below, because that branch searches the rows it adds.
        initAdapterData()

        if (isAutoStartActiveAll) {
            mSearchPresenter.startAllDevice()
        } else if (!TextUtils.isEmpty(mAutoActiveSelectedId)) {
            val itemBean = mDeviceListAdapter.mDataList.find {
                TextUtils.equals(it.uniqueId, mAutoActiveSelectedId)
            }
            logInfo("Auto activate dev: $itemBean")
            itemBean?.let { mSearchPresenter.startActiveByDevice(it) }
        }
        mSearchViewModel.scanState.observe(viewLifecycleOwner) { state ->
            logDebug("scanState changed -------- $state")
            when (state) {
                // Only start, finish and failure change the adapter's scan indicator. Other states
                // are ignored.
                ScanState.START_SCAN -> mDeviceListAdapter.scanStateChanged(true)
                ScanState.FINISH_SCAN, ScanState.FAILURE_SCAN -> mDeviceListAdapter.scanStateChanged(false)
                else -> {}
            }
        }
        // getBoolean returns false for a missing key, so the scan and MQTT run only when
        // explicitly requested.
        if (arguments?.getBoolean("is_open_result_page_search_ble") == true) {
            logi("--- is_open_result_page_search_ble --- ")
            startBluetoothScan()
        }
        if (arguments?.getBoolean("is_open_mqtt") == true) {
            logi("--- is_open_mqtt --- ")
            mSearchViewModel.registerMqtt()
        }
    }

    /** Fills the adapter from the bundle's `display_device_list`. */
    private fun initAdapterData() {
        // The safe cast yields null when the value is not a list. Element types are not checked
        // here.
        val dataList = arguments?.getSerializable("display_device_list") as? MutableList<ThingDisplayActiveBean>
        // Support for reordering devices, move the wifi query device to the top of the list
        if (DynmicConfigManager.enableWifiQueryBeforeActivator() && dataList != null) {
            // Only the first row that supports fetching the Wi‑Fi list before activation is moved.
            // The bundle list itself is reordered; for example [A, B, W, X] becomes [W, A, B, X].
            val deviceItem =  dataList.firstOrNull {
                it.scanDeviceBean.isSupportObtainWifiListBeforeActive()
            }
            if (deviceItem != null) {
                val index = dataList.indexOf(deviceItem)
                logi("dataList: find wifi query device, index: $index,uniqueId: ${deviceItem.uniqueId}")
                // If the device is not at the top of the list, move it to the top
                if (index != 0) {
                    dataList.remove(deviceItem)
                    dataList.add(0, deviceItem)
                }
            }
        }

        logi("dataList = $dataList")
        // A null, mistyped or empty bundle list leaves only a title row, so the screen still has a
        // header with no devices.
        if (dataList.isNullOrEmpty()) {
            mDeviceListAdapter.mDataList = mutableListOf(
                ThingDisplayActiveBean(DeviceItemType.NORMAL_TITLE_ITEM_TYPE))
        } else {
            //判断网关是否支持即插即用
            if (!mSearchPresenter.getGatewayIsSupportPlugPlay()) {
                //更新老网关Zigbee子设备激活协议为子设备
                val zigbeeSubList = dataList.filter {
                    it.isSupport(ThingDeviceActiveModeEnum.ZIGBEE_SUB)
                }
                zigbeeSubList.forEach {
                    it.scanDeviceBean.supprotActivatorTypeList =
                        mutableListOf(ThingDeviceActiveModeEnum.SUB)
                }
                val scanBeans = zigbeeSubList.map { it.scanDeviceBean }.toList()
                mSearchPresenter.resetZigbeeSub2OldActiveMode(scanBeans)
            }
            if (dataList.size == 1) {
                // The install-code pre-bind runs only for a single device reached from the
                // install-code entry with a non-empty code. A null successDevId skips the pre-bind
                // but the event is still uploaded.
                if (mSearchPresenter.isGatewaySupportInstallCode() &&
                    TextUtils.equals(mSearchViewModel.sourceFrom, "zigbeeInstallCode") &&
                    !TextUtils.isEmpty(mInstallCode)) {
                    val devId = dataList.first().successDevId
                    if (devId != null) {
                        mSearchPresenter.preBindSubDevIntoGwSpace(devId)
                    }
                    ThingActivatorEventPointsUploadKit.getInstance()
                        .eventUpload("thing_di1ibpfuj3egnjtapqgv7h2hbrjdykmx")
                }
            }
            // The "add all" button appears only when at least two rows exist and automatic
            // start-all is off.
            if (dataList.size >= 2 && !isAutoStartActiveAll) {
                mDeviceListAdapter.isShowAllActiveBtn(true)
            }

            // Rows already activated take the success path, which also enables the done button.
            // The remaining rows go through findDevice, which fills a default error text and
            // re-checks the "add all" button.
            val successDataList = dataList.filter {
                it.isActiveSuccess()
            }
            // lifecycleScope runs on the main thread, and the loop has no suspension point.
            lifecycleScope.launch {
                for (bean in successDataList) {
                    itemSuccessEffect(bean)
                }
            }

            val deviceDataList = dataList.filter { !it.isActiveSuccess() }
            for (bean in deviceDataList) {
                findDevice(bean)
            }
        }
    }

    /** Lifecycle-scoped collectors for presenter LiveData, back press, and activity-result flows. */
    private fun initObserver() {
        // This observer is tied to the view lifecycle. Every
        // non-null value shows the assist info.
        mSearchPresenter.successDeviceMoreInfoGuideLiveData.observe(viewLifecycleOwner) { moreInfoBean ->
            moreInfoBean?.let {
                mSearchViewModel.productMoreInfoGetter.showAssistInfo(requireContext(), it)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mSearchPresenter.onClickClosePage()
                }
            }
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Each activity result emitted by the shared view model is handled while the collector runs.
            mSearchViewModel.activityResult
                .collect(ActivityResultCollector(this@SearchDeviceListFragment))
        }
    }

    /** Builds [SearchDeviceListAdapter] and wires multi-device callbacks to [mSearchPresenter]. */
    private fun initRecyclerView() {
        mDeviceListAdapter = SearchDeviceListAdapter(this)
        binding.rvDeviceList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvDeviceList.addItemDecoration(
            SpaceItemDecoration( Utils.convertDpToPixel(context, 10f) )
        )
        binding.rvDeviceList.adapter = mDeviceListAdapter
        mDeviceListAdapter.setOnDeviceItemListener(object : SearchDeviceListAdapter.OnDeviceItemListener {
            override fun addAllClick() {
                // The toast is shown before the batch start begins.
                mSearchPresenter.startAllDeviceToast()
                mSearchPresenter.startAllDevice()
            }

            override fun goProductMoreUse(successMoreInfoBean: SuccessDeviceMoreInfoBean) {
                mSearchViewModel.productMoreInfoGetter.showAssistInfo(
                    requireContext(),
                    successMoreInfoBean
                )
            }

            override fun activeClick(itemBean: ThingDisplayActiveBean) {
                mSearchPresenter.startActiveByDevice(itemBean)
            }

            override fun cancelClick(itemBean: ThingDisplayActiveBean) {
                mSearchPresenter.cancelActiveDevice(itemBean)
            }

            override fun failureClick(itemBean: ThingDisplayActiveBean) {
                //根据错误进行跳转
                mSearchPresenter.failureJump(itemBean)

            }

            override fun itemTimeOut(itemBean: ThingDisplayActiveBean) {
                mSearchPresenter.itemTimeOut(itemBean)
            }

            override fun manualInputClick(itemBean: ThingDisplayActiveBean) {
                openWifiManualInputChoose(itemBean)
            }

            override fun onEditInfoClick(itemBean: ThingDisplayActiveBean) {
                mSearchPresenter.editDeviceInfo(itemBean)
            }

            override fun retryClick(itemBean: ThingDisplayActiveBean) {
                mSearchPresenter.startActiveByDevice(itemBean)
            }

        })
    }

    /** Status bar color and toolbar with a close action. */
    private fun initSystemBar() {
        CommonUtil.initSystemBarColor(activity, ThingTheme.B1, true, ThingTheme.isLightColor(ThingTheme.B1));
        binding.toolbar
            .addLeftAction(ToolbarBean(ToolbarActionType.Icon, ToolbarIcon.CLOSE.resId, SearchDeviceListClickListener(this, 0)))
            .hideTitleBarLine()
            .setTitle(R.string.thing_activator_home_title)
    }

    fun onCloseClick(view: View) {
                // The close logic runs first, then the cancel and quit events are reported with
                // the current link mode.
                mSearchPresenter.onClickClosePage()
                ThingActivatorEventPointsUploadKit.getInstance()
                    .clickCancelActiveFlow("activing", mSearchViewModel.linkmode)
                ThingActivatorEventPointsUploadKit.getInstance()
                    .clickQuitSearchResult(mSearchViewModel.linkmode)
    }

    fun onDoneClick(view: View) = mSearchPresenter.onClickDoneLogic()

    fun showProductUse(successGuideBean: SuccessDeviceMoreInfoBean) =
        mSearchViewModel.productMoreInfoGetter.showProductInfo(requireContext(), successGuideBean)

    /**
     * Calls [initRecyclerView] and binds `btnDone` → [SearchDeviceListPresenter.onClickDoneLogic].
     */
    private fun initView() {
        initRecyclerView()
        binding.btnDone.setOnClickListener(SearchDeviceListClickListener(this, 1))
    }

    /** Opens manual Wi‑Fi input for [bean]; keeps the entered SSID/password unless cancelled and restarts activation. */
    private fun openWifiManualInputChoose(bean: ThingDisplayActiveBean){
        mSearchPresenter.updateCurrentItem(bean)
        ActivatorInputWifiManager.launchInputWifi(requireContext(), InputWifiParams().apply {
            openManualPage = true
            // Plug-and-play is set when the row supports MULT_MODE.
            plugPlay = bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
        }, object : InputWifiCallback {
            override fun wifiInfo(ssid: String?, pwd: String?, clickType: InputWifiClickTypeEnum) {
                hkLogi("wifiInfo ---- $ssid,$clickType")
                // mClickSkip is only ever set to true in this class, so one skip stays reported by
                // isClickSkip for the rest of the fragment's life.
                if (clickType == InputWifiClickTypeEnum.SKIP) {
                    mClickSkip = true
                }
                //添加判断，不为取消需要保留新的ssid,psd
                if (clickType != InputWifiClickTypeEnum.CANCEL){
                    mWifiName = ssid
                    mWifiPwd = pwd
                }
                mSearchPresenter.restartActiveAfterChooseWifi(clickType,ssid,pwd)
            }
        })
    }

    /**
     * Opens the Wi‑Fi picker with the given networks; refresh requests are handled by the presenter.
     * @param scanPlugDev plug & play flag passed to the Wi‑Fi UI.
     */
    override fun openWifiChoose(
        list: MutableList<WiFiScanResult>?,
        scanPlugDev: Boolean
    ) {
        ActivatorInputWifiManager.launchInputWifi(
            requireContext(),
            InputWifiParams().apply {
                // Skip is hidden and a network must be chosen. A null list is passed as an empty
                // list.
                showSkip = false
                matter = true
                matterWifiList = list ?: emptyList()
                configModeEnum = ConfigModeEnum.BLE_WIFI
                forceSelect = true
                plugPlay = scanPlugDev
            },
            object : InputWifiRefreshRequest {
                override fun request(type: String, callback: WifiRequestCallback) {
                    // The request type is ignored, and every refresh fetches the device SSID list
                    // through the presenter.
                    mSearchPresenter.fetchDeviceSsidListByRefresh(callback)
                }
            },
            object : InputWifiCallback {
                override fun wifiInfo(ssid: String?, pwd: String?, clickType: InputWifiClickTypeEnum) {
                    hkLogi("wifiInfo ---- $ssid,$clickType")
                    // In this picker every result, cancel included, overwrites the cached SSID and
                    // password before the presenter is called.
                    mWifiName = ssid
                    mWifiPwd = pwd
                    if (clickType == InputWifiClickTypeEnum.SKIP) {
                        mClickSkip = true
                    }
                    mSearchPresenter.restartActiveAfterChooseWifi(clickType, ssid, pwd)
                }
            }
        )
    }

    /** Starts a Bluetooth scan using the cached Wi‑Fi info and the bundle's `config_token` / `config_gwid` when present. */
    private fun startBluetoothScan() {
        mSearchViewModel.startScan(
            ThingActivatorScanBuilder().apply {
                setContext(requireActivity())
                // Null SSID, password, token or gateway id leave that builder field unset.
                mWifiName?.let {
                    setSSid(it)
                }
                mWifiPwd?.let {
                    setPwd(it)
                }
                arguments?.getString("config_token")?.let {
                    setToken(it)
                }
                arguments?.getString("config_gwid")?.let {
                    setGwId(it)
                }
                setScanTypeList(arrayListOf(ThingActivatorScanType.BLUETOOTH))
                setBlueScanDeviceTypeList(blueScanDefaultTypeList)
                // The scan timeout is 120 × 1000 = 120000 ms, which is two minutes.
                setMillisTimeOut(120 * 1000L)
            }
        )
    }

    /**
     * Asks the user to check the network cable before opening [BleWiredWifiChooseTypeActivity]; once answered, later calls open the page directly.
     */
    override fun chooseBleWiredConnectType() {
        //弹窗提示选择蓝牙有线wifi配网网络类型
        if (!isAlreadyShowWiredDialog) {
            ThingCommonDialog.Builder(requireContext())
                .setTitle(getString(R.string.network_cable_connect_check_dialog_title))
                .setPositiveButton(getString(R.string.continue_retry))
                .setNegativeButton(getString(R.string.cancel))
                .setOnButtonClickListener(object : IThingCommonDialog.OnClickListener {
                    override fun onClick(dialog: IThingCommonDialog, which: Int) {
                        // Button 0 opens the wired choose page, and button 1 resets the blue wired
                        // device state.
                        if (which == 0) {
                            BleWiredWifiChooseTypeActivity.openPage(activity)
                        }
                        if (which == 1) {
                            mSearchPresenter.resetBlueWiredDeviceStatus()
                        }
                        // Any button press marks the dialog as answered, so later calls open the
                        // choose page directly.
                        isAlreadyShowWiredDialog = true
                        dialog.dismiss()
                    }
                })
                .setDoubleButtonsOrientation(LinearLayout.HORIZONTAL)
                .setDialogType(1)
                .setShowCloseButton(false)
                .setDismissOnTouchOutside(false)
                .show()
        } else {
            BleWiredWifiChooseTypeActivity.openPage(activity)
        }
    }

    /** Fills a default error text for failed devices without one, then appends the device to the list. */
    override fun findDevice(bean: ThingDisplayActiveBean) {
        // findDevice can be called before initRecyclerView has run. In that case the device is
        // only logged and dropped.
        if (::mDeviceListAdapter.isInitialized) {
            if (bean.isFailure() && TextUtils.isEmpty(bean.errorMsg)) {
                //错误信息为空时的处理
                bean.errorMsg = failureDefaultDisplayTitle(bean.errorCode)
            }
            mDeviceListAdapter.addData(bean)
            // getAllData leaves out title rows and completed rows, so the threshold counts only
            // pending devices.
            if (getAllData().size >= 2 && !isAutoStartActiveAll) {
                mDeviceListAdapter.isShowAllActiveBtn(true)
            }
        } else {
            logError("mDeviceListAdapter -------- is not Initialized ")
        }
    }

    /**
     * Device rows of [SearchDeviceListAdapter] that are not complete, without title rows.
     */
    override fun getAllData(): List<ThingDisplayActiveBean> = mDeviceListAdapter.mDataList.filter {
        // Title rows and completed rows are excluded, so only real pending devices are counted.
        it.deviceState != ThingDeviceStateEnum.DEVICE_COMPLETE_STATE &&
                it.deviceItemType != DeviceItemType.NORMAL_TITLE_ITEM_TYPE &&
                it.deviceItemType != DeviceItemType.SUCCESS_TITLE_ITEM_TYPE
    }

    /**
     * Rows of [SearchDeviceListAdapter] that can be added or activated.
     */
    override fun getAllAvailableData(): List<ThingDisplayActiveBean> = mDeviceListAdapter.mDataList.filter {
        // A row counts as available when it is either addible or activatable.
        it.isAddible() || it.isActivatable()
    }

    /**
     * Returns the first [ThingDeviceActiveModeEnum] of the first activating Bluetooth device in the list, or null.
     */
    override fun getCurrentBlueToothActiveModeType(): ThingDeviceActiveModeEnum? {
        val activatingList = mDeviceListAdapter.mDataList.filter {
            //过滤有设备正在激活
            it.isActiving() && it.isBlueToothTypeDevice()
        }
        return if (activatingList.isEmpty()) {
            null
        } else {
            logInfo("getCurrentBlueToothActiveModeType --- ${activatingList.map{
                it.deviceName
            }.toList()}")
            // The first mode of the first activating Bluetooth row is used. Its
            // supprotActivatorTypeList must be non-empty, because indexing [0] throws otherwise.
            activatingList[0].scanDeviceBean.supprotActivatorTypeList[0]
        }
    }

    /** Successfully activated items in the adapter. */
    override fun getSuccessData(): List<ThingDisplayActiveBean> = mDeviceListAdapter.mDataList.filter {
        //过滤激活成功的设备
        it.isActiveSuccess()
    }

    /**
     * Reports the cancel for each row and returns the rows to the add state; see [SearchDeviceListPresenter.cancelActiveDevice].
     */
    override fun itemCancelEffect(beanList: List<ThingDisplayActiveBean>) {
        for (bean in beanList) {
            // One cancel event is reported per row before the rows return to the add state.
            ThingActivatorEventPointsUploadKit.getInstance()
                .clickCancelActive(mSearchViewModel.linkmode, bean.uniqueId)
        }
        mDeviceListAdapter.changeItemToState(beanList, ThingDeviceStateEnum.DEVICE_ADD_STATE)
    }

    /** Marks rows failed; while the list is computing its layout the update is posted to the list. */
    override fun itemFailureEffect(beanList: List<ThingDisplayActiveBean>) {
        //由于异步事件，这里判断view是否存在回调状态，异步回调如果延迟添加数据
        if (isRemoving || activity == null || activity?.isFinishing == true || activity?.isDestroyed == true ||
            !binding.rvDeviceList.isComputingLayout
        ) {
            mDeviceListAdapter.changeItemToState(beanList, ThingDeviceStateEnum.DEVICE_FAIL_STATE)
        } else {
            // While the RecyclerView is computing its layout, changing adapter data there is
            // rejected, so the update is posted to run after the layout pass.
            binding.rvDeviceList.post {
                logw("--- itemFailureEffect recyclerview post ---")
                mDeviceListAdapter.changeItemToState(beanList, ThingDeviceStateEnum.DEVICE_FAIL_STATE)
            }
        }
    }

    /** Refreshes one row to success and enables [ActivatorFragmentSearchDeviceListBinding.btnDone] if it was disabled. */
    override fun itemSuccessEffect(bean: ThingDisplayActiveBean) {
        mDeviceListAdapter.successItem(bean)
        // The done button becomes enabled on the first success and stays enabled for the later
        // ones.
        if (!binding.btnDone.isEnabled) {
            binding.btnDone.isEnabled = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivatorFragmentSearchDeviceListBinding.inflate(inflater, container, false)
        // The binding stays non-null only until onDestroyView clears it.
        return binding.root
    }

    /**
     * Forwards destroy to [SearchDeviceListPresenter.onDestroy] and nulls binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is torn down with the view. After _binding is cleared, the binding getter
        // throws.
        mSearchPresenter.onDestroy()
        _binding = null
    }

    /**
     * Wires system bar, list UI, arguments-based flow, and observers after the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSystemBar()
        // initView creates the adapter, which initData then fills. initData creates the presenter
        // that initObserver subscribes to, so these calls must stay in this order.
        initView()
        initData()
        initObserver()
    }

    /**
     * Opens Wi‑Fi input; on a blue wired device a cancel resets its status, otherwise activation restarts with the new Wi‑Fi.
     */
    override fun requestWifiInfo(plugPlay: Boolean, showSkip: Boolean, isBlueWiredDevice: Boolean) {
        ThingActivatorEventPointsUploadKit.getInstance().exposeWifiConnectPage(mSearchViewModel.linkmode)
        ActivatorInputWifiManager.launchInputWifi(
            requireContext(),
            InputWifiParams(
                plugPlay = plugPlay,
                showManualInput = plugPlay,
                showSkip = showSkip
            ),
            object : InputWifiCallback {
                override fun wifiInfo(ssid: String?, pwd: String?, clickType: InputWifiClickTypeEnum) {
                    mWifiName = ssid
                    mWifiPwd = pwd
                    if (clickType == InputWifiClickTypeEnum.SKIP) {
                        mClickSkip = true
                    }
                    // For a blue wired device, cancel resets its status and returns without
                    // restarting. The credentials above are already overwritten by then.
                    if (isBlueWiredDevice) {
                        if (clickType == InputWifiClickTypeEnum.CANCEL) {
                            mSearchPresenter.resetBlueWiredDeviceStatus()
                            return
                        }
                        mSearchPresenter.restartActiveBleWiredDevice(false)
                    } else {
                        mSearchPresenter.restartActiveNeedWifiDevice(ssid, pwd)
                    }
                }
            }
        )
    }

    /** Resets cached Wi‑Fi strings. */
    override fun resetWifiInfo() {
        // Credentials are cleared to "" rather than null. startBluetoothScan skips only null
        // values, so a later scan passes empty strings.
        mWifiName = ""
        mWifiPwd = ""
    }

    /**
     * Pauses [dev] and opens Wi‑Fi input again.
     * @param shouldAutoFetchSsid when true, the cached [wifiName] is prefilled.
     */
    override fun retryWiFiInput(
        dev: ThingDisplayActiveBean,
        wifiList: List<ThingActiveWifiInfoBean>?,
        shouldAutoFetchSsid: Boolean?
    ) {
        // The row is paused before the Wi‑Fi page opens, and restartActiveNeedWifiDevice starts it
        // again.
        val beans: ArrayList<ThingDisplayActiveBean> = arrayListOf(dev)
        itemPauseEffect(beans)
        // A null flag is treated as false, which leaves the SSID field empty.
        val nameProvider = if (shouldAutoFetchSsid == true) wifiName() else ""
        logd("InputWifiActivity retryWiFiInput:$nameProvider" + " , " + dev.isPlugPlay())
        ActivatorInputWifiManager.launchInputWifi(
            requireContext(),
            InputWifiParams(
                plugPlay = dev.isPlugPlay(),
                showManualInput = dev.isPlugPlay(),
                showEnterPair = true,
                devForReconfigWifi = wifiList,
                ssid = nameProvider
            ),
            object : InputWifiCallback {

                override fun wifiInfo(ssid: String?, pwd: String?, clickType: InputWifiClickTypeEnum) {
                    // Only non-empty values replace the cache, so an empty field keeps the
                    // credentials entered earlier.
                    if (!ssid.isNullOrEmpty()) {
                        mWifiName = ssid
                    }
                    if (!pwd.isNullOrEmpty()) {
                        mWifiPwd = pwd
                    }
                    if (clickType == InputWifiClickTypeEnum.SKIP) {
                        mClickSkip = true
                    }
                    mSearchPresenter.restartActiveNeedWifiDevice(ssid, pwd)
                }
            }
        )
    }

    /** Moves rows to the retry state. */
    override fun itemRetryEffect(beanList: List<ThingDisplayActiveBean>) {
        mDeviceListAdapter.changeItemToState(beanList, ThingDeviceStateEnum.DEVICE_RETRY_STATE)
    }

    /** Moves rows to the Wi‑Fi retry state. */
    override fun itemRetryWifiEffect(beanList: List<ThingDisplayActiveBean>) {
        mDeviceListAdapter.changeItemToState(beanList, ThingDeviceStateEnum.DEVICE_WIFI_RETRY_STATE)
    }

    /** Moves rows to the Wi‑Fi fetching state. */
    override fun itemWifiQueryEffect(beanList: List<ThingDisplayActiveBean>) {
        mDeviceListAdapter.changeItemToState(beanList, ThingDeviceStateEnum.DEVICE_FETCH_WIFI_STATE)
    }

    /** Moves rows to the pause state. */
    override fun itemPauseEffect(beanList: List<ThingDisplayActiveBean>) {
        mDeviceListAdapter.changeItemToState(beanList, ThingDeviceStateEnum.DEVICE_PAUSE_STATE)
    }

    /** Starts the progress of [beanList] with [cacheTime]. */
    override fun itemProcessEffect(beanList: List<ThingDisplayActiveBean>, cacheTime: Int) {
        mDeviceListAdapter.startItemProgress(beanList,cacheTime)
    }

    /** Shows initial spinner / processing state for [beanList]. */
    override fun itemStartEffect(beanList: List<ThingDisplayActiveBean>) {
        mDeviceListAdapter.changeItemToState(beanList, ThingDeviceStateEnum.DEVICE_PROCESS_STATE)
    }

    /** Updates the row of [bean] in the list. */
    override fun updateData(bean: ThingDisplayActiveBean) {
        mDeviceListAdapter.updateDeviceInfo(bean)
    }

    /** Current cached Wi‑Fi SSID; initialized from bundle `config_ssid` and may be updated after user picks a network. */
    override fun wifiName(): String? = mWifiName

    /** Current cached Wi‑Fi password; initialized from bundle and updated after Wi‑Fi input. */
    override fun wifiPassword(): String? = mWifiPwd

    /** Page name of this screen. */
    override fun getPageName(): String = "SearchDeviceListFragment"

    /** [ISearchDeviceListView.getToken]: bundle `config_token` string, or null without arguments. */
    override fun getToken(): String? = arguments?.getString("config_token", "")

    /** [ISearchDeviceListView.isClickSkip()]. */
    override fun isClickSkip(): Boolean = mClickSkip

    /** [ISearchDeviceListView.itemInfoEdit]: notifies the adapter that [bean]'s info changed. */
    override fun itemInfoEdit(bean: ThingDisplayActiveBean) {
        mDeviceListAdapter.itemInfoChanged(bean)
    }

    /**
     * RecyclerView [RecyclerView.ItemDecoration] that adds a fixed bottom offset of [mSpace] px.
     */
    public class SpaceItemDecoration(var mSpace: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every row gets the bottom gap, including the last one. The gap is 10 dp converted to
            // pixels in initRecyclerView.
            outRect.bottom = mSpace
        }
    }

    /**
     * Default failure text for an error code.
     */
    private fun failureDefaultDisplayTitle(value: String?): String {
        // A null or unrecognised code falls back to the timeout text.
        return when (value) {
            ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode -> globalString(R.string.thing_activator_wifi_password_error)
            ThingDeviceActiveErrorCode.NOT_FOUND_ROUTER.errorCode -> globalString(R.string.thing_activator_not_find_wifi)
            ThingDeviceActiveErrorCode.CANNOT_NOT_CONNECT_ROUTER.errorCode -> globalString(R.string.config_ble_wifi_connot_connect_router)
            "GUEST_NOT_SUPPORT_STRONG_BIND" -> globalString(R.string.thing_activator_pair_not_complete_account)
            "DEVICE_ALREADY_BIND" -> globalString(R.string.thing_activator_pair_bind_other)
            "device_double_scan_check_failure" -> globalString(R.string.thing_activator_pair_weak_signal)
            else -> globalString(R.string.thing_activator_add_device_timeout)
        }
    }
}
