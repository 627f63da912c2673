/*
 * Binds each ActivatorBean to a row showing the device icon and name (with defaults), a check
 * badge and an activation-state indicator. The check state picks between a tinted delete icon, a
 * tinted add icon or no badge. The activation state shows a spinner, a success image, a fail image
 * or nothing. Row clicks pass the bound position to an optional listener and are then reported to
 * Sensors Data click tracking.
 */
package com.calverex.smart.activator.activation.ui.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.activator.activation.ui.R
import com.calverex.smart.activator.activation.ui.data.bean.ActivatorBean
import com.calverex.smart.activator.activation.ui.data.bean.ActivatorStateEnum
import com.calverex.smart.activator.activation.ui.data.bean.CheckEnum
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.DrawableUtils

/**
 * The list reference is kept and read at bind time and in getItemCount. When isDeviceAlpha is
 * true, every icon is drawn at 0.4 opacity.
 */
class ActivatorListAdapter(
    private val context: Context,
    private val list: List<ActivatorBean>,
    private val isDeviceAlpha: Boolean = false
) : RecyclerView.Adapter<ActivatorViewHolder>() {
    /**
     * Null until setOnItemClickListener is called; clicks are still tracked without it.
     */
    private var onItemClickListener: ((position: Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (position: Int) -> Unit) {
        this.onItemClickListener = listener
    }

    override fun onBindViewHolder(holder: ActivatorViewHolder, position: Int) {
        val bean = list[position]
        // A missing deviceBean gives the default icon and "New Device". Otherwise each field falls
        // back on its own: an empty iconUrl gives the default icon, and an empty name gives "New
        // Device".
        if (bean.deviceBean != null) {
            var iconUrl = bean.deviceBean?.iconUrl;
            if (TextUtils.isEmpty(iconUrl)) {
                holder.imgDevice.setImageResource(R.drawable.config_popup_default_ble_icon)
            } else {
                // A non-empty URL string is parsed as a Uri and handed to the image view as is.
                val uri = Uri.parse(iconUrl);
                holder.imgDevice.setImageURI(uri)
            }
            var deviceName = bean.deviceBean?.name;
            holder.tvDeviceName.text = if (!TextUtils.isEmpty(deviceName))deviceName else "New Device"
        } else {
            holder.imgDevice.setImageResource(R.drawable.config_popup_default_ble_icon)
            holder.tvDeviceName.text = "New Device"
        }

        // Alpha is set in both branches because rows are recycled, and one branch alone would
        // leave the previous value in place.
        if (isDeviceAlpha) {
            holder.imgDevice.alpha = 0.4f
        } else {
            holder.imgDevice.alpha = 1.0f
        }

        // Every branch sets visibility explicitly, so a recycled row never keeps a badge from an
        // earlier bean. CHECK and UNCHECKED differ in icon, tint source and background.
        when (bean.checkState) {
            CheckEnum.NONE -> {
                holder.imgCheckState.visibility = View.GONE
            }
            CheckEnum.CHECK -> {
                holder.imgCheckState.visibility = View.VISIBLE
                val color = ThingTheme.M1().n1
                val drawable = DrawableUtils.tintDrawable(
                    context.resources.getDrawable(R.drawable.config_delete),
                    color
                )
                holder.imgCheckState.setImageDrawable(drawable)
                holder.imgCheckState.setBackgroundResource(R.drawable.config_state_checked)
            }
            CheckEnum.UNCHECKED -> {
                holder.imgCheckState.visibility = View.VISIBLE
                val color = ThingTheme.M3().n1
                val drawable = DrawableUtils.tintDrawable(
                    context.resources.getDrawable(R.drawable.config_add),
                    color
                )
                holder.imgCheckState.setImageDrawable(drawable)
                holder.imgCheckState.setBackgroundResource(R.drawable.config_state_unchecked)
            }
        }

        // At most one of the success image and the progress bar is visible. COMPLETE and FAIL
        // share the same view and differ only in image and background.
        when (bean.activatorState) {
            ActivatorStateEnum.NONE -> {
                holder.imgSuccess.visibility = View.GONE
                holder.pbLoading.visibility = View.GONE
            }
            ActivatorStateEnum.LOADING -> {
                holder.imgSuccess.visibility = View.GONE
                holder.pbLoading.visibility = View.VISIBLE
            }
            ActivatorStateEnum.COMPLETE -> {
                val success = context.resources.getDrawable(R.drawable.config_item_success)
                holder.imgSuccess.setImageDrawable(success)
                holder.imgSuccess.setBackgroundResource(R.drawable.config_state_complete)
                holder.imgSuccess.visibility = View.VISIBLE
                holder.pbLoading.visibility = View.GONE
            }
            ActivatorStateEnum.FAIL -> {
                holder.imgSuccess.setImageResource(R.drawable.config_fail)
                holder.imgSuccess.setBackgroundResource(R.drawable.config_state_failed)
                holder.imgSuccess.visibility = View.VISIBLE
                holder.pbLoading.visibility = View.GONE
            }
        }


        // The lambda captures the position this row was bound with, and that is the value the
        // listener receives.
        holder.itemView.setOnClickListener { view ->
            onItemClick(position, view)
        }
    }


    /**
     * The listener runs first and the tracking call follows it, so tracking happens even when no
     * listener is set.
     */
    @SensorsDataInstrumented
    private fun onItemClick(i: Int, view: View?) {
        if (onItemClickListener != null) {
            onItemClickListener!!.invoke(i)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivatorViewHolder {
        // Inflated without a parent, so the root's layout width and height attributes are not
        // turned into RecyclerView layout params.
        val v = LayoutInflater.from(context).inflate(R.layout.item_activator_list, null)
        return ActivatorViewHolder(v)
    }
}
