package com.calverex.smart.paneltab.api

import android.os.Bundle
import com.calverex.smart.sdk.bean.UiInfo

/** Makes (or hands back the made) panel of one UI type for a device or group; onReady runs once it shows. */
interface IPanelTabFragment {
    fun createOrGetPanelFragment(
        deviceId: String?,
        groupId: Long,
        uiInfo: UiInfo,
        params: Bundle?,
        onReady: () -> Unit
    ): IContainerFragment?
}

/** Makes (or hands back the made) mini app container of an entry code; onReady runs once it shows. */
interface IHybridContainerTabFragment {
    fun createOrGetPanelFragment(entryCode: String, initialParams: Bundle?, onReady: () -> Unit): IContainerFragment?
}
