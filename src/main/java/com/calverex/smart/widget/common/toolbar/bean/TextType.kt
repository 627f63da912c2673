package com.calverex.smart.widget.common.toolbar.bean

/** Weight of a text action. */
enum class TextType {
    Normal,
    Bold
}
