/*
 * Lists DeviceBean entries as rows showing each device's name and passes a tapped row's bean to
 * dataCallback, with an optional footer view after the last entry once addFootView is called.
 * getItemCount adds one slot when a footer is set, getItemViewType marks that slot as the footer,
 * and onCreateViewHolder and onBindViewHolder use that type to pick and fill a holder.
 */
package com.calverex.smart.device_detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.device_detail.R
import com.calverex.smart.sdk.bean.DeviceBean

class ElectionGatewayAdapter(
    val context: Context,
    val list: List<DeviceBean>,
    val dataCallback: (DeviceBean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var footView: View? = null

    private var DATA_VIEW = 1
    private var FOOT_VIEW = 2

    fun addFootView(footView: View) {
        this.footView = footView
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return if (footView != null) {
            list.size + 1
        } else {
            list.size
        }
    }


    override fun getItemViewType(position: Int): Int {
        // The footer slot is the position equal to list.size; with a footer and three devices,
        // position 3 is the footer and positions 0 to 2 are data rows.
        return if (!(footView == null || position != list.size)) {
            FOOT_VIEW
        } else {
            DATA_VIEW
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == DATA_VIEW) {
            // Footer positions never reach here, so list.get only sees indexes below list.size.
            val data = list.get(position)
            (holder as MyDataHolder).tvName.text = data.name ?: "Device Name"
            holder.itemView.setOnClickListener {
                dataCallback.invoke(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == FOOT_VIEW && footView != null) {
            // The same footer View is handed to each footer holder created.
            MyFootView(footView!!)
        } else {
            return MyDataHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.panel_item_election_gateway, parent, false)
            )
        }
    }

}
