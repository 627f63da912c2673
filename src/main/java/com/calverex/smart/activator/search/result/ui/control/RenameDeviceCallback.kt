/*
 * Result callback for a device rename. On success it stores the new name in the display bean,
 * shows a success toast and refreshes that item in the view. On error it shows the failure text
 * with the SDK message, and the bean keeps its old name.
 */
package com.calverex.smart.activator.search.result.ui.control

import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.uispecs.component.toast.ThingToast

class RenameDeviceCallback(
    private val presenter: SearchDeviceListPresenter,
    private val thingDisplayActiveBean: ThingDisplayActiveBean,
    private val editTextContent: String
) : IResultCallback {
    override fun onError(code: String, error: String) {
        // 修改失败
        ThingToast.show(presenter.mContext, presenter.mContext.getString(R.string.fail) + " " + error)
    }

    override fun onSuccess() {
        // 修改成功
        thingDisplayActiveBean.deviceName = editTextContent
        ThingToast.show(presenter.mContext, presenter.mContext.getString(R.string.success))
        presenter.mView.itemInfoEdit(thingDisplayActiveBean)
    }
}
