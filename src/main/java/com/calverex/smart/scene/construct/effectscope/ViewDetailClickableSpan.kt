package com.calverex.smart.scene.construct.effectscope

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.calverex.smart.scene.business.util.RouterManager
import kotlinx.coroutines.flow.StateFlow

/**
 * The "view details" link after the effect scope's description: drawn in colorRes without an
 * underline, it opens the page explaining effect scopes (the address as the cloud gives it when
 * tapped; nothing opens while there is none).
 */
class ViewDetailClickableSpan(
    private val context: Context,
    @ColorRes private val colorRes: Int,
    private val url: StateFlow<String>
) : ClickableSpan() {

    override fun onClick(widget: View) {
        (widget as? TextView)?.highlightColor = Color.TRANSPARENT
        val address = url.value
        if (address.isNotEmpty()) {
            RouterManager.launchWebContent(widget.context, address)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(context, colorRes)
        ds.isUnderlineText = false
    }
}
