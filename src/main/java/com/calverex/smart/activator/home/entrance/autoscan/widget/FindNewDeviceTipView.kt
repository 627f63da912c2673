/*
 * A tip bubble that inflates its popup layout into itself and, when constructed, works out its
 * width as the screen width minus 16dp on each side, capped at MAX_POP_WIDTH dp. The first call to
 * show sets that width, places the view at the screen's right edge level with the anchor, and adds
 * it to the parent. Later calls to show only make it visible again, so its position is not
 * recomputed. Tapping the tvNoShowMore text runs the optional callback and then hides the view
 * through dismiss.
 */
package com.calverex.smart.activator.home.entrance.autoscan.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.ui.kit.theme.isDarkActivatorColor
import com.calverex.smart.activator.ui.kit.utils.dp2px
import com.calverex.smart.activator.ui.kit.utils.getScreenWidth
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.DrawableUtils

private const val MAX_POP_WIDTH = 343

class FindNewDeviceTipView(
    context: Context,
    function: (() -> Unit)?
) : LinearLayout(context) {
    private val mRootView: View
    private var popWidth: Int = 0
    private var isAlreadyInit: Boolean = false

    init {
        mRootView = View.inflate(context, R.layout.activator_new_device_tip_popup, this)

        mRootView.findViewById<TextView>(R.id.tvNoShowMore).setOnClickListener {
            function?.invoke()
            dismiss()
        }

        if (context.isDarkActivatorColor()) {
            mRootView.findViewById<LinearLayout>(R.id.ll_root).background =
                DrawableUtils.tintDrawable(
                    context.resources.getDrawable(R.drawable.find_device_tip_background),
                    ThingTheme.b3
                )
        }

        // Popup fills the screen width minus side margins, capped at a maximum width
        val width = context.getScreenWidth() - dp2px(16) * 2
        // Example: on a 1080px-wide screen at 3x density, width is 1080 - 96 = 984px, which is
        // below 343dp = 1029px, so 984px is kept.
        popWidth = if (width > dp2px(MAX_POP_WIDTH)) {
            dp2px(MAX_POP_WIDTH)
        } else {
            width
        }
    }

    fun show(
        anchor: View,
        parentView: View
    ) {
        logi("show")

        if (isAlreadyInit) {
            logi("isAlreadyInit = true")
            visibility = VISIBLE
            return
        }

        var params = mRootView.layoutParams
        if (params == null) {
            params = ViewGroup.LayoutParams(
                popWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            params.width = popWidth
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        layoutParams = params

        val anchorLocation = intArrayOf(0, 0)
        anchor.getLocationInWindow(anchorLocation)

        logi(
            "anchor x getLocationInWindow = ${anchorLocation[0]},y = ${anchorLocation[1]} ,popWidth = $popWidth",
            "FindNewDeviceTipView"
        )

        // The right edge sits 6dp in from the screen's right edge, and the top lines up with the
        // anchor's top in window coordinates.
        x = (context.getScreenWidth() - popWidth - dp2px(6)).toFloat()

        y = anchorLocation[1].toFloat()

        // If parentView is not a ViewGroup, nothing is attached and isAlreadyInit stays false, so
        // the next show call retries the full setup.
        if (parentView is ViewGroup) {
            logi("yes")
            isAlreadyInit = true
            parentView.addView(this@FindNewDeviceTipView)
        }
    }

    fun dismiss() {
        visibility = GONE
    }
}
