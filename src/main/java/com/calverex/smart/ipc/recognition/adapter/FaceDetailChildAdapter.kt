/*
 * Shows one date group's face records in a grid and handles taps in one of three modes held in
 * status: show, select and select-all. Binding loads each decrypted face, the time text and the
 * select icons; a tap flips the record's isSelect only outside show mode, then always reports the
 * bound position to the listener. setStatus, transformStatus and cancel change the mode from
 * outside, and the last two also rewrite every record's flag and redraw.
 */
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
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean
import com.calverex.smart.ipc.recognition.utils.WidgetUtil

class FaceDetailChildAdapter(
    private val context: Context,
    private val list: List<FaceRecordAllBean>,
    private val listener: OnClickListener
) : RecyclerView.Adapter<FaceDetailChildAdapter.ViewHolder>() {
    /**
     * Starts as STATUS_SHOW, written as its literal value.
     */
    private var status = 101
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val divFace: DecryptImageView
        val ivUnSelect: ImageView
        val ivSelect: ImageView
        val tvDate: TextView

        init {
            divFace = itemView.findViewById(R.id.iv_face_item_aver)
            tvDate = itemView.findViewById(R.id.tv_date)
            ivUnSelect = itemView.findViewById(R.id.iv_face_item_undetermined)
            ivSelect = itemView.findViewById(R.id.iv_face_item_selected)
        }
    }

    /**
     * No redraw here; the change shows on the next bind or notify.
     */
    fun setStatus(status: Int) {
        this.status = status
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        WidgetUtil.setDecryptImage(list[position].encryption, list[position].facePath, holder.divFace)
        // Keeps only the characters from index 11 of the parsed time; a shorter string throws
        // StringIndexOutOfBoundsException.
        holder.tvDate.text = WidgetUtil.parseTime(list[position].createTime).substring(11)
        // Position is captured at bind time and is local to this group. The tap updates the icons
        // directly without notifying, and the listener runs in every mode.
        holder.divFace.setOnClickListener { view: View ->
            if (status != STATUS_SHOW) {
                if (list[position].isSelect) {
                    unSelect(holder)
                    list[position].isSelect = false
                } else {
                    select(holder)
                    list[position].isSelect = true
                }
            }
            listener.onClick(view, position)

        }
        // The tag carries the record so the listener can reach it from the view.
        holder.divFace.tag = list[position]
        // In show mode both icons hide regardless of isSelect.
        if (status == STATUS_SHOW) {
            holder.ivUnSelect.visibility = View.GONE
            holder.ivSelect.visibility = View.GONE
        } else {
            if (list[position].isSelect) {
                select(holder)
            } else {
                unSelect(holder)
            }
        }
    }

    private fun select(holder: ViewHolder) {
        holder.ivSelect.visibility = View.VISIBLE
        holder.ivUnSelect.visibility = View.GONE
    }

    private fun unSelect(holder: ViewHolder) {
        holder.ivUnSelect.visibility = View.VISIBLE
        holder.ivSelect.visibility = View.GONE
    }

    interface OnClickListener {
        fun onClick(view: View, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.camera_new_face_detail_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returns to show mode and clears every flag, so no selection survives into the next select
     * session.
     */
    fun cancel() {
        status = STATUS_SHOW
        var i = 0
        val size = list.size
        while (i < size) {
            list[i].isSelect = false
            i++
        }
        notifyDataSetChanged()
    }

    /**
     * Cycles SHOW to SELECT keeping existing flags, SELECT to SELECT_ALL marking every record, and
     * SELECT_ALL back to SELECT clearing them; any other value keeps status and only redraws.
     */
    fun transformStatus() {
        when (status) {
            STATUS_SHOW -> {
                status = STATUS_SELECT
            }
            STATUS_SELECT_ALL -> {
                status = STATUS_SELECT
                var i = 0
                val size = list.size
                while (i < size) {
                    list[i].isSelect = false
                    i++
                }

            }
            STATUS_SELECT -> {
                status = STATUS_SELECT_ALL
                var i = 0
                val size = list.size
                while (i < size) {
                    list[i].isSelect = true
                    i++
                }
            }
        }
        notifyDataSetChanged()
    }

    companion object {
        const val STATUS_SHOW = 101
        const val STATUS_SELECT_ALL = 102
        const val STATUS_SELECT = 103
    }
}
