/*
 * Forwards every IDeviceListController call to an inner controller that may be null or replaced at
 * any time, since the property is a public var. With no inner controller, actions do nothing,
 * activity is null and isSupportAddDevice returns false.
 */
package com.calverex.smart.device.list.api

import androidx.fragment.app.FragmentActivity
import com.calverex.smart.device.list.api.bean.ClientDpUiBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeUIHideTip
import com.calverex.smart.device.list.api.ui.IDeviceListController

class DelegateDeviceListController(var controller: IDeviceListController? = null) : IDeviceListController {

    /**
     * Read on each access, so it reflects whichever controller is currently set.
     */
    override val activity: FragmentActivity? get() = controller?.activity

    override fun isSupportAddDevice(): Boolean {
        return controller?.isSupportAddDevice() ?: false
    }

    /**
     * The elvis to Unit keeps each expression-bodied override returning Unit when the controller
     * is null.
     */
    override fun onAddSceneClick() = controller?.onAddSceneClick() ?: Unit

    override fun onAddDeviceClick() = controller?.onAddDeviceClick() ?: Unit

    /**
     * Overloads differ by argument type, a Boolean flag here and a group id below, each passed
     * through unchanged.
     */
    override fun onAddDeviceClick(boolean: Boolean) = controller?.onAddDeviceClick(boolean) ?: Unit

    override fun onAddDeviceClick(groupId: Long) = controller?.onAddDeviceClick(groupId) ?: Unit

    override fun onShowUsefulTools(bean: HomeItemUIBean) = controller?.onShowUsefulTools(bean) ?: Unit

    override fun onShareDevManagerClick() = controller?.onShareDevManagerClick() ?: Unit

    override fun onDeviceShortcutsBottomDialog(bean: HomeItemUIBean) = controller?.onDeviceShortcutsBottomDialog(bean) ?: Unit

    override fun onDeviceShortcutsClick(bean: HomeItemUIBean, data: ClientDpUiBean) = controller?.onDeviceShortcutsClick(bean, data) ?: Unit

    override fun onItemClick(uiBean: HomeItemUIBean) = controller?.onItemClick(uiBean) ?: Unit

    override fun onItemLongPressed(uiBean: HomeItemUIBean) = controller?.onItemLongPressed(uiBean) ?: Unit

    override fun onSwitchClick(uiBean: HomeItemUIBean) = controller?.onSwitchClick(uiBean) ?: Unit

    override fun onSwitchClose(uiBean: HomeItemUIBean) = controller?.onSwitchClose(uiBean) ?: Unit

    override fun onSwitchOpen(uiBean: HomeItemUIBean) = controller?.onSwitchOpen(uiBean) ?: Unit
    override fun onDeviceSceneClick(bean: HomeItemUIBean) = controller?.onDeviceSceneClick(bean) ?: Unit

    override fun onShowOrHideDevTag(tip: HomeUIHideTip?) = controller?.onShowOrHideDevTag(tip) ?: Unit

    /**
     * Both nullable arguments are handed on exactly as received, null included.
     */
    override fun onHideAllDevGoDevManager(b: Boolean?, tip: HomeUIHideTip?) = controller?.onHideAllDevGoDevManager(b, tip) ?: Unit
    /**
     * Without a controller the activity is dropped rather than stored, so it never reaches a
     * controller assigned later.
     */
    override fun addActivity(activity: FragmentActivity) {
        controller?.addActivity(activity)
    }
}
