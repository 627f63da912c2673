/*
 * Confirms the edit-device dialog. It validates the trimmed name, records whether the device
 * should appear on the home page, renames the device when the name changed, and applies a chosen
 * room relation before closing.
 */
package com.calverex.smart.activator.search.result.ui.control

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.databinding.ActivatorEditDeviceInfoDialogViewBinding
import com.calverex.smart.activator.search.result.util.RelationBean
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import kotlin.jvm.internal.Ref

class EditDeviceInfoClickListener(
    private val rootView: ActivatorEditDeviceInfoDialogViewBinding,
    private val presenter: SearchDeviceListPresenter,
    private val deviceBean: DeviceBean,
    private val relationInfo: Ref.ObjectRef<RelationBean?>,
    private val thingDisplayActiveBean: ThingDisplayActiveBean
) : IThingCommonDialog.OnClickListener {
    override fun onClick(dialog: IThingCommonDialog, which: Int) {
        val deviceName = rootView.devieNameEt.editTextContent.trim().toString()
        // An empty name after trimming shows a toast and leaves the dialog open, skipping every
        // other step.
        if (TextUtils.isEmpty(deviceName)) {
            ThingToast.show(
                presenter.mContext,
                presenter.mContext.getString(R.string.thing_activator_pair_edit_device_name_empty)
            )
        } else {
            // The toggle's tag holds the add-to-home choice; a tag that is neither false nor true,
            // such as null, leaves the set unchanged.
            if (rootView.tvHomecardAdd.tag == false) {
                presenter.mDeviceIsAddHomeSet.remove(deviceBean.devId)
            } else if (rootView.tvHomecardAdd.tag == true) {
                presenter.mDeviceIsAddHomeSet.add(deviceBean.devId)
            }
            // The rename runs asynchronously; the dialog is dismissed without waiting, and
            // RenameDeviceCallback reports the outcome by toast.
            if (!TextUtils.equals(deviceName, deviceBean.name)) {
                // 名称有变化时重命名，如果修改名称出现问题，则直接提示修改失败
                ThingActivatorDeviceCoreKit.newDeviceInstance(deviceBean.devId)
                    .renameDevice(
                        deviceName,
                        RenameDeviceCallback(
                            presenter,
                            thingDisplayActiveBean,
                            deviceName
                        )
                    )
            }

            // A null relation means no room change is sent; otherwise the presenter edits the room
            // relation for this device.
            if (relationInfo.element != null) {
                val bean = relationInfo.element!!
                presenter.editRoomRelation(bean, deviceBean.devId, thingDisplayActiveBean)
            }
            dialog.dismiss()
        }
    }
}
