/*
 * Base for adapter delegates that render home list items. A delegate claims a position only while
 * enabled and when the item's exact runtime class matches provideDataType. Subclasses get an
 * inflater and an optional controller.
 */
package com.calverex.smart.device.list.api.delegate

import android.content.Context
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.calverex.smart.device.list.api.bean.ui.IHomeUIItem
import com.calverex.smart.device.list.api.ui.IDeviceListController

abstract class BaseDelegate(val context: Context) : AdapterDelegate<List<IHomeUIItem>>() {
    val layoutInflater: LayoutInflater= LayoutInflater.from(context)
    var controller: IDeviceListController?=null
    /**
     * Overriding this to return false makes the delegate match no item.
     */
    open fun isEnabled():Boolean=true

    // An item belongs to this delegate when its class name matches the provided data type
    final override fun isForViewType(items: List<IHomeUIItem>, position: Int): Boolean {
        return isEnabled()&&items[position].javaClass.name == provideDataType().name
    }

    abstract fun provideDataType(): Class<out IHomeUIItem>

    fun clear()=Unit

}
