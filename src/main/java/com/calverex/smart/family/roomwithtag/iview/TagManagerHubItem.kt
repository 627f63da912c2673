/*
 * Describes one entry of the tag popover: its label, text color, text size and the click listener
 * that runs when the entry is picked. toOption turns the entry into the popover's option model.
 */
package com.calverex.smart.family.roomwithtag.iview

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import com.calverex.smart.family.main.view.R
import com.calverex.smart.widget.common.popover.option.ThingCommonPopoverOption
import com.calverex.smart.widget.common.popover.option.text.ThingCommonPopoverDefaultOptionLabelIcon

class TagManagerHubItem(
    val name: String,
    @ColorInt
    val textColor: Int,
    @Dimension
    val textSize: Int,
    val listener: View.OnClickListener
) {

    /**
     * Resolves a color resource to a color value, falling back to thing_theme_color_b4_n1 when the
     * resource is null.
     */
    fun getTintColor(context: Context, @ColorRes color: Int?): Int {
        return ContextCompat.getColor(context, color ?: R.color.thing_theme_color_b4_n1)
    }

    fun toOption(): ThingCommonPopoverOption {
        return ThingCommonPopoverOption(
            ThingCommonPopoverDefaultOptionLabelIcon(textSize, textColor),
            name
        )
    }
}
