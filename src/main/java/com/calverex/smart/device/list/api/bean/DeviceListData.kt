package com.calverex.smart.device.list.api.bean

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean

/**
 * A data class that holds both the list of rooms and the list of home items.
 *
 * @property rooms The list of [IRoomUIBean] representing the rooms in the home.
 * @property list The list of [HomeItemUIBean] items in the home.
 */
data class DeviceListData(
    val rooms: List<IRoomUIBean>,
    val list: List<HomeItemUIBean>
)
