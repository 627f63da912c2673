/*
 * Shows the list of devices found by an auto-scan, with a title and an add button. initView binds
 * the views and connects a horizontal RecyclerView to an AutoScanDevResultListAdapter.
 * notifyDataChanged passes non-empty results to the adapter and, when the view is hidden, shows it
 * with a grow-in animation. clearData and unfindDevice hide it again, and unfindDevice keeps the
 * view when results already exist. The add button only calls the callback set through
 * setOnAddDeviceClickListener.
 */
package com.calverex.smart.activator.home.entrance.autoscan.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.home.entrance.autoscan.adapter.AutoScanDevResultListAdapter
import com.calverex.smart.activator.home.entrance.autoscan.widget.NeverScrollLinearLayoutManager
import com.calverex.smart.activator.ui.kit.viewutil.AutoSizeTextView

class AutoScanSearchResultItemView : AbsAutoScanItemView {

    private lateinit var btnAction: RelativeLayout
    private lateinit var tvAction: AutoSizeTextView
    private lateinit var tvTitle: TextView
    private lateinit var rvDevice: RecyclerView

    private lateinit var mAdapter: AutoScanDevResultListAdapter
    /**
     * Stays null until setOnAddDeviceClickListener is called; until then, taps on the add button
     * do nothing.
     */
    private var onAddDeviceClickListener: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    override fun getLayout(): Int {
        return R.layout.activator_auto_scan_dev_result_item
    }

    override fun initView() {
        btnAction = mRootView.findViewById(R.id.rlAddDevice)
        tvAction = mRootView.findViewById(R.id.btnAdd)
        tvTitle = mRootView.findViewById(R.id.tvTitle)
        rvDevice = mRootView.findViewById(R.id.rvDevResult)
        mAdapter = AutoScanDevResultListAdapter(context)
        rvDevice.adapter = mAdapter
        rvDevice.layoutManager = NeverScrollLinearLayoutManager(rvDevice.context, RecyclerView.HORIZONTAL)
        tvAction.setOnClickListener {
            onAddDeviceClickListener?.invoke()
        }
    }

    override fun getType(): AutoScanScanItemType {
        return AutoScanScanItemType.SEARCH_DEVICE_SUCCESS_ITEM
    }

    private fun showAnimation() {
        // Scales from 0 to full size on both axes around the view's centre, so it grows outward
        // from the middle over 640 ms.
        val mScaleAnimation = ScaleAnimation(
            0f,
            1f,
            0f,
            1f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        mScaleAnimation.duration = 640
        this.startAnimation(mScaleAnimation)
    }

    fun setOnAddDeviceClickListener(invoke: () -> Unit) {
        this.onAddDeviceClickListener = invoke
    }

    /**
     * Hides the view, so the next non-empty notifyDataChanged shows it again and replays the
     * animation.
     */
    fun clearData() {
        mAdapter.clearData()
        this.visibility = View.GONE
        clearAnimation()
    }

    fun notifyDataChanged(list: List<ThingActivatorScanDeviceBean>?) {
        logi("notifyDataChanged list: $list")
        // A null or empty list changes nothing, and the items and visibility already shown stay as
        // they are.
        if (list.isNullOrEmpty()) return
        // The animation runs only when the view goes from GONE to VISIBLE, so later updates to a
        // visible list do not replay it.
        if (this.visibility == View.GONE) {
            this.visibility = View.VISIBLE
            showAnimation()
        }
        mAdapter.notifyDeviceChanged(list)
    }

    fun unfindDevice() {
        // Devices already in the adapter keep the view on screen; only an empty result list is
        // cleared and hidden.
        if (mAdapter.itemCount > 0) {
            return
        }
        clearData()
        this.visibility = View.GONE
    }
}
