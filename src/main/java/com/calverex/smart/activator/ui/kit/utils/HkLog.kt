package com.calverex.smart.activator.ui.kit.utils

import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi

/** Info log of the pairing pages' flow (Wi-Fi input, skip, plug and play), under one tag. */
const val TAG_HK_LOG = "hk"

fun hkLogi(msg: String) = logi(msg, TAG_HK_LOG)

fun hkLoge(msg: String) = loge(msg, TAG_HK_LOG)
