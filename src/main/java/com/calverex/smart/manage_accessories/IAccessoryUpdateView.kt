package com.calverex.smart.manage_accessories

import com.calverex.smart.device.accessories.bean.AccessoryBean

/** The accessory page as its presenter sees it: the list, or the empty view. */
interface IAccessoryUpdateView {
    fun showEmptyView(show: Boolean)

    fun update(list: List<AccessoryBean>)
}
