/*
 * Backs a RecyclerView of GroupDeviceDetailBean rows marked with a delete icon, and works directly
 * on the list passed to the constructor. addData, removeData and setDataList change that list in
 * place and redraw every row with notifyDataSetChanged. Each bind styles a row from its bean: icon
 * tint and background by online state, the device image with a packaged fallback, the cloud label,
 * and optional room and home names. Row taps go to the callback set through
 * setOnItemClickListener.
 */
package com.calverex.smart.group.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.smart.group.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.DrawableUtils

class AddedDeviceAdapter(
    private val mContext: Context,
    private val list: ArrayList<GroupDeviceDetailBean>
) : RecyclerView.Adapter<AddedDeviceHolder>() {
    /**
     * Read when a row is tapped, not when it is bound, so a callback set after rows appear still
     * receives their taps; while it is null, taps reach only the analytics call.
     */
    private var onItemClickListener: ((GroupDeviceDetailBean) -> Unit)? = null
    /**
     * Skips a bean the list already contains, as judged by its equals, so a repeated add neither
     * duplicates a row nor triggers a redraw.
     */
    fun addData(bean: GroupDeviceDetailBean) {
        if (!list.contains(bean)) {
            list.add(bean)
            notifyDataSetChanged()
        }
    }

    fun removeData(bean: GroupDeviceDetailBean) {
        list.remove(bean)
        notifyDataSetChanged()
    }

    fun setDataList(data: List<GroupDeviceDetailBean>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AddedDeviceHolder, position: Int) {
        val baseDeviceBean = list[position]
        if (baseDeviceBean.isOnline) {
            val color = mContext.resources.getDrawable(R.drawable.group_icon_delete)
            val drawable = DrawableUtils.tintDrawable(
                color,
                ThingTheme.M2().n1
            )
            holder.imgIcon.setImageDrawable(drawable)
            holder.imgIcon.setBackgroundResource(R.drawable.group_shape_delete)
            holder.tvOnLine.visibility = View.GONE
        } else {
            // Offline rows use the same icon with a different theme tint and background, and they
            // show the offline label that online rows hide.
            val color = mContext.resources.getDrawable(R.drawable.group_icon_delete)
            val drawable = DrawableUtils.tintDrawable(
                color,
                ThingTheme.M2_1().n1
            )
            holder.imgIcon.setImageDrawable(drawable)
            holder.imgIcon.setBackgroundResource(R.drawable.group_shape_added_offline)
            holder.tvOnLine.visibility = View.VISIBLE
        }

        if (baseDeviceBean.isConnectCloud) {
            holder.tvConnectCloud.visibility = View.VISIBLE
        } else {
            holder.tvConnectCloud.visibility = View.GONE
        }

        // A missing device bean and a null or empty icon URL both fall back to the packaged device
        // icon; only a non-empty URL is handed to setImageURI.
        if (baseDeviceBean.deviceBean == null) {
            holder.imgDevice.setImageResource(R.drawable.panel_device_icon)
        } else if (TextUtils.isEmpty(baseDeviceBean.deviceBean.iconUrl)) {
            holder.imgDevice.setImageResource(R.drawable.panel_device_icon)
        } else {
            holder.imgDevice.setImageURI(Uri.parse(baseDeviceBean.deviceBean.iconUrl))
        }

        holder.tvDeviceName.text = baseDeviceBean.deviceBean?.name ?: "New Device"

        //房间名显示
        if (TextUtils.isEmpty(baseDeviceBean.belongRoomName)) {
            holder.tvRoomName.visibility = View.GONE
        } else {
            holder.tvRoomName.text = baseDeviceBean.belongRoomName
            holder.tvRoomName.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(baseDeviceBean.belongHomeName)) {
            holder.tvHomeName.visibility = View.GONE
        } else {
            holder.tvHomeName.text = baseDeviceBean.belongHomeName
            holder.tvHomeName.visibility = View.VISIBLE
        }
        // The handler captures the bean bound here and is replaced on each rebind, so a recycled
        // view reports the row it currently shows.
        holder.itemView.setOnClickListener {
            // 处理点击事件
            onItemClickListener?.invoke(baseDeviceBean)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddedDeviceHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.group_recycle_item_standard_sigmesh, parent, false)
        return AddedDeviceHolder(view)
    }

    fun getData(): ArrayList<GroupDeviceDetailBean> {
        return list
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(listener: (GroupDeviceDetailBean) -> Unit) {
        onItemClickListener = listener
    }

}
