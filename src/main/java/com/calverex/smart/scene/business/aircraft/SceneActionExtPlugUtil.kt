package com.calverex.smart.scene.business.aircraft

import com.calverex.smart.scene.edit.plug.api.action.protocol.IActionLinkageListContainer
import com.calverex.smart.scene.edit.plug.api.action.protocol.IActionListContainer
import com.calverex.smart.scene.edit.plug.api.action.protocol.ILightSceneLinkageListContainer
import com.calverex.smart.scene.edit.plug.api.action.protocol.ISceneLinkedNameGetterContainer

/**
 * Where plug-ins (mini apps) hook into the scene actions: extra actions shown in an action list,
 * the light-scene and action linkage pickers, and the names of linked light scenes. Each is null
 * until a plug-in registers one, and the scene screens then use their own behaviour.
 */
object SceneActionExtPlugUtil {
    @JvmField
    var mActionListContainer: IActionListContainer? = null

    @JvmField
    var mLightLinkageListContainer: ILightSceneLinkageListContainer? = null

    @JvmField
    var mActionLinkageListContainer: IActionLinkageListContainer? = null

    private var lightLinkedNameGetterContainer: ISceneLinkedNameGetterContainer? = null

    @JvmStatic
    fun setLightLinkedNameGetterContainer(container: ISceneLinkedNameGetterContainer?) {
        lightLinkedNameGetterContainer = container
    }

    @JvmStatic
    fun getLightLinkedNameGetterContainer(): ISceneLinkedNameGetterContainer? = lightLinkedNameGetterContainer
}
