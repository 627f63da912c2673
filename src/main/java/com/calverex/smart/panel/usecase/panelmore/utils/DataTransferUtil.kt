package com.calverex.smart.panel.usecase.panelmore.utils

import com.calverex.smart.panel.usecase.panelmore.bean.IMenuBean
import com.calverex.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.plug.empty.EmptyBean
import com.calverex.smart.uispec.list.plug.text.TextBean
import com.calverex.smart.uispec.list.plug.text.clickable.ClickableTextBean

/** Turns the "more" page's menu rows into list rows. */
object DataTransferUtil {

    /**
     * A spacer becomes an EmptyBean of its height (data, in dp); a row that opens something ("1") a
     * ClickableTextBean, any other a TextBean. A text row keeps the title and carries the row's target
     * (its action id) as tag; the OTA row shows the "new" dot when its data is true.
     */
    @JvmStatic
    fun menu2IUIItemBean(menuBeanList: List<IMenuBean>): List<IUIItemBean> {
        val items = ArrayList<IUIItemBean>()
        for (menu in menuBeanList) {
            if (menu.tag == PanelMoreConfigTag.TAG_EMPTY) {
                val empty = EmptyBean()
                empty.heightDp = (menu.data as? Int) ?: 0
                items.add(empty)
                continue
            }
            val text = if (menu.click == "1") ClickableTextBean() else TextBean()
            text.text = menu.title
            text.tag = menu.target
            text.setHasNew(menu.tag == PanelMoreConfigTag.TAG_OTA && menu.data == true)
            items.add(text)
        }
        return items
    }
}
