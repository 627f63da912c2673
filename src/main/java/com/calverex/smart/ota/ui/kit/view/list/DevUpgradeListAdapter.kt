package com.calverex.smart.ota.ui.kit.view.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.ota.ui.kit.R
import com.calverex.smart.ota.ui.kit.bean.UpgradeDevUIBean
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Cards of the devices that have firmware to upgrade. Tapping a card opens the device
 * (onItemClick with its devId); tapping its button asks for the upgrade (onActionClick).
 */
class DevUpgradeListAdapter(
    private val onActionClick: (UpgradeDevUIBean) -> Unit
) : ListAdapter<UpgradeDevUIBean, DevUpgradeListAdapter.DevUpgradeCardViewHolder>(DIFF) {

    private var onItemClick: ((String) -> Unit)? = null

    fun setOnItemClick(listener: (String) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevUpgradeCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ota_item_device_upgrade, parent, false)
        return DevUpgradeCardViewHolder(view, onActionClick) { onItemClick?.invoke(it) }
    }

    override fun onBindViewHolder(holder: DevUpgradeCardViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DevUpgradeCardViewHolder(
        itemView: View,
        private val onActionClick: (UpgradeDevUIBean) -> Unit,
        private val onItemClick: (String) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        private val ivIcon: SimpleDraweeView = itemView.findViewById(R.id.ota_dev_icon)
        private val tvName: TextView = itemView.findViewById(R.id.ota_dev_name)
        private val tvVersion: TextView = itemView.findViewById(R.id.ota_dev_version)
        private val tvDesc: TextView = itemView.findViewById(R.id.ota_dev_desc)
        private val tvAction: TextView = itemView.findViewById(R.id.ota_dev_action)

        /**
         * The button reads by status: 1 (new version) and 4 (failed) offer the upgrade, 13 is
         * queued, 2 and 100 are upgrading; only the offering states take a tap.
         */
        fun bind(bean: UpgradeDevUIBean) {
            val context = itemView.context
            if (bean.devIcon.isNotEmpty()) {
                ivIcon.setImageURI(bean.devIcon)
            }
            tvName.text = bean.devName
            tvVersion.text = bean.otaVersionInfo
            tvDesc.text = if (bean.warningRemind.isNotEmpty()) bean.warningRemind else bean.upgradeDesc
            tvDesc.visibility = if (tvDesc.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            when (bean.otaStatus) {
                13 -> {
                    tvAction.text = context.getString(R.string.ota_in_queue)
                    tvAction.setBackgroundResource(R.drawable.ota_btn_upgrade_line_up)
                    tvAction.isEnabled = false
                }
                2, 100 -> {
                    tvAction.text = context.getString(R.string.ota_upgrading_firmware)
                    tvAction.setBackgroundResource(R.drawable.ota_btn_upgrade_line_up)
                    tvAction.isEnabled = false
                }
                else -> {
                    tvAction.text = context.getString(R.string.ota_upgrade)
                    tvAction.setBackgroundResource(R.drawable.ota_btn_upgrade_normal)
                    tvAction.isEnabled = true
                }
            }
            tvAction.setOnClickListener(DevUpgradeClickListener(this, bean, 0))
            itemView.setOnClickListener(DevUpgradeClickListener(this, bean, 1))
        }

        companion object {
            /** The card's upgrade button. */
            @JvmStatic
            fun onActionClick(holder: DevUpgradeCardViewHolder, bean: UpgradeDevUIBean, view: View) {
                holder.onActionClick(bean)
            }

            /** The card itself. */
            @JvmStatic
            fun onCardClick(holder: DevUpgradeCardViewHolder, bean: UpgradeDevUIBean, view: View) {
                holder.onItemClick(bean.devId)
            }
        }
    }

    companion object {
        /** Same device, same card; equal beans (every field alike) need no rebinding. */
        private val DIFF = object : DiffUtil.ItemCallback<UpgradeDevUIBean>() {
            override fun areItemsTheSame(oldItem: UpgradeDevUIBean, newItem: UpgradeDevUIBean): Boolean =
                oldItem.devId == newItem.devId

            override fun areContentsTheSame(oldItem: UpgradeDevUIBean, newItem: UpgradeDevUIBean): Boolean =
                oldItem == newItem
        }
    }
}
