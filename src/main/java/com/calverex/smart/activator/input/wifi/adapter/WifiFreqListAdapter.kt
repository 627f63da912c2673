package com.calverex.smart.activator.input.wifi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.activator.input.wifi.bean.WifiRssiIcon
import com.calverex.smart.activator.input.wifi.databinding.ActivatorRecycleWifiListItemBinding
import com.calverex.smart.activator.input.wifi.presenter.AbsWifiListDataOperator.WifiListItemBean

/**
 * The rows of the Wi-Fi list page: each network with its signal icon and a lock when it needs a
 * password. A tapped row goes to onItemClick; a row that is no network (the "no Wi-Fi" tip) only
 * shows its text.
 */
class WifiFreqListAdapter(
    val context: Context,
    val onItemClick: (WifiListItemBean) -> Unit
) : RecyclerView.Adapter<WifiFreqListAdapter.WifiItemViewHolder>() {

    private val dataList = mutableListOf<WifiListItemBean>()

    fun setDataList(list: List<WifiListItemBean?>?) {
        dataList.clear()
        list?.let { dataList.addAll(it.filterNotNull()) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiItemViewHolder {
        val binding = ActivatorRecycleWifiListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return WifiItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WifiItemViewHolder, position: Int) {
        val item = dataList[position]
        holder.bind(item)
        if (item.noFindWifi) {
            holder.itemView.setOnClickListener(null)
        } else {
            holder.itemView.setOnClickListener { onItemClick(item) }
        }
    }

    override fun getItemCount() = dataList.size

    class WifiItemViewHolder(binding: ActivatorRecycleWifiListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val tvWifiName = binding.tvWifiName
        private val iconLock = binding.iconLock
        private val iconWifi = binding.iconWifi

        private fun getWifiIconRes(level: Int) = when (level) {
            1 -> WifiRssiIcon.STRENGTH_1
            2 -> WifiRssiIcon.STRENGTH_2
            3 -> WifiRssiIcon.STRENGTH_3
            4 -> WifiRssiIcon.STRENGTH_4
            else -> WifiRssiIcon.STRENGTH_NONE
        }

        fun bind(item: WifiListItemBean) {
            if (item.isFirst && item.isBottom) {
                itemView.setBackgroundResource(R.drawable.activator_bg_freq_item_corner)
            } else if (item.isFirst) {
                itemView.setBackgroundResource(R.drawable.activator_bg_freq_item_top_corner)
            } else if (item.isBottom) {
                itemView.setBackgroundResource(R.drawable.activator_bg_freq_item_bottom_corner)
            } else {
                itemView.background = null
            }
            tvWifiName.text = item.ssid
            if (item.noFindWifi) {
                iconWifi.visibility = View.INVISIBLE
                iconLock.visibility = View.INVISIBLE
            } else {
                iconWifi.visibility = View.VISIBLE
                iconWifi.setImageResource(getWifiIconRes(item.signalStrengthLevel).resId)
                iconLock.visibility = if (item.needWifiPwd) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
