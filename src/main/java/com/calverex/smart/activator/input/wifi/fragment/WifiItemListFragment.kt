/*
 * Shows a list of Wi‑Fi networks for the user to pick during device setup. A presenter chosen from
 * the activity-scoped view model's state decides where the list comes from and which buttons
 * appear. onViewCreated builds the presenter first, then sets up views from its flags, then wires
 * the listeners. Refreshes are posted to the view so the header and footer heights are measured
 * before the list height is worked out. Scan results come back through successCallback and
 * errorCallback, which resize the RecyclerView and bind the data, while the static click handlers
 * forward each action and then report the click to the analytics helper.
 */
package com.calverex.smart.activator.input.wifi.fragment

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.activator.input.wifi.adapter.WifiFreqListAdapter
import com.calverex.smart.activator.input.wifi.databinding.FragmentWifiFreqTypeListBinding
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.input.wifi.presenter.AbsWifiListDataOperator
import com.calverex.smart.activator.input.wifi.presenter.AbsWifiListDataOperator.WifiListItemBean
import com.calverex.smart.activator.input.wifi.presenter.ApHotSpotListPresenter
import com.calverex.smart.activator.input.wifi.presenter.FailureDeviceWIfiListPresenter
import com.calverex.smart.activator.input.wifi.presenter.MatterWifiListPresenter
import com.calverex.smart.activator.input.wifi.presenter.PreWifiListPresenter
import com.calverex.smart.activator.input.wifi.presenter.WifiFreqTypePresenter
import com.calverex.smart.activator.input.wifi.viewmodel.InputWifiHomeViewModel
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.extension.navigateAction
import com.calverex.smart.activator.ui.kit.utils.getScreenHeight
import com.calverex.smart.base.utils.ThingBarUtils

internal class WifiItemListFragment : Fragment() {

    /**
     * Assigned in onCreateView; the callbacks and height logic read it, so they must only run
     * while the view exists.
     */
    private lateinit var binding: FragmentWifiFreqTypeListBinding

    private val activityViewModel: InputWifiHomeViewModel by activityViewModels()

    private lateinit var mAdapter: WifiFreqListAdapter

    /**
     * Assigned only in initPresenter during onViewCreated; the click handlers, the adapter lambda
     * and onDestroyView all read it and throw if it was never set.
     */
    private lateinit var mPresenter: AbsWifiListDataOperator

    /**
     * Keeps the current title unless the presenter reports a non-empty finished title, then
     * resizes the list and hands it to the adapter through calculateRecyclerViewHeight. A null
     * list is treated as empty there.
     */
    private val successCallback = { list: List<WifiListItemBean?>? ->

        val title = mPresenter.refreshFinishTitleName()
        if (!title.isNullOrEmpty()) {
            binding.tvTitle.text = mPresenter.refreshFinishTitleName()
        }
        calculateRecyclerViewHeight(list)
    }
    /**
     * Replaces the title with the not-available message and clears the adapter, but does not
     * recompute the height, so the RecyclerView keeps its previous layout params.
     */
    private val errorCallback = { errorCode: String?, errorMsg: String? ->
        loge("startScanWithType onError ,errorCode = $errorCode, errorMsg:$errorMsg")
        binding.tvTitle.text = getString(R.string.activator_wifi_not_available_please_change)
        mAdapter.setDataList(emptyList())
    }

    companion object {

        /**
         * Leaves the whole input flow, reporting NOT_FIND_WIFI as the reason, instead of going
         * back one screen.
         */
        @JvmStatic
        @SensorsDataInstrumented
        fun onNotFindWifiClick(fragment: WifiItemListFragment, view: View) {
            ActivatorInputWifiManager.quit(fragment.requireActivity(), InputWifiClickTypeEnum.NOT_FIND_WIFI)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Behaves the same as onRightActionClick and the back key: pop one entry, or quit with
         * CANCEL at the root.
         */
        @JvmStatic
        @SensorsDataInstrumented
        fun onLeftActionClick(fragment: WifiItemListFragment, view: View) {
            fragment.onCloseClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * The presenter decides what manual input means for its mode; the fragment does nothing
         * else here.
         */
        @JvmStatic
        @SensorsDataInstrumented
        fun onManualInputClick(fragment: WifiItemListFragment, view: View) {
            fragment.mPresenter.onClickManualInput()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * The refresh analytics event is only sent when the list comes from WifiFreqTypePresenter;
         * the other presenters refresh without it.
         */
        @JvmStatic
        @SensorsDataInstrumented
        fun onRefreshWifiClick(fragment: WifiItemListFragment, view: View) {
            if (fragment.mPresenter is WifiFreqTypePresenter){
                ThingActivatorEventPointsUploadKit.getInstance().clickWifi24GDialogRefresh()
            }

            val animation =
                AnimationUtils.loadAnimation(fragment.context, R.anim.anim_config_wifi_progress)
            animation.interpolator = LinearInterpolator()
            // The scan starts in onAnimationStart, so the icon starts spinning as the request goes
            // out. The animation's end clears it without waiting for results, so the spin length
            // is not tied to how long the scan takes.
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    fragment.refreshWifiList()
                }

                override fun onAnimationEnd(animation: Animation?) {
                    view.clearAnimation()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            view.startAnimation(animation)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        @SensorsDataInstrumented
        fun onRightActionClick(fragment: WifiItemListFragment, view: View) {
            fragment.onCloseClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        @SensorsDataInstrumented
        fun onChooseOtherHotspotClick(fragment: WifiItemListFragment, view: View) {
            fragment.mPresenter.onClickChooseOtherHotspot()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        @SensorsDataInstrumented
        fun onTipNavigationClick(fragment: WifiItemListFragment, view: View) {
            // Walks up the parent chain. At each level it stops if the fragment is itself a
            // NavHostFragment, or if its parent manager's primary navigation fragment is one. If
            // the chain runs out, navController stays null, the safe call below skips navigation,
            // and the click is only tracked.
            var navController: NavController? = null
            var currentFragment: Fragment? = fragment
            while (currentFragment != null) {
                when (currentFragment) {
                    is NavHostFragment -> {
                        navController = currentFragment.navController
                        break
                    }
                    else -> {
                        val fragment = currentFragment.parentFragmentManager.primaryNavigationFragment
                        if (fragment is NavHostFragment) {
                            navController = fragment.navController
                            break
                        }
                        currentFragment = currentFragment.parentFragment
                    }
                }
            }

            navController?.navigateAction(R.id.action_ble_activator_tip)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Called through refreshData's view.post, so the binding's views already have measured
         * heights. With no preloaded data it starts a scan, whose callbacks size the list later.
         * Otherwise the preloaded data is sized and shown right away.
         */
        @JvmStatic
        fun onRefreshDataPosted(fragment: WifiItemListFragment) {
            if (fragment.mPresenter.getInitListData().isNullOrEmpty()){
                fragment.refreshWifiList()
            } else {
                fragment.calculateRecyclerViewHeight( fragment.mPresenter.getInitListData())
            }
        }
    }

    /**
     * Fits the list between the fixed header and footer. Rows are 64dp each, and the list is given
     * either their total height or whatever space remains, whichever is smaller.
     */
    private fun calculateRecyclerViewHeight(list: List<WifiListItemBean?>?) {
        logi("calculateRecyclerViewHeight itemCount = ${list?.size}")
        val size = list?.size ?: 0
        val margin = requireContext().resources.getDimension(R.dimen.thing_dp_16).toInt()
        val dp32 = requireContext().resources.getDimension(R.dimen.thing_dp_32).toInt()
        val screenHeight = requireContext().getScreenHeight() //  屏幕的高度
        val itemDimension = requireContext().resources.getDimension(R.dimen.thing_dp_64)

        // ThingBarUtils.getStatusBarHeight() is added to the 16dp margin so both are reserved
        // together.
        val statusBarHeight = ThingBarUtils.getStatusBarHeight() + margin //状态栏高度加 16dp 边距
        val itemTotalHeight = size * itemDimension
        /** 后续有新增底部按钮或者文本则重新修改bottomHeight的值 */
        val topHeight = binding.flToolbar.height + binding.tvTitle.height + binding.llSecondTitle.height
        val bottomHeight = binding.llMiddle.height + binding.tvNotFindWifi.height + binding.divideView.height
        logi("screenHeight = $screenHeight,topHeight = $topHeight, bottomHeight = $bottomHeight, statusBarHeight = $statusBarHeight")
        // Worked example in px: screen 2000, top 300, bottom 200, status bar plus margin 120, dp32
        // 96 leaves 1284. With no nav bar, 30dp (say 90) is taken off, giving 1194. Five 192px
        // rows (960) fit whole; eight rows (1536) are capped at 1194 and scroll.
        var residualHeight = screenHeight - topHeight - bottomHeight - statusBarHeight - dp32
        // A zero nav bar height reserves a fixed 30dp instead, so the list still stops short of
        // the screen's bottom edge.
        if (ThingBarUtils.getNavBarHeight()==0){
            residualHeight=  residualHeight-resources.getDimension(R.dimen.thing_dp_30).toInt()
        }else{
            residualHeight=  residualHeight-ThingBarUtils.getNavBarHeight()
        }
        logi("binding.divideView.height = ${binding.divideView.height},bili = ${binding.divideView.height/requireContext().resources.getDimension(R.dimen.thing_dp_24)}")
        logi("residualHeight = $residualHeight, itemTotalHeight = $itemTotalHeight")
        // 如果剩余高度大于列表内容高度则显示为内容完整高度，否则控件高度为剩余高度
        if (residualHeight > itemTotalHeight) {
            // These params replace the ones set in XML, so the 32dp bottom margin has to be set
            // again in both branches.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
               itemTotalHeight.toInt()
            )
            layoutParams.bottomMargin = dp32
            binding.recyclerview.layoutParams = layoutParams
        } else {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                residualHeight
            )
            layoutParams.bottomMargin = dp32
            binding.recyclerview.layoutParams = layoutParams
        }

        // The data is bound after resizing, so the adapter fills a RecyclerView that already has
        // its final height.
        mAdapter.setDataList(list)
    }

    /**
     * Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. Enabled
     * from the start, it makes the system back key act like the close icons.
     */
    private fun initBackPressed() {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onCloseClick()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    /**
     * Every control gets the same listener class with a distinct integer code. The toolbar icons
     * get theirs in onViewCreated, before the presenter exists.
     */
    private fun initListener() {
        binding.ivRefreshWifi.setOnClickListener(WifiItemListClickListener(this, 0))
        binding.llManualInput.setOnClickListener(WifiItemListClickListener(this, 1))

        binding.rlSkipWifi.setOnClickListener(WifiItemListClickListener(this, 2))

        binding.tvNotFindWifi.setOnClickListener(WifiItemListClickListener(this, 3))

        binding.tvChooseOtherHotspot.setOnClickListener(WifiItemListClickListener(this, 4))

        initBackPressed()
    }

    /**
     * The checks run in order: the pause state wins over Matter, and Matter wins over the config
     * mode. Only the AP and frequency-type presenters receive the callbacks at construction; every
     * presenter also gets them on each refreshWifiList call.
     */
    private fun initPresenter() {
        mPresenter = when {
            // 处于暂停配网态
            activityViewModel.isPauseState -> {
                FailureDeviceWIfiListPresenter(
                    requireContext(),
                    activityViewModel,
                    this@WifiItemListFragment
                )
            }
            // Matter
            activityViewModel.isMatter -> {
                // For Matter, forceSelectWifi switches to PreWifiListPresenter instead of the
                // Matter list presenter.
                if (activityViewModel.forceSelectWifi){
                    PreWifiListPresenter(
                        requireContext(),
                        activityViewModel,
                        this@WifiItemListFragment
                    )
                }else{
                    MatterWifiListPresenter(
                        requireContext(),
                        activityViewModel,
                        this@WifiItemListFragment
                    )
                }
            }
            // 非Matter
            else -> {
                when (activityViewModel.configModeEnum) {
                    // AP配网，使用AP配网下获取列表的流程
                    ConfigModeEnum.AP -> {
                        ApHotSpotListPresenter(
                            requireContext(),
                            activityViewModel,
                            this,
                            successCallback,
                            errorCallback
                        )
                    }
                    // 其他配网方式
                    else -> {
                        WifiFreqTypePresenter(
                            requireContext(),
                            activityViewModel,
                            this,
                            successCallback,
                            errorCallback
                        )
                    }
                }
            }
        }
    }

    private fun initRecyclerView() {
        // The item-click lambda reads mPresenter when the click happens, so it goes to the
        // presenter built in initPresenter.
        mAdapter = WifiFreqListAdapter(
            requireContext(),
            { data -> mPresenter.onClickWifiItem(data) },
        )

        binding.let {
            it.recyclerview.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
            it.recyclerview.adapter = mAdapter
        }
    }

    /**
     * Must run after initPresenter, since every visibility flag and the title come from the
     * presenter. refreshData comes last so the posted work sees the final visibilities when
     * measuring heights.
     */
    private fun initView() {
        binding.tvTitle.text = mPresenter.titleName()
        binding.let {
            it.ivRefreshWifi.visibility =
                if (mPresenter.refreshButtonVisible()) View.VISIBLE else View.GONE
            it.tvNotFindWifi.visibility =
                if (mPresenter.notFindMyWifiVisible()) View.VISIBLE else View.GONE
            it.rlSkipWifi.visibility =
                if (mPresenter.skipWifiInputVisible()) View.VISIBLE else View.GONE
            it.tvChooseOtherHotspot.visibility =
                if (mPresenter.chooseOtherHotSpotVisible()) View.VISIBLE else View.GONE
            it.llManualInput.visibility =
                if (mPresenter.manualInputVisiable()) View.VISIBLE else View.GONE
            it.leftActionIcon.visibility =
                if (mPresenter.toolBarLeftActionButtonVisible()) View.VISIBLE else View.GONE
        }

        initRecyclerView()
        refreshData()
    }

    private fun onCloseClick() {
        // No previous back stack entry means this screen is the root, so the whole input flow is
        // left with CANCEL instead of popping.
        if (findNavController().previousBackStackEntry != null) {
            findNavController().popBackStack()
        } else {
            ActivatorInputWifiManager.quit(requireActivity(), InputWifiClickTypeEnum.CANCEL)
        }
    }

    /**
     * Public so the static click and post handlers can call it; both fragment callbacks are passed
     * on every refresh.
     */
    fun refreshWifiList() {
        mPresenter.refreshWifiList(successCallback, errorCallback)
    }

    /**
     * The screen height changes on rotation, so the list height is recomputed after the next
     * layout. If the presenter has no preloaded data, this also starts a new scan.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWifiFreqTypeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is torn down with the view, not with the fragment, matching the
        // view-scoped binding and back callback.
        mPresenter.onDestory()
    }

    @SuppressLint
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView, called a few lines below, immediately replaces this with the presenter's
        // title.
        binding.tvTitle.text = getString(R.string.thing_detect_network_status)
        binding.leftActionIcon.setOnClickListener(WifiItemListClickListener(this, 5))
        binding.rightActionIcon.setOnClickListener(WifiItemListClickListener(this, 6))

        // The order matters: initView reads mPresenter, and initListener registers the back
        // callback against the view lifecycle that now exists.
        initPresenter()
        initView()
        initListener()
        // The exposure event is sent on every view creation, whatever the presenter type.
        ThingActivatorEventPointsUploadKit.getInstance().exposeWifi24GDialog()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Posting defers the work until after the next layout pass; if the fragment has no view, the
     * safe call skips it entirely.
     */
    private fun refreshData(){
        this.view?.post { onRefreshDataPosted(this) }
    }

    /**
     * These lifecycle overrides only forward visibility changes to the analytics helper after the
     * normal framework call.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
