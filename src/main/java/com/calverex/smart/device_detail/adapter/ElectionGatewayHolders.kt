package com.calverex.smart.device_detail.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.device_detail.R

/** A gateway row of the galaxy link list: the gateway's name. */
class MyDataHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvName: TextView = itemView.findViewById(R.id.tvName)
}

/** The list's footer, holding the tip when the list is too long for it to sit under the title. */
class MyFootView(itemView: View) : RecyclerView.ViewHolder(itemView)
