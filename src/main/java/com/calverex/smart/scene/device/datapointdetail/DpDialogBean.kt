/*
 * Mutable holder pairing a dialog's view-pager content, which may be null, with a device action
 * detail, plus a backward-compatibility flag.
 */
package com.calverex.smart.scene.device.datapointdetail

import com.calverex.smart.scene.model.device.DeviceActionDetailBean
import com.calverex.smart.uispecs.component.dialog.bean.ContentViewPagerBean

data class DpDialogBean(
    var contentViewPagerBean: ContentViewPagerBean?,
    var deviceActionDetailBean: DeviceActionDetailBean
) {
    /**
     * Declared in the body, so the data-class equals, hashCode, copy and toString ignore it.
     */
    var compatibilityBackward: Boolean = true

    constructor(
        contentViewPagerBean: ContentViewPagerBean?,
        deviceActionDetailBean: DeviceActionDetailBean,
        compatibilityBackward: Boolean
    ) : this(contentViewPagerBean, deviceActionDetailBean) {
        this.compatibilityBackward = compatibilityBackward
    }
}
