/*
 * Confirm/cancel listener for leaving a mesh sub-device list. Confirming cancels pairing if
 * needed, marks the whole list cancelled and moves on to the next device; cancelling does nothing.
 */
package com.calverex.smart.activator.search.result.ui.control

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

class MeshCancelConfirmListener(
    private val meshSubList: MutableList<ThingDisplayActiveBean>,
    private val presenter: SearchDeviceListPresenter,
    private val activeMode: ThingDeviceActiveModeEnum
) : FamilyDialogUtils.ConfirmAndCancelListener {
    override fun onConfirmClick() {
        // 关闭当前子列表中配网中的子设备配网模式
        if (meshSubList[0].isActiving()) {
            presenter.mSearchActiveViewModel.cancelActive(activeMode)
        }
        presenter.mView.itemCancelEffect(meshSubList)
        // 进入下一个设备的配网
        presenter.goNextDeviceActivate()
    }

    override fun onCancelClick() {
    }
}
