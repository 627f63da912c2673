package com.calverex.smart.dp.parser.api

import com.calverex.smart.android.device.bean.SchemaBean

/** One data point of a device as parsed: its id, its current value and its schema. */
interface ITorleVo<out T> {
    val dpId: String
    val value: T
    val schemaBean: SchemaBean
}
