/*
 * Handles the confirm click of the cancel-Matter-device dialog. It reports the bean as failed with
 * an empty code, cancels its pairing, then dismisses that bean's dialog.
 */
package com.calverex.smart.activator.search.result.ui.control

import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog

class CancelMatterDeviceClickListener(
    private val bean: ThingDisplayActiveBean,
    private val presenter: SearchDeviceListPresenter
) : IThingCommonDialog.OnClickListener {
    override fun onClick(dialog: IThingCommonDialog, which: Int) {
        // Only the first supported mode is used, for both the failure report and the cancel.
        val activeMode = bean.scanDeviceBean.supprotActivatorTypeList[0]

        presenter.failureDisplayLogic(
            "",
            activeMode,
            bean.uniqueId,
            false,
            null
        )
        presenter.mSearchActiveViewModel.cancelActive(activeMode)
        presenter.dismissCancelMatterDeviceDialog(bean)
    }
}
