package com.calverex.smart.widget.common.toolbar.bean

import android.view.View

/**
 * One action of ThingCommonToolbar: an icon (resId of a drawable) or a text (resId of a string, or
 * the text itself), with the click it runs.
 */
class ToolbarBean private constructor(
    val type: ToolbarActionType,
    val resId: Int,
    val text: String?,
    val textType: TextType,
    val onClick: View.OnClickListener?
) {
    constructor(type: ToolbarActionType, resId: Int, onClick: View.OnClickListener?) :
        this(type, resId, null, TextType.Normal, onClick)

    constructor(type: ToolbarActionType, resId: Int, textType: TextType, onClick: View.OnClickListener?) :
        this(type, resId, null, textType, onClick)

    constructor(type: ToolbarActionType, text: String, onClick: View.OnClickListener?) :
        this(type, 0, text, TextType.Normal, onClick)

    constructor(type: ToolbarActionType, text: String, textType: TextType, onClick: View.OnClickListener?) :
        this(type, 0, text, textType, onClick)
}
