package com.calverex.smart.manage_accessories

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.device.accessories.bean.AccessoryBean

/** The accessories of a device, each with its icon, name and a button to take it off. */
class ManageAccessorAdaptor(private val context: Context) :
    RecyclerView.Adapter<ManageAccessorAdaptor.AccessoryHolder>() {

    private val items = ArrayList<AccessoryBean>()
    private var onDelete: OnItemDeleteClickListener? = null

    /** Hears the delete button of the row at position tapped. */
    fun interface OnItemDeleteClickListener {
        fun onItemClick(view: View, position: Int)
    }

    class AccessoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: SimpleDraweeView = itemView.findViewById(R.id.iv_accessory_icon)
        val name: TextView = itemView.findViewById(R.id.tv_accessory_name)
        val delete: TextView = itemView.findViewById(R.id.tv_accessory_delete)
    }

    fun setOnDeleteListener(listener: OnItemDeleteClickListener) {
        onDelete = listener
    }

    fun updateData(list: List<AccessoryBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccessoryHolder =
        AccessoryHolder(LayoutInflater.from(context).inflate(R.layout.item_manage_accessory, parent, false))

    override fun onBindViewHolder(holder: AccessoryHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        if (!item.icon.isNullOrEmpty()) holder.icon.setImageURI(Uri.parse(item.icon))
        holder.delete.setOnClickListener { onDelete?.onItemClick(it, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
