package com.calverex.smart.personal.core

import com.calverex.smart.personal.core.api.IPersonalCenterCore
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
}
