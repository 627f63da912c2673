/*
 * Shows scanned devices as grid cells that pop in with a scale animation the first time each one
 * is bound. insertItemData appends only devices whose uniqueId is in neither mDataList nor
 * alreadyDisplayAnimationList, while onBindViewHolder adds a uniqueId to
 * alreadyDisplayAnimationList when its animation starts, so later rebinds skip the animation and
 * show the name at once. clearData empties both lists together, which lets the same devices be
 * added and animated again. Clicks are forwarded to the callback set through
 * setOnDevItemClickListener.
 */
package com.calverex.smart.activator.home.entrance.autoscan.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.ui.kit.viewutil.RippleView
import com.calverex.smart.widget.ThingSimpleDraweeView

class SearchedDevGridStyleAdapter(val context: Context, private val maxItemCount: Int) :
    RecyclerView.Adapter<SearchedDevGridStyleAdapter.SearchedDevViewHolder>() {

    companion object {
        const val ITEM_MARGIN = 10
        const val ITEM_WIDTH = 110
    }

    private var mDataList = mutableListOf<ThingActivatorScanDeviceBean>()

    /**
     * Holds the uniqueIds whose entry animation has already started; binding fills it, and
     * insertItemData rejects any id found in it.
     */
    internal var alreadyDisplayAnimationList = mutableListOf<String>()

    private var mItemClickListener: ((ThingActivatorScanDeviceBean) -> Unit)? = null

    class SearchedDevViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icDev: ThingSimpleDraweeView? = itemView.findViewById(R.id.iv_scan_dev_icon)
        var tvDevName: TextView? = itemView.findViewById(R.id.tv_scan_dev_name)
        var flIcon: FrameLayout? = itemView.findViewById(R.id.fl_icon)
        var rippleView: RippleView? = itemView.findViewById(R.id.rippleView)
    }

    /**
     * This notifies the RecyclerView with a full refresh. The next insertItemData finds the list empty and does
     * a full refresh.
     */
    fun clearData() {
        alreadyDisplayAnimationList.clear()
        mDataList.clear()
        notifyDataSetChanged()
    }

    fun insertItemData(list: List<ThingActivatorScanDeviceBean>) {
        // When the list is empty, a full refresh is issued before adding; the per-item insert
        // notifications below still follow for each new device.
        if (mDataList.isEmpty()) {
            notifyDataSetChanged()
        }
        list.forEach {
            val alreadyFound =
                alreadyDisplayAnimationList.contains(it.uniqueId)
            if (alreadyFound) {
                logi("same device found in alreadyDisplayAnimationList, ignore it")
                return@forEach
            }
            val itemFound = mDataList.firstOrNull { dItem ->
                TextUtils.equals(dItem.uniqueId, it.uniqueId)
            }
            if (itemFound != null) {
                logi("same device found in mDataList, ignore it")
                return@forEach
            }

            mDataList.add(it)

            // When the list grows to one past maxItemCount, that add triggers a full refresh
            // instead of an insert; for maxItemCount 6, the seventh device refreshes everything,
            // while the sixth and eighth use notifyItemInserted.
            if (mDataList.size == maxItemCount + 1) {
                notifyDataSetChanged()
            } else {
                notifyItemInserted(mDataList.size - 1)
            }
        }
    }

    override fun onBindViewHolder(
        holder: SearchedDevViewHolder, i: Int
    ) {

        val itemBean = mDataList[i]
        // Without an icon URL, devices supporting the LIGHTNING activation mode get one bundled
        // picture, and every other device gets the default BLE icon.
        if (itemBean.icon.isNullOrBlank()) {
            if (itemBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.LIGHTNING)) {
                holder.icDev?.setActualImageResource(R.drawable.config_bitmap)
            } else {
                holder.icDev?.setActualImageResource(R.drawable.config_popup_default_ble_icon)
            }
        } else {
            holder.icDev?.setImageURI(itemBean.icon)
        }

        holder.tvDevName?.apply {
            text = if (TextUtils.isEmpty(itemBean.name)) "New Device" else itemBean.name
            setLines(2)
        }

        // The listener captures the bean bound here and reads the callback at click time, so a
        // callback registered after binding is still used; the click is then reported to the
        // Sensors analytics helper.
        holder.itemView.setOnClickListener { view ->
            mItemClickListener?.invoke(itemBean)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        if (!alreadyDisplayAnimationList.contains(itemBean.uniqueId)) {
            // Scales from zero to 110 percent around the cell's centre over 1000 ms; the name
            // stays invisible until the animation ends.
            val displayAnimation =
                ScaleAnimation(0f, 1.1f, 0f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
            displayAnimation.duration = 1000
            displayAnimation.interpolator = AccelerateDecelerateInterpolator()
            displayAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {

                }

                override fun onAnimationEnd(p0: Animation?) {
                    holder.tvDevName?.visibility = View.VISIBLE
                    holder.rippleView?.visibility = View.VISIBLE
                }

                override fun onAnimationStart(p0: Animation?) {
                    holder.tvDevName?.visibility = View.INVISIBLE
                    // The id is recorded when the animation starts, not when it ends, so a rebind
                    // while the animation is still running takes the else branch below.
                    alreadyDisplayAnimationList.add(itemBean.uniqueId)
                }

            })
            holder.flIcon?.startAnimation(displayAnimation)
        } else {
            // Clearing any animation here matters because a recycled view may still carry one
            // started for another device.
            holder.flIcon?.clearAnimation()
            holder.rippleView?.visibility = View.VISIBLE
            holder.tvDevName?.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, i: Int
    ): SearchedDevViewHolder {
        return SearchedDevViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.activator_auto_scan_recycle_dev_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    fun setOnDevItemClickListener(callback: (ThingActivatorScanDeviceBean) -> Unit) {
        mItemClickListener = callback
    }
}
