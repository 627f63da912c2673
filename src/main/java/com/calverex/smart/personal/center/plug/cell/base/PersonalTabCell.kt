/*
 * Base for personal center tab rows that share one layout and read custom settings looked up by
 * the name passed in. Each holder gets a callback that wraps this cell, and trackMenuEvent reports
 * analytics when a row is used.
 */
package com.calverex.smart.personal.center.plug.cell.base

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calverex.smart.api.MicroContext
import com.calverex.smart.personal.CustomCellDataManager
import com.calverex.smart.personal.SuperCellBean
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.center.plug.util.StatUtils
import com.calverex.stencil.utils.UmengHelper
import java.util.HashMap

/**
 * 个人中心 Tab Cell 基类，按名称读取自定义配置
 */
abstract class PersonalTabCell(private val name: String) : BaseArcherCell<TabCellViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): TabCellViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.personal_item_tab_cell, parent, false
        )
        return TabCellViewHolder(view, PersonalTabCellCallback(this))
    }

    fun trackMenuEvent(tag: String?, eventName: String?) {
        // A non-empty tag is sent as the position property of one fixed event.
        if (!tag.isNullOrEmpty()) {
            val properties: HashMap<String, String> = HashMap()
            properties["position"] = tag
            StatUtils.event("thing_x78rcce69gfr3j6m0lk6ha2wns8e3lzy", properties)
        }
        if (!eventName.isNullOrEmpty()) {
            // Names starting with event_ go to UmengHelper, but only when an application is
            // available. All other names go to StatUtils.
            if (eventName.startsWith("event_")) {
                val app = MicroContext.getApplication()
                if (app != null) {
                    UmengHelper.event(app, eventName)
                }
            } else {
                StatUtils.event(eventName)
            }
        }
    }

    private fun getCustomConfig(): SuperCellBean? {
        return CustomCellDataManager.getCustomBean(name)
    }

    /**
     * Null when no custom bean is registered for this name or the bean has no link.
     */
    fun getCustomLink(): String? {
        return getCustomConfig()?.link
    }
}
