package com.calverex.smart.activator.core.kit.constant

/**
 * Codes are not contiguous: 15, 16, 19, 20 and 22 to 99 have no entry.
 */
enum class ConfigModeEnum(var type: Int) {
    // 智能配网
    EZ(1),
    // 声波配对
    AP(2),
    // Zigbee子设备配网
    ZIGSUB(3),
    // 二维码配网
    QC(4),
    // NB 设备配网
    NB(5),
    // GPRS 设备配网
    GPRS(6),
    // 蓝牙配网
    BT(7),
    // 微信配网
    WN(8),
    // 433子设备配网
    SUB433(9),
    // 设备扫描二维码配网
    QRCODE(10),
    // 声波/二维码绑定
    QC_NO_WIFI(11),
    // 微信小程序绑定
    WA(12),
    // BT+扫一扫 绑定
    BT_QRCODE(13),
    // 网关宽带形式
    ROUTER_BOARDBAND(14),
    // H5配网 针对经典品类
    AP_H5(17),
    // H5配网 针对经典品类
    BT_H5(18),
    // WIFI+4G（总网关）
    THING_4G_GW(21),
    // BLE routine configuration
    BLE(100),
    // BLE连接网关后配网
    BLE_WIFI(101),
    // MeshGw
    MESH_GW(102),
    // MATTER configuration
    MATTER(103);

    companion object {
        @JvmStatic
        fun getFromType(type: Int): ConfigModeEnum? {
            for (configModeEnum in values()) {
                if (configModeEnum.type == type) {
                    return configModeEnum
                }
            }
            return null
        }
    }
}
