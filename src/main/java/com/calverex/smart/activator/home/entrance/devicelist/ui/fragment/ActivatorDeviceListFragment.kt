/*
 * Shows a two-pane device category picker: a left list of level-1 categories and a right grid of
 * level-2 items, with a Bluetooth banner and tip dialog on top. In onActivityCreated the presenter
 * is created and queried, and the adapters are bound. The presenter answers through the
 * IDeviceTypeView callbacks, which refill the two lists the adapters hold by reference and then
 * notify them. A left click marks the item, centers it and asks the presenter for that group's
 * level-2 data; a right click is handed back to the presenter. Hardware module callbacks and
 * onResume keep the banner and the dialog in step with the current Bluetooth state.
 */
package com.calverex.smart.activator.home.entrance.devicelist.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.activator.core.kit.bean.ThingGuideInfoBean
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.home.entrance.bean.StickyBarState
import com.calverex.smart.activator.home.entrance.devicelist.contract.presenter.DeviceTypePresenter
import com.calverex.smart.activator.home.entrance.devicelist.contract.view.IDeviceTypeView
import com.calverex.smart.activator.home.entrance.devicelist.interfaces.IHandClickCallBack
import com.calverex.smart.activator.home.entrance.devicelist.ui.DeviceConfigGuideActivity
import com.calverex.smart.activator.home.entrance.devicelist.ui.adapter.ActivatorAllHandLeftAdapter
import com.calverex.smart.activator.home.entrance.devicelist.ui.adapter.ActivatorAllHandRightAdapter
import com.calverex.smart.activator.ui.kit.bean.GrideData
import com.calverex.smart.activator.ui.kit.enums.HardwareModuleState
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener
import com.calverex.smart.activator.ui.kit.monitor.HardwareModuleStateManager
import com.calverex.smart.activator.ui.kit.utils.ActivatorLargeScreenWrapper
import com.calverex.smart.activator.ui.kit.utils.ActivatorStateFromConstant
import com.calverex.smart.activator.ui.kit.utils.BluetoothUtils
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil
import com.calverex.smart.activator.ui.kit.widgets.DialogBleTip
import com.calverex.smart.common.ktx.dp
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.utils.BLEUtil
import com.calverex.smart.utils.ProgressUtil
import kotlin.math.roundToInt

class ActivatorDeviceListFragment : Fragment(), IHandClickCallBack, IDeviceTypeView {

    private var blueDialog: DialogBleTip? = null
    private var mPresenter: DeviceTypePresenter? = null
    private var handler: Handler = Handler()
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Holds the level-1 category codes; the left adapter keeps this same list, so it is refilled
     * in place and never reassigned after initData.
     */
    private lateinit var mLevel1Names: ArrayList<String>
    /**
     * Same list object as the right adapter's data; the grid's span lookup also reads it by
     * position, so both must see the same contents.
     */
    private lateinit var rightDataList: ArrayList<GrideData>
    private lateinit var activatorAllHandLeftAdapter: ActivatorAllHandLeftAdapter
    private lateinit var activatorAllHandRightAdapter: ActivatorAllHandRightAdapter

    private lateinit var rv_config_all_dms_rv_left: RecyclerView
    private lateinit var rv_config_all_dms_rv_right: RecyclerView
    private lateinit var fl_bluetooth: RelativeLayout
    /**
     * True between onResume and onPause, and set by setUserVisibleHint once the fragment is added;
     * showGuideSecond opens the guide only while it is true.
     */
    private var isFront = false
    private var mStickyBarState: StickyBarState = StickyBarState.Expanded

    /**
     * Reacts only to module type 101: it refreshes an open tip dialog and re-evaluates the
     * banner's visibility. Any other module type is ignored.
     */
    private val mBluetoothStateListener = object : HardwareModuleStateListener {
        override fun onHardwareModuleStateChanged(hardwareModuleState: HardwareModuleState) {
            when (hardwareModuleState.moduleType) {
                101 -> {
                    logd("onHardwareModuleStateChanged, bluetooth module: ${hardwareModuleState}")
                    checkBlueDialog()
                    updateBluetoothView()
                }
            }
        }
    }

    /**
     * Acts only while the dialog is on screen: it closes the dialog once BLE is supported and
     * enabled, otherwise it refreshes the state the dialog shows.
     */
    private fun checkBlueDialog() {
        if (blueDialog != null && blueDialog!!.isShowing()) {
            if (PermissionUtil.isBleSupported(requireActivity()) && BLEUtil.checkBLEEnabled(requireActivity())) {
                blueDialog!!.dismiss()
            } else {
                blueDialog!!.updateBlueState()
            }
        }
    }

    /**
     * Picks the grid's column count from the usable width divided by the item width. For example,
     * with a 400dp width and no full width, 400 - 107 = 293 is left for the grid, so 293 / 100 ≈
     * 2.93 rounds to 3 columns, and large 120dp items give 2.44, which rounds to 2. At full width,
     * 400 / 100 gives 4. coerceAtLeast(1) keeps at least one column on very narrow screens.
     */
    private fun generateRightGridView(isLargeItem: Boolean = false, isFullWidth: Boolean) {
        val ctx = requireView().context
        val width = ActivatorLargeScreenWrapper.getActivitySafeSize(ctx)[0]
        val unitWidth = (if (isLargeItem) 120.dp() else 100.dp()).toDouble()
        //右侧width,可以由width来决定
        val rightWidth = if (isFullWidth) width else (width - 107.dp())
        val spanCount = (rightWidth / unitWidth).roundToInt().coerceAtLeast(1)
        logi("spanCount = ${spanCount}")
        val manager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
        // Items with viewType 0 span the whole row and every other item takes one cell, so a
        // row-spanning item sits above its group of cells.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                //viewType 为 0 时占满一行
                return if (rightDataList[position].viewType == 0) {
                    spanCount
                } else {
                    1
                }
            }

        }
        manager.isSmoothScrollbarEnabled = true
        manager.isAutoMeasureEnabled = true
        rv_config_all_dms_rv_right.layoutManager = manager
        rv_config_all_dms_rv_right.setHasFixedSize(true)
    }

    /**
     * Must run after initData, because the adapters receive the lists created there. The lateinit
     * adapters exist only after this point, so the show callbacks must not reach them earlier.
     */
    private fun initAdapter() {
        val context = context
        activatorAllHandLeftAdapter = ActivatorAllHandLeftAdapter(context, mLevel1Names, this)
        rv_config_all_dms_rv_left.adapter = activatorAllHandLeftAdapter
        activatorAllHandRightAdapter = ActivatorAllHandRightAdapter(context, rightDataList, this)
        rv_config_all_dms_rv_right.adapter = activatorAllHandRightAdapter
    }

    private fun initData() {
        mPresenter = DeviceTypePresenter(requireActivity(), this)
        mLevel1Names = ArrayList()
        rightDataList = ArrayList()
        // Starts the query whose results come back through showCategoryLevel1 and
        // showCategoryLevel2.
        mPresenter!!.queryDefaultShowData()
        mPresenter?.judgeConfigGuideSecond()
        initBleObserve()
    }

    private fun initObserver() {
        HardwareModuleStateManager.initializeAndStart(requireContext())
        HardwareModuleStateManager.registerModuleStateCallback(mBluetoothStateListener)
    }

    private fun initWidget(view: View) {
        fl_bluetooth = view.findViewById(R.id.fl_bluetooth)
        rv_config_all_dms_rv_left = view.findViewById(R.id.rv_config_all_dms_rv_left)
        rv_config_all_dms_rv_right = view.findViewById(R.id.rv_config_all_dms_rv_right)
        linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.isAutoMeasureEnabled = true
        rv_config_all_dms_rv_left.layoutManager = linearLayoutManager
        rv_config_all_dms_rv_left.setHasFixedSize(true)

        fl_bluetooth.setOnClickListener {
            showBlueDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        updateBluetoothView()
    }

    //滚动到中间
    private fun moveToCenter(position: Int) {
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        // getChildAt takes an index among the attached children, so the adapter position is
        // shifted by the first visible position. For example, position 5 with item 3 first visible
        // gives child index 2. The clicked row is expected to be on screen; otherwise no child
        // exists at that index.
        val childAt = rv_config_all_dms_rv_left.getChildAt(position - firstVisibleItemPosition)
        val childTop = childAt.top
        val recyclerViewHeight = rv_config_all_dms_rv_left.height
        // Scrolling by the child's top minus half the list height puts that top edge at the
        // vertical middle. For example, a top of 400 in a list 1000 high scrolls by -100.
        val i = (childTop - recyclerViewHeight / 2)
        rv_config_all_dms_rv_left.smoothScrollBy(0, i)
    }

    /**
     * Creates the dialog lazily and reuses it on later clicks, then refreshes its Bluetooth state
     * whether or not it was already showing.
     */
    private fun showBlueDialog() {
        if (blueDialog == null) {
            blueDialog = DialogBleTip(requireActivity())
        }
        if (blueDialog != null && !blueDialog!!.isShowing()) {
            blueDialog!!.show()
        }
        blueDialog?.updateBlueState()
    }


    //错误提示语
    override fun getErrMsg(code: String?, error: String?) {
        // Any loading indicator is closed first so that the error tip is not hidden behind it.
        if (ProgressUtil.isShowLoading()) {
            ProgressUtil.hideLoading()
        }
        NetworkErrorHandler.showErrorTip(activity, code, error)
    }

    //  左侧点击
    override fun leftClick(position: Int) {
        // Marks the row before scrolling, and only then requests that category's level-2 data,
        // which arrives later in showCategoryLevel2.
        activatorAllHandLeftAdapter.setCheckedPosition(position)
        moveToCenter(position)
        mPresenter?.queryCategoryLevel2Data(position)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        initAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context).inflate(R.layout.activator_fragment_device_list, container, false)
    }

    /**
     * Removes the listener from the hardware monitor, drops pending handler messages, releases the
     * presenter and closes the dialog before the fragment goes away.
     */
    override fun onDestroy() {
        HardwareModuleStateManager.unregisterModuleStateCallback(mBluetoothStateListener)
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
        }
        if (mPresenter != null) {
            mPresenter!!.onDestroy()
        }
        blueDialog?.dismiss()
        super.onDestroy()
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        this.isFront = false
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        this.isFront = true
        checkBlueDialog()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidget(view)
        initObserver()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Before the fragment is added, only the tracking call runs: isFront is left unchanged and
        // the superclass is not told.
        if (!isAdded) {
            FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
            return
        }
        this.isFront = isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * The left list shows the category codes; the names list is read only to detect the single
     * "all_type" entry. A null code list leaves the left list and its visibility untouched, but
     * the grid is still configured.
     */
    override fun showCategoryLevel1(categoryCodeList: List<String>?, categoryNameList: List<String>?, regionCodes: List<Int>?, isLargeItem: Boolean, isFullWidth: Boolean) {
        if (categoryCodeList != null) {
            mLevel1Names.clear()
            mLevel1Names.addAll(categoryCodeList)
            when (mLevel1Names.size) {
                0 -> rv_config_all_dms_rv_left.visibility = View.GONE
                1 -> {
                    // A single category with region code 1 named "all_type" hides the left pane,
                    // since there is nothing to choose between.
                    val regionCode = regionCodes?.get(0)
                    val name = categoryNameList?.get(0)
                    if (regionCode == 1 && TextUtils.equals(name, "all_type")) {
                        rv_config_all_dms_rv_left.visibility = View.GONE
                    } else {
                        rv_config_all_dms_rv_left.visibility = View.VISIBLE
                        activatorAllHandLeftAdapter.notifyDataSetChanged()
                    }
                }
                else -> {
                    rv_config_all_dms_rv_left.visibility = View.VISIBLE
                    activatorAllHandLeftAdapter.notifyDataSetChanged()
                }
            }
        }

        activatorAllHandRightAdapter.setItemConfig(isLargeItem, isFullWidth)
        // The grid's full-width flag is worked out again from the same "all_type" and region 1
        // test, so the grid covers the whole width only in that case. The isFullWidth argument
        // goes only to the adapter.
        generateRightGridView(isLargeItem, isFullWidth = if (regionCodes?.getOrNull(0) == 1 && TextUtils.equals(categoryNameList?.getOrNull(0), "all_type")) true else false)
    }

    override fun showCategoryLevel2(data: List<GrideData>?) {
        // Replaces the contents in place so that the adapter and the span lookup keep sharing one
        // list. A null data list throws here.
        rightDataList.clear()
        rightDataList.addAll(data!!)
        activatorAllHandRightAdapter.notifyDataSetChanged()
    }

    override fun showGuideSecond(thingGuideInfoBean: ThingGuideInfoBean?) {
        // The guide opens only when there is an activity, the bean and its lead list are present,
        // and the fragment is in front; otherwise the reason is logged and nothing opens.
        if (this.activity == null || thingGuideInfoBean == null || thingGuideInfoBean.activatorLeadList == null || !isFront
        ) {
            logi(
                "${this.activity} , thingGuideInfoBean = $thingGuideInfoBean , isFront = $isFront",
                "deviceGuideDialog",
            )
            return
        }

        // The bean is handed over as a fastjson string in the "guide_data" extra.
        val beanStr = JSON.toJSONString(thingGuideInfoBean)
        val i = Intent(this.activity, DeviceConfigGuideActivity::class.java)
        i.putExtra("guide_data", beanStr)
        requireActivity().startActivity(i)
    }

    /**
     * The banner is visible only when auto-scan is not supported, Bluetooth is supported, and BLE
     * is either unavailable on the device or switched off. In every other case it is hidden.
     */
    fun updateBluetoothView() {
        with(ActivatorStateFromConstant){
            if (isSupportAutoScan()) {
                fl_bluetooth.visibility = View.GONE
            } else if (!isSupportBluetooth) {
                fl_bluetooth.visibility = View.GONE
            } else {
                if (!PermissionUtil.isBleSupported(requireActivity()) || !BluetoothUtils.isBluetoothEnabled()) {
                    fl_bluetooth.visibility = View.VISIBLE
                    // The raised elevation draws the banner above the sibling views it overlaps.
                    fl_bluetooth.elevation = 20f
                } else {
                    fl_bluetooth.visibility = View.GONE
                }
            }
        }
    }

    private fun initBleObserve() {
        HardwareModuleStateManager.registerModuleStateCallback(mBluetoothStateListener)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }
    companion object{
        const val TAG = "ActivatorDeviceListFragment"
    }

    /**
     * Passes the chosen third-level bean and its positions unchanged to the presenter, which
     * decides where to go next.
     */
    override fun rightClick(bean: CategoryLevelThirdBean?, groupPoistion: Int, childPosition: String?) {
        mPresenter?.gotoConfigTipsView(bean, groupPoistion, childPosition)
    }
}
