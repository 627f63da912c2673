package com.calverex.smart.multimedia.qrcode.api

/**
 * The kind of an action under the scan frame: the built-in album, keyboard and torch actions, or a
 * Normal one added by a caller.
 */
enum class ItemType {
    Normal,
    Album,
    Keyboard,
    Torch
}
