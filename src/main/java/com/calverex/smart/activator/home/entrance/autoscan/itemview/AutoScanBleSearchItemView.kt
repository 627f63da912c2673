/*
 * Shows the devices found by a Bluetooth scan as a centered grid, with a rotating progress icon
 * while nothing has been found yet. A caller typically runs startAnimation to show the spinner and
 * hide the list, then feeds batches through notifyInsertData, which shows the list, reshapes the
 * grid for the batch size, hands the items to the adapter and stops the spinner. The grid shape
 * depends on a per-screen item limit that is computed once and cached, and unfindDevice hides the
 * whole view only when the scan produced nothing.
 */
package com.calverex.smart.activator.home.entrance.autoscan.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.home.entrance.autoscan.adapter.SearchedDevGridStyleAdapter
import com.calverex.smart.activator.home.entrance.autoscan.widget.NeverVerticalScrollGridLayoutManager
import com.calverex.smart.activator.ui.kit.adapter.GridItemDecoration
import com.calverex.smart.activator.ui.kit.utils.getScreenWidth

class AutoScanBleSearchItemView : AbsAutoScanItemView {

    /**
     * Spinner icon shown during the search and hidden once the first batch is inserted.
     */
    private lateinit var mProcessIv: ImageView

    private lateinit var mRecyclerView: RecyclerView

    private lateinit var mAdapter: SearchedDevGridStyleAdapter

    private var mRotateAnimation: Animation? = null

    /**
     * Cached result of oneScreenMaxItemCount; zero means not yet computed, and
     * calculateLayoutDirection reads this field directly, so the getter must have run first, as
     * initView does.
     */
    private var oneScreenDisplayMaxItemCount: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun initView() {
        mRecyclerView = mRootView.findViewById(R.id.rv_scan_dev_list)
        mProcessIv = mRootView.findViewById(R.id.ivSearchingBigIcon)
        // Reading oneScreenMaxItemCount here fills the cache that later layout decisions depend
        // on.
        mAdapter = SearchedDevGridStyleAdapter(context, oneScreenMaxItemCount)
        mRecyclerView.layoutManager =
            NeverVerticalScrollGridLayoutManager(context, 1).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        mRecyclerView.adapter = mAdapter
        // New items animate in over one second when the adapter inserts them.
        mRecyclerView.itemAnimator = DefaultItemAnimator().apply {
            addDuration = 1000
        }
        mRecyclerView.addItemDecoration(
            GridItemDecoration.Builder(context).apply {
                setHorizontalSpan(resources.getDimension(R.dimen.thing_dp_10))
                setVerticalSpan(resources.getDimension(R.dimen.thing_dp_10))
                setColorResource(R.color.thing_theme_color_b_activator)
            }.build()
        )
    }

    override fun getType(): AutoScanScanItemType = AutoScanScanItemType.BLUE_MULT_SEARCH_DEVICE_SUCCESS_ITEM

    override fun getLayout(): Int = R.layout.activator_auto_scan_ble_search_item

    fun setOnAddDeviceClickListener(invoke: (ThingActivatorScanDeviceBean) -> Unit) {
        mAdapter.setOnDevItemClickListener(invoke);
    }

    fun clearData() {
        mAdapter.clearData()
    }

    /**
     * Keeps already listed devices visible; the view is cleared and hidden only when the adapter
     * holds no items.
     */
    fun unfindDevice() {
        if (mAdapter.itemCount > 0) {
            return
        }
        clearData()
        visibility = View.GONE
    }

    fun startAnimation() {
        visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
        mProcessIv.visibility = View.VISIBLE
        // A still-running rotation is cancelled before a fresh one is loaded, so two animations
        // never compete on the icon.
        if (mRotateAnimation != null && !mRotateAnimation!!.hasEnded()) {
            mRotateAnimation!!.cancel()
        }
        mRotateAnimation = AnimationUtils.loadAnimation(
            context, R.anim.rorate_circle_progress
        )
        // Linear interpolation over 5000 ms gives a constant rotation speed.
        mRotateAnimation?.interpolator = LinearInterpolator()
        mRotateAnimation?.duration = 5000
        mProcessIv.startAnimation(mRotateAnimation)
    }

    fun stopAnimation() {
        // Once the spinner is hidden, later calls from notifyInsertData do nothing.
        if (mProcessIv.visibility == GONE) {
            return
        }

        if (mRotateAnimation != null && !mRotateAnimation!!.hasEnded()) {
            mRotateAnimation!!.cancel()
        }
        mProcessIv.clearAnimation()
        mProcessIv.visibility = GONE
    }

    fun notifyInsertData(list: List<ThingActivatorScanDeviceBean>) {
        // An empty batch leaves the spinner running and the list hidden.
        if (list.isEmpty()) {
            return
        }
        mRecyclerView.visibility = VISIBLE
        // The grid is reshaped from this batch's size, not from the adapter's total count, before
        // the items are inserted.
        update(list.size)
        try {
            mAdapter.insertItemData(list)
            // Runs only after a successful insert; if the adapter throws, the error is logged and
            // the spinner keeps turning.
            stopAnimation()
        } catch (e: IndexOutOfBoundsException) {
            loge("notifyInsertData IndexOutOfBoundsException : e.message = ${e.message} ,e.cause = ${e.stackTrace}")
        }
    }

    private val oneScreenMaxItemCount: Int
        get() {
            if (oneScreenDisplayMaxItemCount == 0) {
                // Example: a 1080 px screen with 48 px of total side margin and 120 dp equal to
                // 360 px gives 1032 / 360 = 2.87, truncated to 2 items per line, so the limit is 4
                // for two rows.
                val itemNumPerLine: Int = ((getScreenWidth(context) -
                    2 * context.resources.getDimension(R.dimen.thing_theme_dimen_p4)) /
                    ThingThemeUtil.dp2px(context, 120F)).toInt()
                oneScreenDisplayMaxItemCount = 2 * itemNumPerLine
            }
            return oneScreenDisplayMaxItemCount
        }

    /*
    * 为了列表整体垂直、水平居中，根据设备的数量动态计算列表的spanCount值和布局方向
    * */
    private fun calculateLayoutDirection(size: Int): Pair<Int, Int> {
        val spanCount: Int
        val direction: Int
        // With a limit of 4, three devices give 2 columns laid out vertically, while five devices
        // switch to 2 rows scrolling horizontally.
        if (size <= oneScreenDisplayMaxItemCount) {
            spanCount = oneScreenDisplayMaxItemCount / 2
            direction = RecyclerView.VERTICAL;
        } else {
            spanCount = 2
            direction = RecyclerView.HORIZONTAL
        }
        return spanCount to direction
    }

    /*解决切换布局GridLayoutManager（）子项没有重新measuring的问题*/
    fun update(size: Int) {
        logi("update size = $size")
        val create = calculateLayoutDirection(size)
        val spanCount: Int = create.first
        val direction: Int = create.second
        logi("spanCount = $spanCount, direction = $direction")
        val gridLayoutManager: NeverVerticalScrollGridLayoutManager =
            mRecyclerView.layoutManager as NeverVerticalScrollGridLayoutManager
        // Skips the change when span count and orientation already match, avoiding a needless
        // relayout.
        if (gridLayoutManager.spanCount == spanCount
            && gridLayoutManager.orientation == direction
        ) {
            return
        }
        gridLayoutManager.orientation = direction
        gridLayoutManager.spanCount = spanCount
        mRecyclerView.layoutManager = gridLayoutManager
    }

}
