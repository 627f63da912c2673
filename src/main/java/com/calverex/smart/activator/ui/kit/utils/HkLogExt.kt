package com.calverex.smart.activator.ui.kit.utils

/** hkLogi with the message as receiver: "text".hkLogi(). */
fun String.hkLogi() = hkLogi(this)
