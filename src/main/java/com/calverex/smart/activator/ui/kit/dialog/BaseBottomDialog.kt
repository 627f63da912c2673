/*
 * Base dialog that configures its window as a bottom action sheet. On pad-style screens it uses a
 * width-capped popup raised 34dp, and otherwise a full-width sheet. Subclasses call
 * setWindowParams after setting content, passing the root view that receives the background
 * drawable. A sure/cancel listener can be stored through setListener.
 */
package com.calverex.smart.activator.ui.kit.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.activator.ui.kit.utils.ActivatorLargeScreenWrapper
import com.calverex.smart.common.ktx.dp
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.config.util.ColorUtil

abstract class BaseBottomDialog(context: Activity) : Dialog(context) {

    interface OnClickListener {
        /**
         * Positive button
         * @param dialog
         */
        fun sure(dialog: Dialog)

        /**
         * Cancel button
         * @param dialog
         */
        fun cancel(dialog: Dialog)
    }

    private var listener: com.calverex.smart.activator.ui.kit.dialog.BaseBottomDialog.OnClickListener? =
        null


    /**
     * If window is null, only the root's background is skipped as well, and nothing is applied.
     */
    fun setWindowParams(root: View, window: Window?) {

        // Clearing the decor padding lets the content reach the window edges.
        window?.decorView?.setPadding(0, 0, 0, 0)



        window?.apply {
            val lp = attributes
            val dialogContext = this@BaseBottomDialog.context
            if (ActivatorLargeScreenWrapper.showAsNormalPad(dialogContext)) {
                lp.width = ActivatorLargeScreenWrapper.getMaxWidthForPopup(dialogContext)
                lp.y = 34.dp()
                root.setBackgroundResource(R.drawable.popup_land_switch_activator_way_bg)
            } else {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                root.setBackgroundResource(R.drawable.popup_switch_activator_way_bg)
            }
            // Both branches anchor the window at the bottom and share the same animation and dim.
            lp.gravity = Gravity.BOTTOM
            lp.windowAnimations = R.style.ThingCommonActionSheetAnimation
            // The dim follows the alpha of the theme's N8 colour; for example, an alpha of 128
            // gives about 0.5.
            lp.dimAmount = ColorUtil.alpha(ThingTheme.B1().getN8()) / 255f
            // The window applies edited params only after they are assigned back.
            attributes = lp
            // A transparent window background leaves the root's drawable as the only visible
            // backdrop.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    }

    fun setListener(listener: com.calverex.smart.activator.ui.kit.dialog.BaseBottomDialog.OnClickListener) {
        this.listener = listener
    }
}
