package com.calverex.smart.ipc.panel.api.doorbell

import android.net.Uri
import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseView
import com.calverex.smart.sdk.bean.DeviceBean

/** The doorbell ringing screen as its presenter drives it. */
interface IDoorBellView : IBaseView {
    /** Shows the picture the doorbell took. */
    fun loadPicture(uri: Uri?)

    fun onGetDeviceBean(deviceBean: DeviceBean?)

    fun finishActivity()
}
