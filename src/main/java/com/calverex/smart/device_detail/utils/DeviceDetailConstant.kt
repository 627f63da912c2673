package com.calverex.smart.device_detail.utils

/**
 * Extras of the device detail ("more") page: what the panel hands it (menu type, device or
 * group, name, mini app) and what it hands back (a changed title, whether the panel must close).
 */
object DeviceDetailConstant {
    const val EXTRA_PANEL_MORE_TYPE = "extra_panel_more_type"
    const val EXTRA_PANEL_DEV_ID = "extra_panel_dev_id"
    const val EXTRA_PANEL_NAME = "extra_panel_name"
    const val EXTRA_PANEL_GROUP_ID = "extra_panel_group_id"
    const val EXTRA_IS_GROUP = "extra_is_group"
    const val EXTRA_MINI_APP_ID = "extra_mini_app_id"
    const val EXTRA_DATA = "extra_data"
    const val EXTRA_RESULT_CHANGE_TITLE = "extra_result_change_title"
    const val EXTRA_RESULT_NEED_EXIT = "extra_result_need_exit"
}
