/*
 * Turns a configuration item into a SuperCellBean carrying its type, link, icon URL, icon resource
 * and title.
 */
package com.calverex.smart.personal

import com.calverex.smart.archer.api.bean.ArcherConfigGroupData

class SuperItem(
    private val type:String,
    val local:Boolean,
    private val title:String,
    private val icon:String?,
    private val iconRes:Int,
    private val link:String?=null
): ArcherConfigGroupData.Items() {

    fun toTabBean(): SuperCellBean {
        val bean = SuperCellBean(type, link)
        val iconId = bean.iconResId
        // The given iconRes replaces the bean's starting value unless that value is exactly -1,
        // which is kept.
        if (iconId==null){
            bean.iconResId = iconRes
        }else if (iconId != -1){
            bean.iconResId = iconRes
        }
        bean.iconUrl=icon
        bean.setText(title)
        return bean
    }

}
