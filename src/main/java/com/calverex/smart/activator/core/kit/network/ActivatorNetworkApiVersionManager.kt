package com.calverex.smart.activator.core.kit.network

/**
 * The cloud calls of device pairing, each as (api name, api version), so that every request of the
 * pairing kit names its call in one place.
 */
object ActivatorNetworkApiVersionManager {
    /** Product of a device found nearby (by product id, uuid or MAC). */
    val getPidInfoRequestPair = Pair("thing.m.device.product.info.get", "1.0")

    /** Pairing guide tips of a product. */
    val guideTipByPidRequestPair = Pair("thing.m.device.pair.guide.pid.get", "1.0")
    val guidTipRequestPair = Pair("thing.m.device.pair.guide.get", "1.0")

    /** Device categories: level one (with the default level two and gateways), two and three. */
    val firstLevelDeviceListRequestPair = Pair("thing.m.device.category.level1.list", "1.0")
    val secondLevelDeviceListRequestPair = Pair("thing.m.device.category.level2.list", "1.0")
    val thirdLevelDeviceDetailRequestPair = Pair("thing.m.device.category.level3.get", "1.0")
    val thirdDetailByGwIdRequestPair = Pair("thing.m.device.category.level3.gateway.get", "1.0")

    /** Giving up the pairing of devices: their tokens and ids are reset in the cloud. */
    val resetDeviceRequestPair = Pair("thing.m.device.pair.reset", "1.0")

    /** Whether a BLE device scanned from a QR code is paired already. */
    val checkQRCodeSingleBleDeviceRepeat = Pair("thing.m.device.ble.qrcode.repeat.check", "1.0")
    val parseQrCodeRequestPair = Pair("thing.m.device.qrcode.parse", "1.0")

    /** Gateways: the one a sub-device is bound to, their properties and pairing config. */
    val queryGatewayRequestPair = Pair("thing.m.device.sub.gateway.get", "1.0")
    val gatewayPropertyQueryPair = Pair("thing.m.device.gateway.property.list", "1.0")
    val gatewayConfigInfoListRequestPair = Pair("thing.m.device.gateway.pair.config.list", "1.0")
    val subDeviceAutoBindGateway = Pair("thing.m.device.sub.gateway.auto.bind", "1.0")
    val subDeviceManualBindMiniProgramPath = Pair("thing.m.device.sub.gateway.manual.bind.path", "1.0")

    /** Binding of devices that are paired through the cloud only (GPRS, NB-IoT, virtual). */
    val gprsBindRequestPair = Pair("thing.m.device.gprs.bind", "1.0")
    val bindNbRequestPair = Pair("thing.m.device.nb.bind", "1.0")
    val virtualBindRequestPair = Pair("thing.m.device.virtual.bind", "1.0")

    /** What the app offers after a device is paired, and the common service pages. */
    val successDeviceMoreInfo = Pair("thing.m.device.pair.success.more.info", "1.0")
    val commonServiceUrlRequestPair = Pair("thing.m.device.pair.common.service.url", "1.0")
    val linkmodeMiniProgramPair = Pair("thing.m.device.pair.linkmode.miniprogram", "1.0")
}
