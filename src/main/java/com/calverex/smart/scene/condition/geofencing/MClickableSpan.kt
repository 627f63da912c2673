/*
 * A clickable text span drawn in the theme colour without underline. Tapping it opens a dialog
 * explaining geofencing, and the message depends on whether inside/outside modes are supported.
 */
package com.calverex.smart.scene.condition.geofencing

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.condition.R
import com.calverex.smart.widget.common.dialog.ThingCommonDialog

class MClickableSpan(private val context: Context, integer: Int? = null) : ClickableSpan() {
    override fun onClick(widget: View) {
        (widget as? TextView)?.highlightColor = Color.TRANSPARENT
        // This checks the same ConfigUtil flag that decides which modes the ViewModel offers, so
        // the explanation fits the modes shown.
        ThingCommonDialog.Builder(widget.context)
            .setTitle(widget.context.getString(R.string.thing_scene_geofence_explain_title))
            .setMessage(
                if (ConfigUtil.isSupportGeoInSideAndOutSide()) widget.context.getString(R.string.thing_scene_geofence_explain_desc) else widget.context.getString(
                    R.string.thing_scene_no_inout_geofence_explain_desc
                )
            )
            .setMessageGravity(Gravity.LEFT).setDialogType(1)
            .setShowCloseButton(true)
            .setPositiveButton(
                widget.context.getString(R.string.thing_scene_geofence_iknow)
            ) { _, _ ->

            }.show()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The colour comes from the constructor context, while the dialog uses the clicked view's
        // context.
        ds.color = ContextCompat.getColor(context, R.color.thing_theme_color_m4)
        ds.isUnderlineText = false
    }
}
