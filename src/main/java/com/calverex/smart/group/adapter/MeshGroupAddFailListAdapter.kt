package com.calverex.smart.group.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.group_usecase_api.bean.MeshGroupFailBean
import com.calverex.smart.group.R
import com.facebook.drawee.view.SimpleDraweeView

/** The devices a group save could not add or remove: icon, name and why. */
class MeshGroupAddFailListAdapter(private val context: Context) :
    RecyclerView.Adapter<MeshGroupAddFailListAdapter.FailViewHolder>() {

    private val data = ArrayList<MeshGroupFailBean>()

    fun setData(list: List<MeshGroupFailBean>?) {
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FailViewHolder =
        FailViewHolder(LayoutInflater.from(context).inflate(R.layout.group_item_add_fail, parent, false))

    override fun onBindViewHolder(holder: FailViewHolder, position: Int) {
        val bean = data[position]
        holder.tvName.text = bean.devName
        holder.tvReason.text = bean.failReason
        bean.iconUrl?.let { holder.ivIcon.setImageURI(it) }
    }

    override fun getItemCount(): Int = data.size

    class FailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon: SimpleDraweeView = view.findViewById(R.id.iv_fail_device_icon)
        val tvName: TextView = view.findViewById(R.id.tv_fail_device_name)
        val tvReason: TextView = view.findViewById(R.id.tv_fail_reason)
    }
}
