package com.calverex.smart.scene.home.aircraft

import com.calverex.smart.scene.home.aircraft.tab.DefaultSceneDropDownImpl
import com.calverex.smart.scene.home.aircraft.tab.DefaultSceneTabEmptyImpl
import com.calverex.smart.scene.home.aircraft.tab.DefaultSceneTabImpl
import com.calverex.smart.scene.home.aircraft.tab.DefaultSceneToolBarImpl
import com.calverex.smart.scene.list.plug.api.home.IPlugSceneHomeApi
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneDropDownContainer
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabContainer
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabEmptyContainer
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneToolBarContainer
import com.calverex.smart.scene.list.plug.api.servicehook.PlugSceneResponse

/**
 * Where a plug (mini app) hooks into the scene home. Until one sets mPlugSceneHomeApi, the home
 * uses the default containers, answered as not consumed: tabs and empty pictures as configured,
 * the log entry and the drop-down menu as built in.
 */
object SceneHomePlugUtil {

    @JvmField
    var mPlugSceneHomeApi: IPlugSceneHomeApi = object : IPlugSceneHomeApi {
        override val sceneTabContainer =
            PlugSceneResponse<ISceneTabContainer>(false, DefaultSceneTabImpl())
        override val sceneTabEmptyContainer =
            PlugSceneResponse<ISceneTabEmptyContainer>(false, DefaultSceneTabEmptyImpl())
        override val sceneToolBarContainer =
            PlugSceneResponse<ISceneToolBarContainer>(false, DefaultSceneToolBarImpl())
        override val sceneDropDownContainer =
            PlugSceneResponse<ISceneDropDownContainer>(false, DefaultSceneDropDownImpl())
    }
}
