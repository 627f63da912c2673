package com.calverex.smart.control.dialog

import android.content.Context
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/** Answers of the gateway choice dialog. */
interface OnDialogCallBack {
    /** The gateway at index of the list was chosen; option is its name. */
    fun onSelected(index: Int, option: CharSequence)

    fun onCancel()
}

/**
 * Lets the user choose the gateway (by name, from options) that a Bluetooth sub-device is to be
 * bound to, with msg above the list.
 */
fun createAddMeshDialog(context: Context, msg: String, options: List<String>, callBack: OnDialogCallBack) {
    FamilyDialogUtils.showBottomChooseDialog(
        context,
        null,
        msg,
        options.toTypedArray(),
        object : FamilyDialogUtils.SingleChooseListener {
            override fun onChoose(index: Int) {
                callBack.onSelected(index, options[index])
            }

            override fun onCancelClick() {
                callBack.onCancel()
            }
        })
}
