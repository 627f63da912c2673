package com.calverex.smart.activator.core.kit.constant

/**
 * What a nearby-device scan listens on: bluetooth advertising, Wi-Fi smart-config broadcasts,
 * password-free and wired (lightning) devices on the LAN, gateway sub-devices, the local gateway,
 * gateway routers, and Matter commissionable devices.
 */
enum class ThingActivatorScanType {
    BLUETOOTH,
    EZ,
    FREE_PWD,
    LIGHTNING,
    SUB,
    LOCAL_GATEWAY,
    GW_ROUTER,
    MATTER,
}
