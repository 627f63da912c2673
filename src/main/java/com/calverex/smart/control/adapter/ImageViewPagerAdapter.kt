/*
 * Shows one image page per ImageDataBean in a RecyclerView. update replaces the list reference and
 * refreshes every page. Each holder uses the bean's id as the ImageView's background resource and
 * sends the tapped page's layout position to the onItemClick callback passed in at construction.
 */
package com.calverex.smart.control.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.control.R

class ImageViewPagerAdapter(val onItemClick: (Int) -> Unit) :
    RecyclerView.Adapter<ImageViewPagerAdapter.ImageViewHolder>() {

    /**
     * Holds the caller's list as given; changes made to it later show up only after a notify.
     */
    private var list: List<ImageDataBean> = mutableListOf()

    class ImageViewHolder(view: View, val onItemClick: (Int) -> Unit) :
        RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.iv_panel_multi_switch_iv)
        fun update(imageDataBean: ImageDataBean) {
            imageView.setBackgroundResource(imageDataBean.id)
            imageView.setOnClickListener { view ->
                onItemClick(this.layoutPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.panel_multi_switch_item,
                parent,
                false
            )
        return ImageViewHolder(inflate, onItemClick)
    }

    fun update(list: List<ImageDataBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.update(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
