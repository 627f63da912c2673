package com.calverex.smart.scene.model.device

import com.calverex.smart.sdk.bean.UiInfo

/**
 * The panel of an infrared device's sub device: product id, panel UI id ("id_androidOnline") and
 * UI info, and when its translations were last updated.
 */
class IrPanelExtBean {
    var i18nTime: Long = 0
    var pid: String? = null
    var uiid: String? = null
    var uiInfo: UiInfo? = null
    var androidUiInfo: UiInfo? = null
}
