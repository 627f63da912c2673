/*
 * Drives an auto-scan screen that searches for devices while showing a list of status entries for
 * Wi-Fi, Bluetooth and gateway setup above a search-result view. Start-up in onViewCreated picks
 * one of two result views depending on isSupportBleTemplate, starts a scan, registers observers
 * and builds the list. After that, the view model's searchingState and hardwareModuleState and the
 * shared AutoScanLiveData drive every list reload and result-view update. Two fragment-local flags
 * decide whether a Start state may begin a scan and whether a sticky-bar change is new. Taps on
 * entries and retry buttons go to AutoScanActionDispatcher for navigation, or back into the view
 * model to rescan.
 */
package com.calverex.smart.activator.home.entrance.autoscan.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.home.entrance.autoscan.action.AutoScanActionDispatcher
import com.calverex.smart.activator.home.entrance.autoscan.enums.AutoSearchState
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanBleSearchErrorUIDelegate
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanCommonTabUIDelegate
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanCommonTabViewHolder
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanFailureUIDelegate
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanSearchingTitleUIDelegate
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanTabBean
import com.calverex.smart.activator.home.entrance.autoscan.items.OnAutoScanFailureItemAction
import com.calverex.smart.activator.home.entrance.autoscan.items.StatusTextBean
import com.calverex.smart.activator.home.entrance.autoscan.itemview.AutoScanBleSearchItemView
import com.calverex.smart.activator.home.entrance.autoscan.itemview.AutoScanSearchResultItemView
import com.calverex.smart.activator.home.entrance.autoscan.viewmodel.AutoScanViewModel
import com.calverex.smart.activator.home.entrance.bean.AutoScanArgs
import com.calverex.smart.activator.home.entrance.bean.StickyBarState
import com.calverex.smart.activator.home.entrance.livedata.AutoScanLiveData
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.data.dataFetch.DataFetchManager
import com.calverex.smart.activator.ui.kit.enums.HardwareModuleState
import com.calverex.smart.activator.ui.kit.utils.AutoScanActivatorHelper
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.calverex.smart.activator.ui.kit.widgets.DialogBleTip
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.manager.RecyclerViewManager
import com.calverex.smart.uispec.list.plug.text.TextBean
import com.calverex.stencil.base.fragment.BaseFragment

class AutoScanFragment : BaseFragment() {

    /**
     * Created on the first "bluetooth_config" tap and reused after that; it is dropped in
     * onDestroyView, and in dispatchModuleState when an Available state arrives while it is
     * showing.
     */
    private var mBlePermissionDialog: DialogBleTip? = null
    /**
     * Scoped to the host activity, so the scan state outlives this fragment's view and is shared
     * with anything else in that activity that asks for the same view model.
     */
    private val mViewModel: AutoScanViewModel by activityViewModels()

    /**
     * Bound to requireActivity on first use, so it must not be touched before the fragment is
     * attached.
     */
    private val mActionDispatcher: AutoScanActionDispatcher by lazy {
        AutoScanActionDispatcher(requireActivity())
    }

    private var rvAutoScanConfigs: RecyclerView? = null
    private var mAutoScanSearchResultItemView: AutoScanSearchResultItemView? = null
    /**
     * Only one of these two result views is looked up in onViewCreated; the other stays null, so
     * every later safe call on it does nothing.
     */
    private var mBleSearchResultItemView: AutoScanBleSearchItemView? = null

    /**
     * Set in initView; reloadMenuList and refreshDeviceFindItem throw if they run before that.
     */
    private lateinit var mRecyclerViewManager: RecyclerViewManager

    /**
     * Set when a Finished state arrives and cleared by either retry button; while true, a Start
     * state does not begin a new scan.
     */
    private var isScanAlreadyFinish = false
    /**
     * Written after every searchingState change.
     */
    private var mPreviousScanState: AutoSearchState? = null
    /**
     * Last non-null sticky-bar state acted on, compared against each incoming one to filter
     * repeats.
     */
    private var mCurStickyBarState: StickyBarState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activator_auto_scan_fragment, container, false)
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view, and nulling it makes the next
        // "bluetooth_config" tap build a fresh dialog.
        mBlePermissionDialog?.dismiss()
        mBlePermissionDialog = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Acts only on request code 274 with a granted first result, reporting an Available state
        // with moduleType 101, which is the only module type dispatchModuleState handles.
        if (274 == requestCode
            && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            mViewModel.dispatchHardwareModuleUIState(HardwareModuleState.Available().apply {
                moduleType = 101
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // 如果当前只有一个网关，则更新下网关状态
        val curGwList = DataFetchManager.getCurrentGatewayList()
        // Requires exactly one gateway and that it is online; with two gateways, or one offline,
        // the stored gateway is left as it is.
        if (curGwList.size == 1 && curGwList.first().isOnline) {
            val gateway = DataFetchManager.getCurrentGatewayList().first()
            // Fields are changed in place on the current value without setting it again, so
            // AutoScanLiveData observers are not notified by this step; a null value is skipped.
            AutoScanLiveData.value?.apply {
                gwId = gateway.devId
                gwName = gateway.devName
            }
        }
        // True after returning from an activation flow: the flag is reset first so a later resume
        // does not rescan again, then a forced scan runs. Otherwise only the hardware state is
        // re-read, so leaving and returning alone does not restart the search.
        if (mViewModel.isActivatorBehaved()) {
            // 先重置状态
            mViewModel.resetActivatorBehaved()
            // 如果已保存 WiFi 密码，清除自动扫描保存的密码
            if (!TextUtils.isEmpty(ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD" + Wifi.getCurrentSsid()))) {
                ThingSecurityPreferenceGlobalUtil.set(StringBuilder()
                    .append("THING_AUTOSCAN_WIFI_PASSWD").append(Wifi.getCurrentSsid())
                    .toString(), "")
            }
            // 重新搜索设备
            mViewModel.startScan(requireActivity(), true)
            if (mViewModel.isSupportBleTemplate()) { // 开始播放扫描动画
                mBleSearchResultItemView?.startAnimation()
            }
        } else {
            val hardwareState = AutoScanActivatorHelper.obtainLocationState(requireContext())
            mViewModel.dispatchHardwareModuleUIState(hardwareState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvAutoScanConfigs = view.findViewById(R.id.rvAutoScanConfigs)
        // BLE template screens add devices through handleBleTemplateDevActivator with the tapped
        // item; the other layout only dispatches navigation. Both clear their result list right
        // after.
        if (mViewModel.isSupportBleTemplate()) {
            mBleSearchResultItemView =
                view.findViewById(R.id.bleScanSearchResultItemView)
            mBleSearchResultItemView?.setOnAddDeviceClickListener {
                mViewModel.handleBleTemplateDevActivator(requireActivity(), it)
                // 清除掉设备列表
                mBleSearchResultItemView?.clearData()
            }
        } else {
            mAutoScanSearchResultItemView =
                view.findViewById(R.id.autoScanSearchResultItemView)
            mAutoScanSearchResultItemView?.setOnAddDeviceClickListener {
                mViewModel.dispatchActivatorNavigation(requireActivity())
                // 清除掉设备列表
                mAutoScanSearchResultItemView?.clearData()
            }
        }
        // initObservers runs before initView creates mRecyclerViewManager. This works because
        // LiveData delivers to viewLifecycleOwner observers only once the view lifecycle is
        // started, which happens after onViewCreated returns.
        startAutoSearching()
        initObservers()
        initView()
    }

    private fun startAutoSearching() {
        // initialize is called before the first scan so the view model is ready when startScan
        // reads its state.
        mViewModel.initialize()
        mViewModel
            .startScan(
                requireActivity(),
                true)
    }

    private fun dispatchModuleState(moudleState: HardwareModuleState?) {
        when (moudleState) {
            // A null state, such as the LiveData's initial value, is ignored.
            null -> {}
            else -> {
                when (moudleState.moduleType) {
                    101 -> {
                        // The list is redrawn first, so the status entries reflect the new module
                        // state in both the Available and unavailable cases.
                        reloadMenuList()
                        when (moudleState) {
                            is HardwareModuleState.Available -> {
                                // A dialog that exists but is hidden is kept for reuse; only a
                                // showing one is dismissed and released.
                                mBlePermissionDialog?.let {
                                    if (it.isShowing) {
                                        it.dismiss()
                                        mBlePermissionDialog = null
                                    }
                                }
                                // 要开始搜索了
                                if (mViewModel.searchingState.value != AutoSearchState.Finished) {
                                    // Skipped once the search has reached Finished, so granting
                                    // access late does not restart a completed search.
                                    mViewModel.startScan(requireActivity())
                                }
                            }

                            else -> {
                                // 模块不可用，停止蓝牙搜索
                                mViewModel.stopBleScan()
                                // The dialog is left open but its contents are refreshed, so the
                                // user sees the unavailable state.
                                mBlePermissionDialog?.let {
                                    if (it.isShowing) {
                                        mBlePermissionDialog?.updateBlueState()
                                    }
                                }
                            }
                        }
                    }
                    else -> loge("dispatchModuleState, unknown behavior.")
                }
            }
        }
    }

    /**
     * Builds the item renderers handed to RecyclerViewManager.init; the BLE error delegate is
     * added only on BLE template screens, while the other three are always present.
     */
    private fun generateDelegate(): List<BaseUIDelegate<*, *>> {
        return ArrayList<BaseUIDelegate<*, *>>().apply {
            // 添加蓝牙失败 Delegate
            if (mViewModel.isSupportBleTemplate()) {
                add(
                    AutoScanBleSearchErrorUIDelegate(requireContext()).apply {
                        setItemActionClickListener(object : OnAutoScanFailureItemAction {
                            override fun onActionButtonClicked() {
                                // Clearing the flag before startScan lets the Start state that
                                // follows actually begin scanning, rather than being skipped as
                                // finished.
                                isScanAlreadyFinish = false
                                mViewModel.startScan(requireActivity(), true)
                                // 开始播放扫描动画
                                mBleSearchResultItemView?.startAnimation()
                            }

                            override fun onHelpTextClicked() {
                                mActionDispatcher.jumpSearchFailureUrl()
                            }
                        })
                    }
                )
            }
            // 添加过程标题 Delegate
            add(
                AutoScanSearchingTitleUIDelegate(
                    requireContext()
                ).apply {
                    setHighlightTextClickListener {
                        mActionDispatcher.jumpSearchHelpUrl()
                    }
                }
            )
            // 添加过程配置项Delegate
            add(
                AutoScanCommonTabUIDelegate(
                    requireContext()
                ).apply {
                    setHolderViewListener(::onTabHolderBound)
                    setOnTabClickListener(::onStatusTextClicked)
                }
            )
            // 添加失败提示 Delegate
            add(
                AutoScanFailureUIDelegate(
                    requireContext()
                ).apply {
                    setItemActionClickListener(object : OnAutoScanFailureItemAction {
                        override fun onActionButtonClicked() {
                            // Same retry as the BLE error delegate, without restarting an
                            // animation because the non-BLE result view has none.
                            mViewModel.startScan(requireActivity(), true)
                            isScanAlreadyFinish = false
                        }

                        override fun onHelpTextClicked() {
                            mActionDispatcher.jumpSearchFailureUrl()
                        }
                    })
                }
            )
        }
    }

    /**
     * Only StatusTextBean items carry a tag and status; any other TextBean tap is ignored, as are
     * unknown tags.
     */
    fun onStatusTextClicked(data: TextBean) {
        if (data !is StatusTextBean) {
            return
        }
        when (data.tag) {
            "wifi_config" -> {
                /**
                 * 自动配网中 wifi 配网副标题的逻辑：状态为 10 时跳转到系统WiFi设置界面，否则跳转到输入密码页
                 */
                when {
                    // Both a null status and any status other than 10 open Wi-Fi input; for
                    // example, status 3 goes to jumpWifiInput and status 10 goes to
                    // jumpSysWifiSetting. The click event is recorded afterward in all three
                    // cases.
                    data.status == null -> {
                        mActionDispatcher.jumpWifiInput()
                    }
                    data.status == 10 -> {
                        mActionDispatcher.jumpSysWifiSetting()
                    }
                    else -> {
                        mActionDispatcher.jumpWifiInput()
                    }
                }
                ThingActivatorEventPointsUploadKit.getInstance().clickAutoScanWifiConfig()
            }

            "bluetooth_config" -> {
                // updateBlueState is called after show so the dialog displays the current state
                // each time it is opened, including when it is reused.
                if (mBlePermissionDialog == null) {
                    mBlePermissionDialog = DialogBleTip(requireContext())
                }
                mBlePermissionDialog?.show()
                mBlePermissionDialog?.updateBlueState()
                ThingActivatorEventPointsUploadKit.getInstance().clickAutoScanBleConfig()
            }

            "gateway_config" -> {
                // A null status also opens the chooser, because null is not equal to 10.
                if (data.status != 10) {
                    mActionDispatcher.showChooseGatewayDialogAndNotify(requireContext())
                }
            }

            else -> {}
        }
    }

    private fun initObservers() {
        // Each module-state change, including those posted from onResume and
        // onRequestPermissionsResult, is routed through dispatchModuleState.
        mViewModel.hardwareModuleState.observe(viewLifecycleOwner) {
            logi("receive hardware module changed: $it")
            dispatchModuleState(it)
        }
        mViewModel.searchingState.observe(viewLifecycleOwner) { newState ->
            logi("auto scan status changed to: $newState", TAG)
            when (newState) {
                is AutoSearchState.Start -> {
                    // 如果扫描没有完成，则说明可以扫描
                    if (!isScanAlreadyFinish) {
                        // startScan is called here without the forced flag used on start-up and
                        // retries.
                        mViewModel.startScan(requireActivity())
                    }
                }

                is AutoSearchState.WaitForStart -> {
                    reloadMenuList()
                }

                is AutoSearchState.InProgress -> {
                    reloadMenuList()
                }

                is AutoSearchState.Success -> {
                    logd(
                        StringBuilder()
                            .append("search succeed, result: ")
                            .append(JSON.toJSONString(newState.result))
                            .toString()
                    )
                    // Success only refreshes the list and the found devices; it does not set
                    // isScanAlreadyFinish, which waits for Finished.
                    refreshDeviceFindItem()
                }

                is AutoSearchState.Finished -> {
                    isScanAlreadyFinish = true
                    // 绘制整个列表状态
                    reloadMenuList()
                    // unfindDevice goes to whichever result view this screen created, so the empty
                    // result is shown in the matching layout.
                    if (mViewModel.isSupportBleTemplate()) {
                        mBleSearchResultItemView?.unfindDevice()
                    } else {
                        mAutoScanSearchResultItemView?.unfindDevice()
                    }
                }

                is AutoSearchState.Failure -> {
                    // Error handling is left to the dispatcher, keyed by errorType; the list is
                    // not reloaded here.
                    mActionDispatcher.dispatchScanFailure(newState.errorType)
                }

                is AutoSearchState.Stop -> { // 扫描停止时，清除一次列表数据
                    if (mViewModel.isSupportBleTemplate()) {
                        mBleSearchResultItemView?.clearData()
                    } else {
                        mAutoScanSearchResultItemView?.clearData()
                    }
                }

                else -> logi("Auto scan status not be processed.")
            }
            mPreviousScanState = newState
        }

        AutoScanLiveData.observe(viewLifecycleOwner) {
            // A null value is ignored; behaveType then selects between a gateway change (0) and a
            // sticky-bar change (1).
            it ?: return@observe
            when (it.behaveType) {
                // 网关设置信息有变化，重新搜索设备
                0 -> {
                    // 网关信息合法的情况下，重新搜索
                    if (!checkForGwInfoLegitimacy(it)) {
                        // Both gwId and gwName must be non-null. A non-null but empty gwId passes
                        // this check and stops the gateway scan instead of starting one.
                        return@observe
                    }
                    logi("Gateway info changed: ${it.gwId}")
                    if (TextUtils.isEmpty(it.gwId)) {
                        mViewModel.stopGatewayScan()
                    } else {
                        mViewModel.startScan(requireActivity())
                    }
                    // 重新加载列表
                    reloadMenuList()
                }

                // 代表调整了 Sticky Bar 的状态，此时重新加载列表
                1 -> {
                    // Only a change to a non-null state is acted on. Every such state is recorded,
                    // and only Expanded reloads the list.
                    if (!isStickyBarStateChanged(it.stickyState)) {
                        // For example, a second Expanded in a row equals mCurStickyBarState and is
                        // ignored.
                        return@observe
                    }
                    mCurStickyBarState = it.stickyState
                    if (it.stickyState == StickyBarState.Expanded) {
                        logi(
                            StringBuilder().append("Sticky bar has been expanded by hand，")
                                .append(" state: ${mViewModel.searchingState.value}.")
                                .toString()
                        )
                        reloadMenuList()
                    }
                }

                else -> {
                    loge("Auto scan args changes, unknown behavior.")
                }
            }
        }
    }

    /**
     * Gw信息的正确性
     *
     * @param args 自动扫描参数
     * @return 是否合法
     */
    private fun checkForGwInfoLegitimacy(args: AutoScanArgs): Boolean =
        args.gwId != null && args.gwName != null

    /**
     * 检查 Sticky Bar 是否发生改变
     */
    private fun isStickyBarStateChanged(newState: StickyBarState?): Boolean =
        newState != null && mCurStickyBarState != newState

    /**
     * Must run after the result views are looked up, because the BLE animation starts at the end,
     * and before any reloadMenuList call.
     */
    private fun initView() {
        mRecyclerViewManager = RecyclerViewManager()
        mRecyclerViewManager.init(
            rvAutoScanConfigs,
            generateDelegate(),
            LinearLayoutManager(requireContext())
        )

        // Fills the list once with the same item build that reloadMenuList repeats on later state
        // changes.
        val items = mViewModel.getMenuItemList(requireContext())
        mRecyclerViewManager.updateDataNotify(
            mViewModel.convertToMenuUIBeans(items)
        )
        /**
         * 如果是 Ble 模版，此时开始播放扫描动画
         */
        if (mViewModel.isSupportBleTemplate()) {
            mBleSearchResultItemView?.startAnimation()
        }
    }

    private fun onTabHolderBound(holder: AutoScanCommonTabViewHolder, data: AutoScanTabBean) {
    }

    private fun refreshDeviceFindItem() {
        reloadMenuList()
        if (mViewModel.isSupportBleTemplate()) {
            // The BLE view receives the whole searched list through notifyInsertData, while the
            // other view gets it through notifyDataChanged; both read the current result from
            // getSearchedDeviceList.
            mBleSearchResultItemView?.notifyInsertData(mViewModel.getSearchedDeviceList())
        } else {
            mAutoScanSearchResultItemView?.notifyDataChanged(mViewModel.getSearchedDeviceList())
        }
    }

    /**
     * 更新一次列表数据
     */
    private fun reloadMenuList() {
        // Rebuilds every item from the view model's current state rather than patching single
        // rows; requireContext throws if the fragment is detached.
        val items = mViewModel.getMenuItemList(requireContext())
        mRecyclerViewManager.updateDataNotify(
            mViewModel.convertToMenuUIBeans(items)
        )
    }

    /**
     * Fixed name, the same text as TAG.
     */
    override fun getPageName(): String = "AutoScanFragment"

    companion object {
        /**
         * Passed as the tag to the searchingState log line.
         */
        private const val TAG = "AutoScanFragment"
    }
}
