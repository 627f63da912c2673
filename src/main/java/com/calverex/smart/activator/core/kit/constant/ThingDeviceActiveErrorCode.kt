package com.calverex.smart.activator.core.kit.constant

/**
 * Error codes of a pairing (activation) run, as the numeric strings that devices and the cloud
 * report and the screens compare against.
 */
enum class ThingDeviceActiveErrorCode(val errorCode: String) {
    // device said: wrong Wi-Fi password
    WIFI_PASSWORD_ERROR("3001"),
    // device said: router (SSID) not found
    NOT_FOUND_ROUTER("3002"),
    // device said: router's DHCP handed out no address
    DHCP_DISPATCH_FAIL("3003"),
    // device said: it could not connect to the router
    CANNOT_NOT_CONNECT_ROUTER("3009"),
    // a gateway has no room left for more sub-devices
    SUB_DEV_OVER_LIMIT("1011"),
    // the activator token could not be fetched from the cloud
    GET_TOKEN_FAILURE("1004"),
    // a cloud request failed
    BUSINESS_NETWORK_ERROR("1005"),
    // a mesh provisioning step failed; the run may be retried
    MESH_FAILURE_CAN_RETRY("1010"),
    // the builder lacks a value the activator needs
    INVALID_PARAMETER("1001"),
}
