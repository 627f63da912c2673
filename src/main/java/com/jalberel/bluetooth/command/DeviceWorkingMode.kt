/*
 * Enumerates the three device working modes as plain names, without wire codes.
 */
package com.jalberel.bluetooth.command

enum class DeviceWorkingMode {
    FACTORY_MODE,
    MAINTENANCE_MODE,
    USER_MODE
}
