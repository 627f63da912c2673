/*
 * Reacts to a tap in a popover menu. The tapped position selects a menu type, which either runs
 * the sort callback or records an analytics event and opens the scene log. The menu is then
 * closed.
 */
package com.calverex.smart.scene.home.widget

import android.content.Context
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.model.home.DropdownMenuType
import com.calverex.smart.widget.common.popover.IThingCommonPopoverItemListener

class DropdownMenuItemClickListener(
    private val launchSort: () -> Unit,
    private val context: Context,
    private val menu: DropdownMenu,
) : IThingCommonPopoverItemListener {
    override fun onItemClick(
        position: Int,
        label: String,
    ) {
        // position must follow the declaration order of DropdownMenuType; a position outside that
        // range throws.
        val type = DropdownMenuType.values().toList()[position]
        when (type) {
            DropdownMenuType.SCENE_MANAGER -> launchSort.invoke()
            DropdownMenuType.SCENE_LOG -> {
                AnalysisUtil.eventMap("thing_wqp0kytssrrhfwem5t8110fn19aghkrb")
                // If no log service is available, nothing opens.
                MicroServiceUtil.getLogService()?.goSceneLogActivity(context)
            }

            else -> Unit
        }
        // The menu closes after every tap, whatever the type.
        if (menu.isShowing) {
            menu.dismiss()
        }
    }
}
