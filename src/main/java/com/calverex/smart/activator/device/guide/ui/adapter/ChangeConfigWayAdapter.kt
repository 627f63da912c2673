/*
 * Lists configuration-mode choices in a RecyclerView. Each row shows a ConfigModeWrap's title, an
 * optional description and a check mark when it is selected. Taps are reported to a single
 * listener as the tapped row's position. Callers register that listener through
 * setOnClickListener; taps made before that do nothing.
 */
package com.calverex.smart.activator.device.guide.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.ui.view.SwitchConfigWayWindow

class ChangeConfigWayAdapter(private val mData: List<SwitchConfigWayWindow.ConfigModeWrap>) :
    RecyclerView.Adapter<ChangeConfigWayAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView? = itemView.findViewById<TextView>(R.id.tvTitle)
        var tvDesc: TextView? = itemView.findViewById<TextView>(R.id.tvDesc)
        var ivHook: ImageView? = itemView.findViewById<ImageView>(R.id.ivHook)
    }

    /**
     * Holds the one tap callback; a later setOnClickListener call replaces the earlier one.
     */
    private var mListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(group: ViewGroup, i: Int): ViewHolder {
        val itemView = LayoutInflater.from(group.context)
            .inflate(R.layout.activator_wifi_change_config_way_item_popup_window, group, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        val model = item.model
        holder.tvTitle?.text = model.title
        // INVISIBLE rather than GONE keeps the hook's space reserved on unselected rows.
        holder.ivHook?.visibility = if(item.isSelected) View.VISIBLE else View.INVISIBLE
        // Only an exact match with the empty string hides the line; whitespace-only text still
        // shows it.
        if (model.desc == ""){
            holder.tvDesc?.visibility =View.GONE
        }else{
            holder.tvDesc?.visibility =View.VISIBLE
        }
        holder.tvDesc?.text = model.desc
        // The listener is read at tap time, so one registered after binding still receives taps.
        holder.itemView.setOnClickListener {
            mListener?.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setOnClickListener(listener: (Int) -> Unit) {
        mListener = listener
    }

}
