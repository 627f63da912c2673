package com.calverex.smart.activator.core.kit.constant

/** How a device found over Bluetooth is paired, as read from its scan record. */
enum class ThingDeviceBlueActiveTypeEnum {
    SINGLE_BLE,
    BLE_WIFI,
    BLE_WIFI_BLE_FIRST,
    MULT_MODE,
    MULT_BLE,
    BLE_WIRED,
    BLE_CAT1,
    BEACON,
    ZIGBEE_SUB,
    MESH_GW,
    MESH_SUB,
    SIGMESH_SUB,
    LIGHTNING
}
