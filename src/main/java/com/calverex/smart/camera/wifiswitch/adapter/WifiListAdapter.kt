/*
 * Adapts a list of Wi-Fi networks to a RecyclerView, adding one extra footer row after them.
 * Network rows show a signal icon and the SSID, and the footer shows a manual-add label with no
 * icon. Taps are passed to the OnClickListener, either with the tapped network or as a footer
 * click.
 */
package com.calverex.smart.camera.wifiswitch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean
import com.calverex.smart.camera.wifiswitch.utils.WifiSwitchUtils
import com.calverex.smart.ipc.camera.ui.R

class WifiListAdapter(
    private val context: Context, private val beans: MutableList<WifiValueBean>,
    private val listener: OnClickListener
) : RecyclerView.Adapter<WifiListAdapter.ViewHolder>() {

    interface OnClickListener {
        fun onItemClick(bean: WifiValueBean)
        fun onFooterClick()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any position at or past the end of the list is the footer; with 3 networks, positions 0
        // to 2 are networks and 3 is the footer.
        if (position < beans.size) {
            when (WifiSwitchUtils.getSignalLevel(beans[position].signal)) {
                1 -> holder.ivSignal.setImageResource(R.drawable.camera_wifi_signal_1)
                2 -> holder.ivSignal.setImageResource(R.drawable.camera_wifi_signal_2)
                3 -> holder.ivSignal.setImageResource(R.drawable.camera_wifi_signal_3)
            }
            // Made visible again because a recycled holder may have been the footer, which hides
            // the icon.
            holder.ivSignal.visibility = View.VISIBLE
            holder.ivName.text = beans[position].ssid
            // The position is captured at bind time, so the click reads the network that was bound
            // to this row.
            holder.rlItem.setOnClickListener {
                listener.onItemClick(beans[position])
            }
        } else {
            holder.ivSignal.visibility = View.GONE
            holder.ivName.text = context.getString(R.string.ipc_settings_switch_wf_manual_add)
            holder.rlItem.setOnClickListener {
                listener.onFooterClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.camera_layout_wifi_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Never zero: the footer is shown even when the list is empty.
        return beans.size + 1
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivSignal: ImageView = itemView.findViewById(R.id.iv_item_signal)
        val ivName: TextView = itemView.findViewById(R.id.tv_item_wifi_name)
        val rlItem: RelativeLayout = itemView.findViewById(R.id.rl_wifi_item)
    }

}
