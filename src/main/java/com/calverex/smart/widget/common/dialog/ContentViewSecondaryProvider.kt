package com.calverex.smart.widget.common.dialog

import android.widget.LinearLayout
import com.calverex.smart.uicommoncomponents.R
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog

/**
 * Dialog type 1: a close button when asked for, no divider, and two buttons side by side or one
 * above the other as the dialog says.
 */
class ContentViewSecondaryProvider(
    dialog: IThingCommonDialog
) : BaseContentViewProvider(dialog) {

    override val showCloseButton: Boolean = dialog.showCloseButton

    override val showDivider: Boolean = false

    override fun getButtonsLayoutId(): Int {
        return if (hasNegativeButton && hasNeutralButton) {
            R.layout.thing_common_dialog_primary_tripple_buttons_layout
        } else if (hasNegativeButton) {
            if (dialog.doubleButtonsOrientation == LinearLayout.VERTICAL) {
                R.layout.thing_common_dialog_secondary_double_buttons_layout_vertical
            } else {
                R.layout.thing_common_dialog_primary_double_buttons_layout_horizontal
            }
        } else if (hasPositiveButton) {
            R.layout.thing_common_dialog_primary_single_button_layout
        } else {
            -1
        }
    }
}
