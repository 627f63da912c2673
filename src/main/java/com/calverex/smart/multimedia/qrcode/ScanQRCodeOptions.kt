/*
 * Holds the settings for one scan screen. By default it shows the album and torch actions, shows
 * their titles and uses the default scan type. The default tip is read from the application's
 * string resources, so building it with defaults needs the SDK application to be set.
 */
package com.calverex.smart.multimedia.qrcode

import com.calverex.smart.multimedia.qrcode.api.ScanType
import com.calverex.smart.multimedia.qrcode.api.bean.ScanActionItem
import com.calverex.smart.sdk.ThingBaseSdk

data class ScanQRCodeOptions(
    var actionItems: List<ScanActionItem>? = ArrayList<ScanActionItem>().apply {
        add(ScanActionItem.Builder.albumItem())
        add(ScanActionItem.Builder.torchItem())
    },
    //tip text shown while scanning
    var tips: String? = ThingBaseSdk.getApplication().getString(R.string.thingbz_mk_align_qr_code),
    var displayActionTitle: Boolean = true,
    var supportType: ScanType = ScanType.Default
){

}
