package com.calverex.smart.activator.core.kit.utils

import java.util.Locale

/** A MAC or uuid as the scan caches key it: lower case, without colons ("AA:BB" -> "aabb"). */
fun lowAndRemoveColon(value: String?): String = value.orEmpty().replace(":", "").lowercase(Locale.ROOT)
