package com.calverex.smart.activator.core.kit.utils

/** The pairing log calls with the message as receiver: "text".logd() logs "text". */
fun String.logd(tag: String? = "") = logd(this, tag)

fun String.logi(tag: String? = "") = logi(this, tag)

fun String.loge(tag: String? = "") = loge(this, tag)
