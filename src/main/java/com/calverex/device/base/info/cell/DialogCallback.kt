package com.calverex.device.base.info.cell

import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/** A dialog's two buttons as onConfirm and onCancel. */
abstract class DialogCallback : FamilyDialogUtils.ConfirmAndCancelListener {
    abstract fun onConfirm()

    abstract fun onCancel()

    override fun onConfirmClick() = onConfirm()

    override fun onCancelClick() = onCancel()
}
