package com.calverex.smart.activator.search.result.ui.control

import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog

/**
 * Shared listener for buttons that only close the dialog.
 */
class DismissDialogClickListener : IThingCommonDialog.OnClickListener {
    override fun onClick(dialog: IThingCommonDialog, which: Int) {
        // 关闭弹窗
        dialog.dismiss()
    }
}
