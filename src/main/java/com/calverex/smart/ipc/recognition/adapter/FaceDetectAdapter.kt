package com.calverex.smart.ipc.recognition.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.drawee.view.DecryptImageView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem
import com.calverex.smart.ipc.recognition.utils.WidgetUtil

/**
 * The face library's grid: each person's face and name. Status 101 browses (a tap opens the person),
 * 102 edits (a tap selects or unselects), 103 edits with every person selected.
 */
class FaceDetectAdapter(
    private val context: Context,
    list: MutableList<FaceDetectItem>,
    private val listener: OnClickListener,
) : RecyclerView.Adapter<FaceDetectAdapter.ViewHolder>() {

    var status = 101

    var data: MutableList<FaceDetectItem> = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** How many persons are selected. */
    val total: Int
        get() = data.count { it.isSelect }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val divFace: DecryptImageView = itemView.findViewById(R.id.iv_face_item_aver)
        val tvName: TextView = itemView.findViewById(R.id.tv_face_name)
        val ivSelect: ImageView = itemView.findViewById(R.id.iv_face_item_selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.camera_face_detect_item, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        WidgetUtil.setDecryptImage(item, holder.divFace)
        holder.tvName.text = item.name ?: context.getString(R.string.ipc_ai_fr_list_person_unnamed)
        holder.ivSelect.visibility = if (status != 101 && item.isSelect) View.VISIBLE else View.GONE
        holder.itemView.tag = item
        holder.itemView.setOnClickListener { v ->
            val editing = status != 101
            if (editing) {
                item.isSelect = !item.isSelect
                notifyItemChanged(holder.adapterPosition)
            }
            listener.onClick(v, total, editing, holder.adapterPosition)
        }
    }

    /** Selects every person; the number selected. */
    fun selectAll(): Int {
        data.forEach { it.isSelect = true }
        status = 103
        notifyDataSetChanged()
        return total
    }

    fun selectNone() {
        data.forEach { it.isSelect = false }
        status = 102
        notifyDataSetChanged()
    }

    /** Back to browsing, nothing selected. */
    fun cancel() {
        data.forEach { it.isSelect = false }
        status = 101
        notifyDataSetChanged()
    }

    fun updateName(position: Int, name: String?) {
        if (position < data.size) {
            data[position].name = name
            notifyItemChanged(position)
        }
    }

    fun removeData(position: Int) {
        if (position < data.size) {
            data.removeAt(position)
        }
    }

    interface OnClickListener {
        /** total: how many are selected; isSelect: the tap selected or unselected (edit mode). */
        fun onClick(v: View, total: Int, isSelect: Boolean, position: Int)
    }
}
