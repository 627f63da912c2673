package com.calverex.smart.activator.core.kit.constant

/**
 * The ways a device can be activated (paired) with the cloud.
 */
enum class ThingDeviceActiveModeEnum {
    // Wi-Fi smart config
    EZ,
    EZ_NO_BIND,
    // Wi-Fi hotspot
    AP,
    // Wi-Fi through a QR code shown to the device's camera
    QR,
    QC,
    QC_NO_WIFI,
    WN,
    NB,
    GPRS,
    THING_4G_GW,
    GW_ROUTER,
    ROUTER_BROADBAND,
    // wired gateway / plug and play
    LIGHTNING,
    FREE_PASS,
    DIRECT_CONNECTION,
    THING_LINK,
    VIRTUAL,
    INFRARED,
    // sub-devices behind a gateway
    SUB,
    ZIGBEE_SUB,
    // bluetooth
    SINGLE_BLE,
    BLE_WIRED,
    BT_QRCODE,
    BEACON,
    BLE_CAT1,
    BLE_WIFI,
    BLE_WIFI_BLE_FIRST,
    BLE_WIFI_BATCH,
    MULT_MODE,
    MULT_BLE,
    // mesh
    MESH_SUB,
    MESH_GW,
    SIGMESH_SUB,
    // matter
    MATTER,
    MATTER_DISCOVERY,
}
