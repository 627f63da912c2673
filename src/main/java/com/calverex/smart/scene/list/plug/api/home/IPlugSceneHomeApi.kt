package com.calverex.smart.scene.list.plug.api.home

import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneDropDownContainer
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabContainer
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabEmptyContainer
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneToolBarContainer
import com.calverex.smart.scene.list.plug.api.servicehook.PlugSceneResponse

/**
 * Where a plug shapes the scene home: its tabs, the empty pictures of the tabs, the tool bar and
 * the drop-down menu. Each response carries a container; consume tells whether a plug took over
 * (a response that is not consumed still carries the default container, which leaves things as
 * they are).
 */
interface IPlugSceneHomeApi {
    val sceneTabContainer: PlugSceneResponse<ISceneTabContainer>
    val sceneTabEmptyContainer: PlugSceneResponse<ISceneTabEmptyContainer>
    val sceneToolBarContainer: PlugSceneResponse<ISceneToolBarContainer>
    val sceneDropDownContainer: PlugSceneResponse<ISceneDropDownContainer>
}
