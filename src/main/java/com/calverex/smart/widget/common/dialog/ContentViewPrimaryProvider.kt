/*
 * Defines the primary dialog style: no close button, a divider above the buttons, a buttons layout
 * picked by which button texts are set, and a fixed button height.
 */
package com.calverex.smart.widget.common.dialog

import android.content.Context
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uicommoncomponents.R
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog

class ContentViewPrimaryProvider(
    dialog: IThingCommonDialog
) : BaseContentViewProvider(dialog) {

    override val showCloseButton: Boolean = false

    override val showDivider: Boolean = true

    override fun getButtonsLayoutId(): Int {
        // Negative and neutral both set gives three buttons, negative only gives a horizontal
        // pair, and positive only gives one button. If none of these apply, the result is -1 and
        // no buttons row is shown.
        return if (hasNegativeButton && hasNeutralButton) {
            R.layout.thing_common_dialog_primary_tripple_buttons_layout
        } else if (hasNegativeButton) {
            R.layout.thing_common_dialog_primary_double_buttons_layout_horizontal
        } else if (hasPositiveButton){
            R.layout.thing_common_dialog_primary_single_button_layout
        } else {
            -1
        }
    }

    override fun customButtonHeightPixels(context: Context): Int {
        // The "T6.h" theme value plus 32, in dp, is converted to pixels.
        return ThingThemeUtil.dp2px(context, ThingTheme.getDimen("T6.h") + 4 * 8)
    }

}
