/*
 * Entry screen for adding devices: it hosts a manual device-list fragment and, when auto scan is
 * supported, an auto-scan fragment under a sticky top bar. onCreate runs in a fixed order: layout,
 * then initData (room id, event-bus registration, first location and Bluetooth checks), then
 * initObservers, then initView. Hardware module states from the view model raise or dismiss the
 * GPS guide, the location permission request and the Bluetooth tip. The shared field
 * curStickyBarState, fed by AutoScanLiveData, decides whether the top scan-result icon grows with
 * a device-count badge or shrinks away. onBackPressed and onDestroy stop auto scan, cancel
 * animations and release what initData and initObservers set up.
 */
package com.calverex.smart.activator.home.entrance.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.home.entrance.autoscan.enums.AutoSearchState
import com.calverex.smart.activator.home.entrance.autoscan.fragment.AutoScanFragment
import com.calverex.smart.activator.home.entrance.autoscan.viewmodel.AutoScanViewModel
import com.calverex.smart.activator.home.entrance.autoscan.widget.FindNewDeviceTipView
import com.calverex.smart.activator.home.entrance.bean.StickyBarState
import com.calverex.smart.activator.home.entrance.devicelist.ui.fragment.ActivatorDeviceListFragment
import com.calverex.smart.activator.home.entrance.livedata.AutoScanLiveData
import com.calverex.smart.activator.home.entrance.ui.HikScrollParentView
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.enums.HardwareModuleState
import com.calverex.smart.activator.ui.kit.eventbus.model.ActivityCloseEventModel
import com.calverex.smart.activator.ui.kit.monitor.HardwareModuleStateManager
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.activator.ui.kit.theme.getActivatorColor
import com.calverex.smart.activator.ui.kit.theme.isDarkActivatorColor
import com.calverex.smart.activator.ui.kit.utils.ActivatorStateFromConstant
import com.calverex.smart.activator.ui.kit.utils.AutoScanActivatorHelper
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil
import com.calverex.smart.activator.ui.kit.utils.getCommonServices
import com.calverex.smart.activator.ui.kit.widgets.DialogBleTip
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.permission.ui.callback.LimitTimeCallBack
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.CommonUtil
import com.calverex.stencil.base.activity.BaseActivity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The view fields are lateinit and assigned in initView, so any code that touches them must run
 * after onCreate has finished.
 */
class ActivatorHomeActivity : BaseActivity() {

    companion object {
        /**
         * Both the grow and the shrink animation of the scan-result icon run for 640 ms.
         */
        private const val DEFAULT_DURATION_ICON_ANIM: Long = 640

        private const val TAG = "ActivatorHomeActivity"
    }

    /**
     * Scoped to this activity through viewModels(), so it survives configuration changes, while
     * the fragments restored after recreation are not replaced.
     */
    private val mAutoScanViewModel: AutoScanViewModel by viewModels()

    /**
     * Both animations are built on first use and then reused; each is cancelled before it is
     * restarted.
     */
    private var mTopScanIconEnterInAnimation: Animation? = null

    private var mTopScanIconEnterOutAnimation: Animation? = null

    private lateinit var mIvTopScanDevIcon: ImageView

    private lateinit var mTvTopScanDevCount: TextView

    private lateinit var mRlTopScanResult: RelativeLayout

    private lateinit var mTopStickyLayout: HikScrollParentView

    private lateinit var mContainerManualDevList: FrameLayout

    private lateinit var mContainerAutoScan: FrameLayout

    private lateinit var mIvQrScan: ImageView

    private var mLocationGuideDialog: Dialog? = null

    private var blueDialog: DialogBleTip? = null

    private var newDeviceTipPopupWindow: FindNewDeviceTipView? = null

    /**
     * Last sticky state taken from AutoScanLiveData. It stays null until the first emission, so
     * updateTopSearchResultLayout hides the result layout until Collapsed arrives.
     */
    private var curStickyBarState: StickyBarState? = null

    /**
     * Set by the tip view's callback. Once true, showFindNewDeviceTip returns early for the rest
     * of this activity's life.
     */
    private var isClickNoMoreShowTip = false

    /**
     * Lets onResume skip its refresh once, on the resume that directly follows onCreate.
     */
    private val mFirstLoading = AtomicBoolean(true)

    private fun cancelAnimations() {
        mTopScanIconEnterInAnimation?.cancel()
        mTopScanIconEnterOutAnimation?.cancel()
    }

    override fun getPageName(): String {
        return "ActivatorHomeActivity"
    }

    /**
     * Expands the sticky top view and reports whether the view model currently holds any searched
     * devices.
     */
    fun onScanResultIconClick(view: View) {
            AutoScanLiveData.notifyStickyBarState(StickyBarState.Expanded)
            mTopStickyLayout.setTopViewVisable(true)
            ThingActivatorEventPointsUploadKit.getInstance().clickAutoScanIcon(mAutoScanViewModel.getSearchedDeviceList().size != 0)
    }

    fun onFindNewDeviceTipClick(view: View) = mAutoScanViewModel.dispatchActivatorNavigation(this)

    /**
     * Only Available is handled here. Showing the Bluetooth tip happens in showBlueDialog, which
     * initData calls.
     */
    private fun handleBlueChanged(state: HardwareModuleState) {
        when(state){
            is HardwareModuleState.Available -> {
                // 蓝牙可用，如果提示框显示中则隐藏
                blueDialog?.apply {
                    if (isShowing) {
                        dismiss()
                        // The reference is cleared only when the dialog was showing, so
                        // showBlueDialog builds a new tip next time.
                        blueDialog = null
                    }
                }
            }
            else ->{}
        }
    }

    private fun handleLocationChanged(locationState: HardwareModuleState) {
        when (locationState) {
            is HardwareModuleState.Closed -> {
                // 位置开关 关闭，展示位置开关引导
                showGuideOpenGpsDialog()
            }

            is HardwareModuleState.Unavailable -> {
                // Unavailable states with any other error code trigger no UI.
                if (locationState.errorCode == 11) {
                    // 位置权限未授予，需要一次申请
                    showLocationRequestDialog()
                }
            }
            is HardwareModuleState.Available -> {
                mLocationGuideDialog?.apply {
                    if (isShowing) {
                        dismiss()
                        // Clearing the reference lets showGuideOpenGpsDialog create a new dialog
                        // later instead of reusing a dismissed one.
                        mLocationGuideDialog = null
                    }
                }
            }
            else ->{
            }
        }
    }

    /**
     * Shrinks the icon from full size to zero around its centre. The count badge is hidden at once
     * rather than when the animation ends.
     */
    private fun hideSearchIconAnim() {
        mTvTopScanDevCount.visibility = View.GONE
        if (null == mTopScanIconEnterOutAnimation) {
            mTopScanIconEnterOutAnimation = ScaleAnimation(
                1f, 0f,
                1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        } else {
            mTopScanIconEnterOutAnimation?.cancel()
        }
        //由大到小的动画
        mTopScanIconEnterOutAnimation?.let {
            it.duration = DEFAULT_DURATION_ICON_ANIM
            // 设置保持动画最后的状态
            it.fillAfter = true
            mIvTopScanDevIcon.startAnimation(it)
        }
    }

    private fun initData() {
        intent.apply {
            // A missing extra resets the global room id to 0, so a value left from an earlier
            // launch is not carried over.
            if (hasExtra("roomId")) {
                val roomId = getLongExtra("roomId", 0)
                ActivatorContext.mCurrentRoomId = roomId
                logd("Home roomId:$roomId")
            } else {
                ActivatorContext.mCurrentRoomId = 0
                logd("Home roomId:0 reset")
            }
        }

        // Paired with the unregister call in onDestroy; close events reach onEvent.
        ThingSmartSdk.getEventBus().register(this)

        getCommonServices(ActivatorHomeActivityInitData1())

        // Location is checked first. The Bluetooth tip is considered only when location is
        // Available, and it is shown when BLE is unsupported or not enabled.
        val locationState = AutoScanActivatorHelper.obtainLocationState(this)
        handleLocationChanged(locationState)

        if (locationState is HardwareModuleState.Available && (!PermissionUtil.isBleSupported(this) || !PermissionUtil.checkBLEEnabled(
                this
            ))
        ) {
            showBlueDialog()
        }
    }

    private fun initObservers() {
        // Started here and stopped through HardwareModuleStateManager.onDestroy in onDestroy.
        HardwareModuleStateManager.initializeAndStart(this)

        // initObservers runs before initView. These callbacks touch the lateinit views, which
        // relies on LiveData delivering values only once the activity is started.
        mAutoScanViewModel.hardwareModuleState.observe(this) { state ->
            state?.let {
                // Module types other than the two handled here are ignored.
                when (it.moduleType) {
                    // 位置模块
                    100 -> {
                        handleLocationChanged(it)
                    }
                    // 蓝牙模块
                    101 -> {
                        handleBlueChanged(it)
                    }
                }
            }
        }

        if (ActivatorStateFromConstant.isSupportAutoScan()) {
            mAutoScanViewModel.searchingState.observe(this) {
                logi("AutoScanLiveData observe searchingState: $it , curStickyBarState: $curStickyBarState")
                // A finished search animates the icon and shows the tip only while the bar is
                // collapsed; in the expanded state the results are already visible.
                if (it is AutoSearchState.Success && curStickyBarState == StickyBarState.Collapsed) {
                    showSearchIconAnim()
                    showFindNewDeviceTip(mIvTopScanDevIcon)
                }
            }

            AutoScanLiveData.observe(this) {
                it?.let {
                    it.stickyState?.let { stickyBarState ->
                        if (curStickyBarState != stickyBarState) {
                            logi("AutoScanLiveData observe stickyState: $stickyBarState")
                            curStickyBarState = stickyBarState

                            if (curStickyBarState == StickyBarState.Collapsed) {
                                showSearchIconAnim()
                            } else if (curStickyBarState == StickyBarState.Expanded) {
                                dismissFindNewDeviceTip()
                                hideSearchIconAnim()
                            }
                        }
                    }
                }
            }
        }

        // hide the find-new-device tip
        mAutoScanViewModel.autoScanTipViewVisibleLiveData.observe(this) { visible ->
            dismissFindNewDeviceTip()
        }

    }

    /**
     * Binds the views, adds the manual list fragment, hides the QR scan button when camera
     * scanning is not supported, then applies the auto-scan configuration.
     */
    private fun initView(savedInstanceState: Bundle?) {
        mIvQrScan = findViewById(R.id.iv_scan)
        mRlTopScanResult = findViewById(R.id.rl_scan_result)
        mIvTopScanDevIcon = findViewById(R.id.iv_scan_result)
        mTvTopScanDevCount = findViewById(R.id.tv_scan_result_num)
        mTopStickyLayout = findViewById(R.id.styContent)
        mContainerManualDevList = findViewById(R.id.rlManualConfig)
        mContainerAutoScan = findViewById(R.id.rlAutoConfig)

        mIvTopScanDevIcon.setOnClickListener(ActivatorHomeClickListener(this, 1))

        mIvQrScan.visibility = if (ActivatorStateFromConstant.isSupportCameraScan()) View.VISIBLE else View.GONE

        // After recreation the FragmentManager restores its fragments itself; replacing again
        // would discard that restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.rlManualConfig, ActivatorDeviceListFragment())
                .commit()
        }

        // 按配置项加载相关页面
        loadViewByConfigs(savedInstanceState)
    }

    private fun loadViewByConfigs(savedInstanceState: Bundle?) {
        val isSupportAutoScan = ActivatorStateFromConstant.isSupportAutoScan()
        if (isSupportAutoScan) {
            mContainerAutoScan.visibility = View.VISIBLE
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.rlAutoConfig, AutoScanFragment())
                    .commit()
            }

            // Top-view visibility changes are turned into sticky states here, and they return
            // through the AutoScanLiveData observer in initObservers.
            mTopStickyLayout.setOnViewStatusListener(object :
                HikScrollParentView.OnViewStatusListener {
                override fun onVisiableChanged(isTopViewVisible: Boolean) {
                    AutoScanLiveData.notifyStickyBarState(if (isTopViewVisible) StickyBarState.Expanded else StickyBarState.Collapsed)
                }

                override fun onScrollStatusChanged(isScrolling: Boolean) {
                    // While scrolling, the tip window fades to alpha 0.2 and returns to 1 when
                    // scrolling stops.
                    notifyFindDeviceTipWindowChanged(isScrolling)
                }
            })
        } else {
            // Without auto scan, the fragment container and the scan-result layout are both
            // hidden.
            mContainerAutoScan.visibility = View.GONE
            mRlTopScanResult.visibility = View.GONE
        }

        mIvTopScanDevIcon.visibility =
            if (isSupportAutoScan) View.VISIBLE else View.GONE

    }

    /**
     * Reuses one tip dialog, shows it only if it is hidden, and refreshes its Bluetooth state in
     * both cases.
     */
    private fun showBlueDialog() {
        if (blueDialog == null) {
            blueDialog = DialogBleTip(this)
        }
        blueDialog?.apply {
            if (!isShowing) {
                show()
            }
        }
        blueDialog?.updateBlueState()
    }

    private fun showFindNewDeviceTip(view: View) {

        // The window and its click listener are built once and kept for later calls.
        if (newDeviceTipPopupWindow == null) {
            newDeviceTipPopupWindow = FindNewDeviceTipView(this) {
                isClickNoMoreShowTip = true
            }
            newDeviceTipPopupWindow?.setOnClickListener(ActivatorHomeClickListener(this, 0))
        }
        // Checked after creation, so the window object exists even when showing is suppressed.
        if (isClickNoMoreShowTip) return
        newDeviceTipPopupWindow?.let { window ->
            val rootView: View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            window.show(view, rootView)
        }
    }

    private fun showGuideOpenGpsDialog() {
        // Returns early so a second GPS guide is never stacked on a visible one.
        if (mLocationGuideDialog?.isShowing == true) return
        mLocationGuideDialog = FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            getString(R.string.thing_simple_confirm_title),
            getString(R.string.open_gps_tip),
            getString(R.string.setup),
            getString(R.string.thing_cancel),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    // 跳转GPS设置界面
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                }

                override fun onCancelClick() {}
            })
    }

    private fun showLocationRequestDialog() {
        // Closes the GPS guide first so it does not sit over the permission request.
        if (mLocationGuideDialog?.isShowing == true) {
            mLocationGuideDialog?.dismiss()
        }
        PermissionUtil.requestLocationAndBluePermission(
            this,
            TAG,
            false,
            object : PermissionUIListener {
                override fun onPermissionOriginResult(permissions: Array<out String>, grantResults: IntArray) {

                }

                override fun onGranted(permissions: MutableList<String>, isAlwayDenied: Boolean) {

                }

                override fun onDenied(permissions: MutableList<String>) {

                }
            },
            ActivatorHomeActivityShowLocationRequestDialog2(),
            LimitTimeCallBack { hit -> logi("location permission request time limit hit: $hit") }
        )
    }

    /**
     * Makes the result layout and the icon visible, then scales the icon from 1 to 1.3 around its
     * centre with ease-in-out timing. There is no fillAfter, so the icon returns to normal size
     * and the badge is updated when the animation ends.
     */
    private fun showSearchIconAnim() {
        mRlTopScanResult.visibility = View.VISIBLE
        mIvTopScanDevIcon.visibility = View.VISIBLE

        if (null == mTopScanIconEnterInAnimation) {
            mTopScanIconEnterInAnimation = ScaleAnimation(
                1f, 1.3f,
                1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        } else {
            mTopScanIconEnterInAnimation?.cancel()
        }
        //由小变到大的动画
        mTopScanIconEnterInAnimation?.let {
            it.duration = DEFAULT_DURATION_ICON_ANIM
            it.interpolator = AccelerateDecelerateInterpolator()
            // The listener is set again on every call, replacing the previous one on the reused
            // animation.
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    updateTopSearchResultLayout()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            mIvTopScanDevIcon.startAnimation(it)
        }
    }

    /**
     * Runs 640 ms after the grow animation starts and again on resume, so it checks the state
     * again: if the bar has expanded meanwhile, the result layout is hidden instead.
     */
    private fun updateTopSearchResultLayout() {

        if (curStickyBarState != StickyBarState.Collapsed) {
            mRlTopScanResult.visibility = View.GONE
            return
        }

        val deviceListSize = mAutoScanViewModel.getSearchedDeviceList().size
        ThingActivatorEventPointsUploadKit.getInstance().exposeAutoScanIcon(deviceListSize != 0)
        // Count 0 hides the badge, 150 shows "99+" in the 9 dp size, and 42 shows "42" in the
        // theme t1 size.
        if (deviceListSize == 0) {
            mTvTopScanDevCount.visibility = View.GONE
        } else if (deviceListSize > 99) {
            mTvTopScanDevCount.visibility = View.VISIBLE
            mTvTopScanDevCount.text = "99+"
            mTvTopScanDevCount.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mTvTopScanDevCount.resources.getDimensionPixelSize(R.dimen.thing_dp_9)
                    .toFloat()
            )
        } else {
            mTvTopScanDevCount.visibility = View.VISIBLE
            mTvTopScanDevCount.text = deviceListSize.toString()
            mTvTopScanDevCount.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mTvTopScanDevCount.resources.getDimensionPixelSize(R.dimen.thing_theme_dimen_t1)
                    .toFloat()
            )
        }
    }

    override fun initSystemBarColor() {
        CommonUtil.initSystemBarColor(this, getActivatorColor(), true, !isDarkActivatorColor())
    }

    /**
     * Stops auto scan and the icon animations and resets the room id, as initData does when no
     * room id is passed.
     */
    override fun onBackPressed() {
        mAutoScanViewModel.closeAutoScan()
        cancelAnimations()
        ActivatorContext.mCurrentRoomId = 0
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activator_avtivity_entrance)
        initData()
        initObservers()
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        // Reverses what initData and initObservers set up: dialog, event-bus registration, auto
        // scan, animations and the module-state manager.
        blueDialog?.dismiss()
        ThingSmartSdk.getEventBus().unregister(this)
        mAutoScanViewModel.closeAutoScan()
        cancelAnimations()
        HardwareModuleStateManager.onDestroy()
        super.onDestroy()
    }

    fun onEvent(eventModel: ActivityCloseEventModel?) {
        if (eventModel != null) {
            val actionList = eventModel.actionList
            // Because && binds tighter than ||, this finishes when the action list contains
            // "activity_all_dms" or when the type equals "close_all". TextUtils.equals accepts a
            // null type.
            if (actionList != null && actionList.contains("activity_all_dms") || TextUtils.equals(
                    eventModel.type, "close_all"
                )
            ) {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // compareAndSet is true only once, so the first resume after onCreate skips the badge
        // refresh and permission recheck that initData and the observers already cover.
        if (mFirstLoading.compareAndSet(true, false)) return
        updateTopSearchResultLayout()
        mAutoScanViewModel.checkPermissionAndModuleState(this)
    }

    @Suppress("UNUSED_PARAMETER")
    fun openCameraScan(view: View?) {
        ThingActivatorEventPointsUploadKit.getInstance().eventEntryTypeUpload("scan")
        RouterOperator.openScanQrCode(this)
        // Scanning is stopped before leaving for the QR scanner.
        mAutoScanViewModel.stopBeforeGoActivator()
    }

    @Suppress("UNUSED_PARAMETER")
    fun goBack(view: View?) {
        // Goes through onBackPressed so auto scan, the animations and the room id are cleaned up
        // the same way as with the system back key.
        onBackPressed()
    }

    private fun dismissFindNewDeviceTip() {
        newDeviceTipPopupWindow?.dismiss()
    }

    private fun notifyFindDeviceTipWindowChanged(isScrolling: Boolean) {
        // Only the alpha changes; the window stays shown and keeps its position while the content
        // scrolls.
        newDeviceTipPopupWindow?.alpha = if(isScrolling) 0.2f else 1f
    }


}
