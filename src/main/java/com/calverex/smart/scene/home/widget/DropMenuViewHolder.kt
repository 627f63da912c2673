/*
 * Binds one dropdown menu row: the menu type picks the icon and label, and a tap forwards that
 * type to the callback the adapter supplied.
 */
package com.calverex.smart.scene.home.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.DropdownMenuItemBinding
import com.calverex.smart.scene.model.home.DropdownMenuType

class DropMenuViewHolder(
    private val binding: DropdownMenuItemBinding,
    private val onItemClick: (DropdownMenuType) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun binding(dropMenuData: DropdownMenuType) {
        // Only SCENE_MANAGER and SCENE_LOG set the icon and text; any other type leaves both views
        // as they were.
        when (dropMenuData) {
            DropdownMenuType.SCENE_MANAGER -> {
                binding.ivDropdownIcon.setImageResource(R.drawable.scene_ic_manager)
                binding.tvDropdownMenu.setText(R.string.thing_scene_menu_manage)
            }

            DropdownMenuType.SCENE_LOG -> {
                binding.ivDropdownIcon.setImageResource(R.drawable.scene_ic_log)
                binding.tvDropdownMenu.setText(R.string.thing_scene_menu_log)
            }

            else -> Unit
        }
        // Each bind installs a new listener in place of the previous one, so a recycled row
        // reports the item it now shows.
        binding.root.setOnClickListener { view ->
            handleItemClick(this, dropMenuData, view)
        }
    }

    companion object {
        /** A menu row tapped: the bound item goes to the callback, then the click is tracked. */
        @JvmStatic
        fun handleItemClick(holder: DropMenuViewHolder, dropMenuData: DropdownMenuType, view: View) {
            holder.onItemClick.invoke(dropMenuData)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
