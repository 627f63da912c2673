package com.calverex.smart.panel.usecase.panelmore.data.source

import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.uispec.list.bean.IUIItemBean

/** Builds the rows of a device's or group's "more" page. */
interface IPanelMoreSource {
    /** The device (or group id) the page is for, the panel's name and room, and its OTA state (1 new version, 2 upgrading). */
    fun setBaseData(devId: String, panelName: String?, panelPosition: String?, otaStatus: Int)

    /** Gives the rows to callback, again each time a row that loads later arrives. */
    fun getMenuList(callback: IThingResultCallback<List<IUIItemBean>>?)
}
