package com.calverex.smart.panel.usecase.panelmore.constant

/**
 * The rows of a device's or group's "more" page. TAG_* name a row (the "type" of an entry in the JSON
 * config, and the tag a built row carries); TYPE_* are the orders the built-in menu sorts its rows by, in the
 * page's sections: device, third-party control, offline warning, other, then the remove footer.
 */
class PanelMoreConfigTag {
    companion object {
        const val TAG_HEADER = "header"
        const val TAG_DEV_INFO = "device_info"
        const val TAG_LOCATION_ACCESS = "location_manage"
        const val TAG_DEV_FROM = "device_from"
        const val TAG_SHARE = "panel_share_group_or_device"
        const val TAG_GROUP_CREATE = "group_create"
        const val TAG_MODIFY_GROUP_DEV = "group_edit_devices"
        const val TAG_THIRD_CONTROL_SECTION = "section_third-party_control"
        const val TAG_THIRD_CONTROL = "third_party_control"
        const val TAG_SCENE_AUTO = "scene_and_automation"
        const val TAG_MULTI_CONTROL = "bind_multi_control_link"
        const val TAG_SYNC_CONTROL = "sync_control"
        const val TAG_DEV_LINK = "link_device"
        const val TAG_OFFLINE_REMIND = "off_line_warn"
        const val TAG_OTHER_SECTION = "section_other"
        const val TAG_DEVICE_NET_INFO = "net_setting"
        const val TAG_NETWORK_CHECK = "check_device_network"
        const val TAG_CONNECT_CLOUD_ACTIVATION = "connect_cloud_activation"
        const val TAG_OTA = "check_firmware_update"
        const val TAG_ACCESSORIES_MANAGER = "accessory_manage"
        const val TAG_SHOW_CONTROL = "show_infrared_gateway_sub_device"
        const val TAG_SUB_DEVICE_MIGRATE = "sub_device_migrate"
        const val TAG_PRODUCT_INSTRUCTION = "product_instruction"
        const val TAG_DEVICE_EVALUATION = "device_evaluation"
        const val TAG_RECOMMEND_PRODUCTS = "recommend_products"
        const val TAG_ADD_TO_DESKTOP = "add_icon_to_home_screen"
        const val TAG_CELLULAR_MANAGE = "cellular_manage"
        const val TAG_FEEDBACK = "help_and_feedback"
        const val TAG_H5 = "h5"
        const val TAG_EMPTY = "device_detail_empty"
        const val TAG_REMOVE = "footer"

        const val TYPE_DEVICE_IMG = 0f
        const val TYPE_DEVICE_INFO = 1f
        const val TYPE_LOCATION_ACCESS = 2f
        const val TYPE_SHARE_DEVICE_FROM = 3f
        const val TYPE_DEVICE_SHARE = 4f
        const val TYPE_GROUP_SHARE = 4f
        const val TYPE_DEVICE_CREATE_GROUP = 5f
        const val TYPE_GROUP_MANAGE_DEVICE = 6f
        const val TYPE_DEVICE_THIRD_CONTROL = 10f
        const val TYPE_DEVICE_SCENE_AUTO = 11f
        const val TYPE_GROUP_SCENE_AUTO = 11f
        const val TYPE_DEVICE_MULTI_CONTROL = 12f
        const val TYPE_DEVICE_SYNC_CONTROL = 13f
        const val TYPE_DEVICE_LINK = 14f
        const val TYPE_DEVICE_OFFLINE_REMIND = 20f
        /** The offline section heading, put 0.1 above its switch row. */
        const val TYPE_DEVICE_OFFLINE_REMIND_SECTION = TYPE_DEVICE_OFFLINE_REMIND - 0.1f
        const val TYPE_SUBTITLE_OTHER = 30f
        const val TYPE_DEVICE_NET_INFO = 31f
        const val TYPE_DEVICE_NETWORK_CHECK = 32f
        const val TYPE_CONNECT_CLOUD_ACTIVATION = 33f
        const val TYPE_DEVICE_OTA = 34f
        const val TYPE_DEVICE_ACCESSORIES_CHECK = 35f
        const val TYPE_SHOW_CONTROL = 36f
        const val TYPE_GATEWAY_MIGRATION = 37f
        const val TYPE_CELLULAR_MANAGE = 38f
        const val TYPE_DEVICE_EVALUATION = 39f
        const val TYPE_DEVICE_RECOMMEND_GOODS = 40f
        const val TYPE_FEEDBACK = 41f
        const val TYPE_ADD_TO_DESKTOP = 42f
        const val TYPE_EMPTY = 50f
        const val TYPE_REMOVE = 51f
    }
}
