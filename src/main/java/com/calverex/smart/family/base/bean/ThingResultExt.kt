package com.calverex.smart.family.base.bean

/** True when the request succeeded (its data may still be null). */
val ThingResult<*>.isSuccess: Boolean
    get() = this is ThingResult.Success
