/*
 * Feeds a RecyclerView with a single row of scanned-device icons whose length is fixed once, at
 * construction, from the screen width. Callers replace the whole list through notifyDeviceChanged
 * or empty it with clearData, and both force a full refresh. When more devices exist than fit,
 * getItemViewType turns the last visible slot into a text cell, and onCreateViewHolder and
 * onBindViewHolder branch on that type.
 */
package com.calverex.smart.activator.home.entrance.autoscan.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.ui.kit.utils.getScreenWidth

class AutoScanDevResultListAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_TYPE_ICON = 12
        private const val ITEM_TYPE_TEXT = 13
    }

    private var dataList: List<ThingActivatorScanDeviceBean> = emptyList()

    /**
     * Computed only once, in init, so a later change of screen width is not picked up by this
     * adapter instance.
     */
    private val singleLineLimit: Int

    init {
        singleLineLimit = measureDisplayLimitSize(context)
    }

    /**
     * Number of device icons that fit on a single line.
     */
    private fun measureDisplayLimitSize(context: Context): Int {
        val screenWidth = getScreenWidth(context).toFloat()
        val paddingWidth = context.resources.getDimension(R.dimen.thing_dp_148)
        val itemWidth = context.resources.getDimension(R.dimen.thing_dp_32)
        val itemMargin = context.resources.getDimension(R.dimen.thing_dp_8)
        // The quotient is truncated by toInt; for example, a 1080 px screen with 400 px of padding
        // and 120 px per item plus margin gives 680 / 120 = 5.67, which is five slots.
        val limitSize = ((screenWidth - paddingWidth) / (itemMargin + itemWidth)).toInt()
        logi("measureDisplayLimitSize = " + limitSize)
        return limitSize
    }

    fun clearData() {
        dataList = emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Same as min(dataList.size, singleLineLimit): with a limit of 5, eight devices still
        // yield five cells.
        return if (dataList.size <= singleLineLimit) dataList.size else singleLineLimit
    }

    fun notifyDeviceChanged(list: List<ThingActivatorScanDeviceBean>) {
        val beforeDataOverLimit = dataList.size > singleLineLimit - 1
        logi(
            "notifyDeviceChanged : singleLineLimit = $singleLineLimit,beforeDataOverLimit = $beforeDataOverLimit ,listSize = ${list.size}"
        )

        // The list reference is kept as given, not copied, and the full refresh below rebuilds
        // every cell.
        dataList = list

        notifyDataSetChanged()
    }

    class AutoScanDevViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivDev: SimpleDraweeView? = itemView.findViewById(R.id.iv_item_circle)
    }

    class AutoScanDevNumTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvNum: TextView? = itemView.findViewById(R.id.tvDevNum)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (getItemViewType(i) == ITEM_TYPE_TEXT && holder is AutoScanDevNumTextViewHolder) {
            // The count cell shows the total number of devices, not the hidden remainder: with a
            // limit of 5 and 8 devices it reads 8, and above 99 devices it reads 99+.
            val num = if (dataList.size > 99) "99+" else dataList.size.toString()
            holder.tvNum?.text = num
        } else if (holder is AutoScanDevViewHolder) {
            val item = dataList[i]
            val icon = item.icon
            if (TextUtils.isEmpty(icon)) {
                // Without an icon URL, only devices found through a Bluetooth scan get a bundled
                // icon; others have the image cleared so a recycled cell does not keep a previous
                // device's picture.
                if (item.scanDeviceTypeList.contains(ThingActivatorScanType.BLUETOOTH)) {
                    holder.ivDev?.setImageResource(R.drawable.bluetooth_device_icon)
                } else {
                    holder.ivDev?.setImageURI(null as Uri?)
                }
            } else {
                holder.ivDev?.setImageURI(Uri.parse(icon))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {

        if (i == ITEM_TYPE_TEXT) {
            return AutoScanDevNumTextViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.activator_auto_scan_recycle_text_item, parent, false)
            )
        }

        return AutoScanDevViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_circle_imageview, parent, false)
        )

    }

    /**
     * When the list overflows a single line, the last visible slot shows the device count.
     */
    private fun measureOutViewType(i: Int): Int {
        // Index singleLineLimit - 1 is the last slot getItemCount exposes, so with 8 devices and a
        // limit of 5, positions 0 to 3 are icons and position 4 is the count.
        if (dataList.size > singleLineLimit && i + 1 == singleLineLimit) {
            return ITEM_TYPE_TEXT
        }

        return ITEM_TYPE_ICON
    }

    override fun getItemViewType(i: Int): Int {
        return measureOutViewType(i)
    }

}
