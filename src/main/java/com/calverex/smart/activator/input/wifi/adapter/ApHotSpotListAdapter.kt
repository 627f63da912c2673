/*
 * Shows scanned Wi-Fi networks as a RecyclerView list, with a subtitle row above them and a
 * trailing "other hotspot" row and a refresh row below them. setDataList rebuilds the single
 * backing list of HotSpotItemBean rows. getItemViewType reads each row's type, so
 * onCreateViewHolder picks one of three holders and onBindViewHolder fills it. Row taps go to
 * onItemClick, and the refresh row spins an icon before calling refreshClick. The list is empty
 * until setDataList runs.
 */
package com.calverex.smart.activator.input.wifi.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.activator.input.wifi.bean.WifiRssiIcon
import com.calverex.smart.activator.input.wifi.databinding.ActivatorRecycleWifiListItemBinding
import com.calverex.smart.activator.input.wifi.databinding.ItemWifiFreqRefreshBinding
import com.calverex.smart.activator.input.wifi.databinding.ItemWifiFreqTypeBinding
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.activator.ui.kit.utils.dp2px
import com.calverex.smart.theme.ThingTheme

/**
 * onItemClick gets the tapped row bean, which for the trailing row has a null scanBean;
 * refreshClick runs only after the refresh spin ends.
 */
class ApHotSpotListAdapter(
    val context: Context, val onItemClick: (HotSpotItemBean) -> Unit,
    val refreshClick: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order: subtitle, sorted networks, one TYPE_WIFI_LAST row, refresh; only
     * setDataList replaces the contents.
     */
    private val dataList = mutableListOf<HotSpotItemBean>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // Network rows and the trailing row share one layout; bind tells them apart by
            // scanBean and type.
            TYPE_WIFI, TYPE_WIFI_LAST -> {
                val binding =
                    ActivatorRecycleWifiListItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                return MatterWifiItemViewHolder(binding)
            }

            TYPE_REFRESH -> {
                val binding =
                    ItemWifiFreqRefreshBinding.inflate(LayoutInflater.from(context), parent, false)
                return FreqRefreshViewHolder(binding)
            }

            else -> {
                // Any other type, which setDataList only produces as TYPE_SUBTITLE, gets the title
                // layout.
                val binding =
                    ItemWifiFreqTypeBinding.inflate(LayoutInflater.from(context), parent, false)
                return FreqTypeViewHolder(binding)

            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_REFRESH -> {
                val holder = holder as FreqRefreshViewHolder
                // The listener is set again on each bind, and each tap loads a fresh animation, so
                // refreshClick fires once per tap after that spin completes.
                holder.llRefresh.setOnClickListener {
                    val rotateAnimation: Animation =
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.anim_config_wifi_progress
                        )
                    rotateAnimation.interpolator = LinearInterpolator()
                    rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            // Clearing first leaves the icon at rest even if refreshClick reloads
                            // the list at once.
                            holder.ivRefresh.clearAnimation()
                            refreshClick()
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })

                    holder.ivRefresh.startAnimation(rotateAnimation)
                }

            }

            TYPE_SUBTITLE -> {
                val holder = holder as FreqTypeViewHolder
                holder.tvTitle.text = getString(R.string.choose_wifi_connect_in_app)
            }

            else -> {
                val holder = holder as MatterWifiItemViewHolder
                // Position indexes dataList directly, the same lookup getItemViewType uses, so
                // holder type and bean always agree.
                val itemBean = dataList[position]
                holder.bind(itemBean)
                holder.itemView.setOnClickListener {
                    onItemClick(itemBean)
                }
            }
        }
    }

    fun setDataList(list: List<ThingActiveWifiInfoBean>) {
        // Cleared first so repeated calls replace rows instead of appending.
        dataList.clear()
        val newList = mutableListOf<HotSpotItemBean>()
        newList.add(HotSpotItemBean(TYPE_SUBTITLE))
        // Sorting runs before blank SSIDs are dropped, giving strongest first, e.g. levels 2, 4, 3
        // become 4, 3, 2; equal levels keep their scan order.
        val orderlist =
            list.sortedByDescending { it.signalStrengthLevel }
                .filter { !TextUtils.isEmpty(it.ssid) }
                .map { HotSpotItemBean(type = TYPE_WIFI, scanBean = it) }
        orderlist.toList()
            .also { it ->
                logi("matter wifi list is :$it")
                // These flags choose the rounded corners in bind; a single network gets both, and
                // an empty list sets neither.
                it.firstOrNull()?.isFirst = true
                it.lastOrNull()?.isBottom = true

            }
            .let { newList.addAll(it) }
        // The trailing row and the refresh row are added even when no network survives the filter.
        newList.add(HotSpotItemBean(type = TYPE_WIFI_LAST))
        newList.add(HotSpotItemBean(TYPE_REFRESH))
        logi("datalist wifi list is : $newList")
        dataList += newList

        notifyDataSetChanged()
    }

    // Row view types of the hotspot list
    companion object {
        /**
         * Values only need to be distinct; row order comes from setDataList, not from these
         * numbers.
         */
        private const val TYPE_SUBTITLE = 1
        private const val TYPE_REFRESH = 4
        private const val TYPE_WIFI = 0
        private const val TYPE_WIFI_LAST = 3
    }

    class MatterWifiItemViewHolder(itemView: ActivatorRecycleWifiListItemBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        private val tvWifiName = itemView.tvWifiName
        private val iconLock = itemView.iconLock
        private val iconWifi = itemView.iconWifi

        /**
         * Levels 1 to 4 map to their icons; any other level, such as 0 or 5, shows STRENGTH_NONE.
         */
        private fun getWifiIconRes(level: Int) = when (level) {
            1 -> WifiRssiIcon.STRENGTH_1
            2 -> WifiRssiIcon.STRENGTH_2
            3 -> WifiRssiIcon.STRENGTH_3
            4 -> WifiRssiIcon.STRENGTH_4
            else -> WifiRssiIcon.STRENGTH_NONE
        }
        fun bind(wifiFreqBean: HotSpotItemBean) {
            // The run branch below handles rows with no scanBean or of type TYPE_WIFI_LAST.
            wifiFreqBean.scanBean?.takeIf { wifiFreqBean.type != TYPE_WIFI_LAST }?.let {
                // Corner shape follows position in the network block; a lone network is rounded on
                // all sides.
                if (wifiFreqBean.isFirst && wifiFreqBean.isBottom) {
                    itemView.rootView.setBackgroundResource(R.drawable.activator_bg_freq_item_corner)
                } else if (wifiFreqBean.isFirst) {
                    itemView.rootView.setBackgroundResource(R.drawable.activator_bg_freq_item_top_corner)
                } else if (wifiFreqBean.isBottom) {
                    itemView.rootView.setBackgroundResource(R.drawable.activator_bg_freq_item_bottom_corner)
                } else {
                    // Middle rows take a flat theme color instead of a drawable.
                    itemView.rootView.setBackgroundColor(ThingTheme.B4().n9)
                }
                val params = itemView.rootView.layoutParams as RecyclerView.LayoutParams
                // Holders are recycled, so the 24dp top margin set for the trailing row must be
                // undone here.
                params.setMargins(0, 0, 0, 0)
                iconWifi.visibility = View.VISIBLE
                tvWifiName.text = it.ssid
                // The lock shows only when sec equals 1; INVISIBLE keeps its space so names stay
                // aligned.
                iconLock.visibility = if (it.sec == 1) View.VISIBLE else View.INVISIBLE
                iconWifi.setImageResource(getWifiIconRes(it.signalStrengthLevel).resId)
            }
                ?: run {
                    val params = itemView.rootView.layoutParams as RecyclerView.LayoutParams
                    // The 24dp gap separates the trailing row from the network block, and its
                    // icons are hidden.
                    params.setMargins(0, dp2px(24), 0, 0)
                    tvWifiName.text = itemView.context.getString(R.string.choose_other_hotspot)
                    iconLock.visibility = View.INVISIBLE
                    iconWifi.visibility = View.INVISIBLE
                    itemView.rootView.setBackgroundResource(R.drawable.activator_bg_freq_item_corner)
                }
        }
    }

    class FreqTypeViewHolder(itemView: ItemWifiFreqTypeBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        val tvTitle = itemView.tvTitle
    }

    class FreqRefreshViewHolder(itemView: ItemWifiFreqRefreshBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        val llRefresh = itemView.llRefresh
        val ivRefresh = itemView.ivRefresh
    }

    /**
     * isFirst and isBottom are var because setDataList sets them after mapping.
     */
    data class HotSpotItemBean(
        val type: Int = 0,
        var isFirst: Boolean = false,
        var isBottom: Boolean = false,
        val scanBean: ThingActiveWifiInfoBean? = null,
    )

    override fun getItemCount() = dataList.size

    /**
     * The type stored in each bean drives both holder creation and binding.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].type
    }

}
