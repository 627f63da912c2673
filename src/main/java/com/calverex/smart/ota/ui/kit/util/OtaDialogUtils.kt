package com.calverex.smart.ota.ui.kit.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/**
 * The upgrade screens' dialogs. Nothing is shown for an Activity that is finishing or gone.
 */
object OtaDialogUtils {

    private fun canShow(context: Context): Boolean =
        context !is Activity || (!context.isFinishing && !context.isDestroyed)

    /**
     * A message with one button; onConfirm runs after the button is tapped.
     */
    @JvmStatic
    @JvmOverloads
    fun showTipDialog(
        context: Context,
        content: String,
        confirm: String,
        title: String = "",
        onConfirm: (() -> Unit)? = null
    ): Dialog? {
        if (!canShow(context)) return null
        return FamilyDialogUtils.showConfirmDialog(context, title, content, confirm,
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    onConfirm?.invoke()
                }

                override fun onCancelClick() {}
            })
    }

    /**
     * A message with confirm and cancel buttons, and a title when one is given.
     */
    @JvmStatic
    @JvmOverloads
    fun showConfirmAndCancelDialog(
        context: Context,
        content: String,
        confirm: String,
        cancel: String,
        listener: BooleanConfirmAndCancelListener,
        title: String = ""
    ): Dialog? {
        if (!canShow(context)) return null
        return FamilyDialogUtils.showConfirmAndCancelDialog(context, title, content, confirm, cancel, listener)
    }
}
