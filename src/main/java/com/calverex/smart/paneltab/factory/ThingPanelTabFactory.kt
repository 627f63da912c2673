package com.calverex.smart.paneltab.factory

import com.calverex.smart.paneltab.api.IHybridContainerTabFragment
import com.calverex.smart.paneltab.api.IPanelTabFragment

/**
 * The panel makers the panel tab can use, by panel UI type ("RN", "H5" ...), and the mini app container
 * maker. Panel modules register theirs; a type nobody registered gets null, and the tab shows nothing new.
 */
object ThingPanelTabFactory {
    private val panelMakers = HashMap<String, IPanelTabFragment>()
    private var hybridMaker: IHybridContainerTabFragment? = null

    @JvmStatic
    fun registerPanelTabFrag(type: String, maker: IPanelTabFragment) {
        panelMakers[type] = maker
    }

    @JvmStatic
    fun registerHybirdContainerTabFragment(maker: IHybridContainerTabFragment?) {
        hybridMaker = maker
    }

    /** The maker of panels of this UI type; the device and group ids are those the panel is for. */
    @JvmStatic
    fun getPanelTabFragInstance(type: String?, deviceId: String?, groupId: Long): IPanelTabFragment? {
        return type?.let { panelMakers[it] }
    }

    @JvmStatic
    fun getHybirdContainerTabFragmnet(entryCode: String): IHybridContainerTabFragment? = hybridMaker
}
