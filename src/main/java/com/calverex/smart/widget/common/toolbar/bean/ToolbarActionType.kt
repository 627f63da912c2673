package com.calverex.smart.widget.common.toolbar.bean

/** What a toolbar action shows: an icon (drawable) or a text. */
enum class ToolbarActionType {
    Icon,
    Text
}
