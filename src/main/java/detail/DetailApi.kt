/*
 * Holds the remote API names that DeviceDetailImpl uses. Because it extends Business, the same
 * object supplies these names and also runs the requests built from them.
 */
package detail

import com.calverex.smart.android.network.Business

class DetailApi : Business() {
    val voiceThirdPartyInfoApi = "m.voice.app.third.party.info"
    val shareResourcesPermitApi = "thing.m.share.resources.permit"
    val virtualSubDeviceShowSwitchApi = "thing.m.virtual.sub.device.show.switch"
    val mallAppSiteAccessApi = "thing.mall.public.app.site.access"
    val instructionsEntranceVisibleApi = "thing.m.instructions.entrance.visible"

    val sharerResownerFindApi = "thing.m.sharing.sharer.resowner.find"
    val sharerRemoveResApi = "thing.m.sharing.sharer.remove.res"
}
