package com.calverex.smart.personal.core

import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil
import com.calverex.smart.personal.core.api.IPersonalCenterCore
import com.calverex.smart.personal.core.api.IPersonalDiyHomeCore
import com.calverex.smart.personal.core.bean.LinkBean
import com.calverex.smart.thingpackconfig.PackConfig

/** Entry of the personal centre's core: hands out its cloud helpers. */
object PersonalCore {
    /** A new personal-centre helper; its user lets it go with onDestroy. */
    @JvmStatic
    fun newPersonalCenterCore(): IPersonalCenterCore = PersonalCenterCoreImpl()

    /** Whether the app offers LINE notify (the pack's configuration; off unless it says so). */
    fun isSupportLineNotify(): Boolean = PackConfig.getBoolean("is_support_line_notify", false)

    /** The app's client id at LINE notify, from the pack's configuration. */
    fun getLineNotifyClientId(): String? = PackConfig.getString("line_notify_client_id", "")

    /** Where LINE notify sends the user back after binding, from the pack's configuration. */
    fun getLineNotifyCallbackURL(): String? = PackConfig.getString("line_notify_callback_url", "")

    private val diyHomeCore: IPersonalDiyHomeCore by lazy { PersonalDiyHomeCoreImpl() }

    /**
     * Where the entry of the key leads and whether it shows. No remote link config can be had, so
     * every entry leads to its own page (the uri given) and shows.
     */
    @JvmStatic
    fun dynamicLinkConfig(key: String, uri: String): LinkBean = LinkBean().apply {
        link = uri
        isShow = true
    }

    /** Whether the app offers the help centre (the pack's configuration; on unless it says so). */
    @JvmStatic
    fun isSupportHelpCenter(): Boolean = PackConfig.getBoolean("is_support_help_center", true)

    /** Whether the app offers scanning (the pack's configuration; on unless it says so). */
    @JvmStatic
    fun isSupportScan(): Boolean = PackConfig.getBoolean("is_support_scan", true)

    /** Whether users may manage their homes (the home feature's own setting). */
    @JvmStatic
    fun isSupportHomeManager(): Boolean = FamilyConfigUtil.isSupportHomeManager()

    /** Whether the custom home ("diy home") is on for this app and account. */
    @JvmStatic
    fun isSupportDiyHome(): Boolean = diyHomeCore.isSupportDiyHome()

    /** Whether the custom home's red dot still shows (not read yet). */
    @JvmStatic
    fun isDiyHomeRedDotShow(): Boolean = diyHomeCore.isDiyHomeRedDotShow()

    /** The custom home's device limits, as the cloud last gave them. */
    @JvmStatic
    fun getHomeDeviceLimit(): MutableMap<String, String>? = diyHomeCore.getHomeDeviceLimit()

    /** Whether the account takes part in the custom home. */
    @JvmStatic
    fun isHomeUser(): Boolean = diyHomeCore.isHomeUser()

    /** Whether the app offers IFTTT (the pack's configuration; off unless it says so). */
    @JvmStatic
    fun isSupportIfttt(): Boolean = PackConfig.getBoolean("is_support_ifttt", false)

    /** Whether the app offers the device list entry (the pack's configuration; off unless it says so). */
    @JvmStatic
    fun isSupportDeviceList(): Boolean = PackConfig.getBoolean("is_support_device_list", false)

    /** Whether the app offers the outdoor offline store entry (the pack's configuration; off unless it says so). */
    @JvmStatic
    fun isSupportOutdoorOfflineStore(): Boolean = PackConfig.getBoolean("is_support_outdoor_offline_store", false)
}
