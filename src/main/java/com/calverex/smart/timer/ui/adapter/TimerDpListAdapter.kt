package com.calverex.smart.timer.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.timer.ui.R
import com.calverex.stencil.bean.AlarmDpBean

/**
 * The data points a timer sets, one row each: its name and the value picked. Tapping a row offers
 * the point's values; the one chosen becomes its selected index.
 */
class TimerDpListAdapter(
    private val context: Context,
    private val layoutId: Int,
    list: List<AlarmDpBean>?
) : RecyclerView.Adapter<TimerDpListAdapter.DpViewHolder>() {

    private val data: List<AlarmDpBean> = list ?: emptyList()

    class DpViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_dp_name)
        val value: TextView = view.findViewById(R.id.tv_dp_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DpViewHolder =
        DpViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: DpViewHolder, position: Int) {
        val bean = data[position]
        holder.name.text = bean.dpName
        val values = bean.rangeValues ?: emptyList()
        holder.value.text = values.getOrNull(bean.selected) ?: ""
        holder.itemView.setOnClickListener {
            if (values.isEmpty()) return@setOnClickListener
            AlertDialog.Builder(context)
                .setTitle(bean.dpName)
                .setSingleChoiceItems(values.toTypedArray(), bean.selected) { dialog, which ->
                    bean.selected = which
                    notifyItemChanged(holder.bindingAdapterPosition)
                    dialog.dismiss()
                }
                .show()
        }
    }
}
