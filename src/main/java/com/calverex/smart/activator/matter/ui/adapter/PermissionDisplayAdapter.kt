/*
 * RecyclerView adapter that draws one permission row per PermissionDisplayInfo in mDataList and
 * forwards row taps to a single listener. The type field picks both the icon shown and the
 * listener method called: 101 goes to the Bluetooth request, 102 goes to the Wi-Fi request, and
 * any other value shows the location icon and goes to the location request. Setting mDataList
 * triggers no refresh, so callers must notify the adapter themselves.
 */
package com.calverex.smart.activator.matter.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.matter.ui.databinding.ActivatorPermissionDismissTabItemBinding

class PermissionDisplayAdapter(
    val context: Context
) : RecyclerView.Adapter<PermissionDisplayViewHolder>() {

    /**
     * Optional. While it is null, taps on rows do nothing.
     */
    private var onPermissionItemClickListener: OnPermissionItemClickListener? = null

    var mDataList: List<PermissionDisplayInfo> = ArrayList()
    override fun onBindViewHolder(holder: PermissionDisplayViewHolder, position: Int) {
        val info = mDataList[position]
        holder.tvTabTitle.setText(context.getString(info.titleRes))
        holder.tvTabContent.setText(context.getString(info.contentRes))
        // The font is loaded from the assets on every bind, because this icon view shows a glyph
        // character rather than an image.
        holder.ivTabSecondIcon.typeface =
            Typeface.createFromAsset(context.assets, "iconfont.ttf")
        // Both icon visibilities are reset on each bind because a recycled holder keeps the state
        // of the row it last showed.
        holder.ivTabSecondIcon.visibility = View.VISIBLE
        holder.ivLocationIcon.visibility = View.GONE
        if (info.type == 101) {
            holder.ivTabSecondIcon.text = "\uf351"
        } else if (info.type == 102) {
            holder.ivTabSecondIcon.text = "\uf352"
        } else {
            // Any type other than 101 or 102, including unknown values, hides the glyph and shows
            // the location icon.
            holder.ivTabSecondIcon.visibility = View.GONE
            holder.ivLocationIcon.visibility = View.VISIBLE
        }
        holder.ivFirstIcWarning.visibility = View.VISIBLE
        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener {
            if (info.type == 101) {
                onPermissionItemClickListener?.onClickBluetoothPermissionRequest()
            } else if (info.type == 102) {
                onPermissionItemClickListener?.onClickWifiPermissionRequest()
            } else {
                onPermissionItemClickListener?.onClickLocationPermissionRequest()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionDisplayViewHolder {
        val binding = ActivatorPermissionDismissTabItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ),
            parent,
            false,
        )
        return PermissionDisplayViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }


    fun setOnPermissionItemClickListener(listener: OnPermissionItemClickListener) {
        this.onPermissionItemClickListener = listener
    }
}
