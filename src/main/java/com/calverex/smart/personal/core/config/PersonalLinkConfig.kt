package com.calverex.smart.personal.core.config

/** Keys of the personal centre's entries whose link and visibility can be configured. */
object PersonalLinkConfig {
    const val FAMILY_MANAGER = "family_manager"
    const val HELP_CENTER = "help_center"
    const val MESSAGE_CENTER = "message_center"
    const val MORE_SERVICE = "more_service"
    const val SETTING = "setting"
}
