/*
 * Immutable size made of a `SizeMode`, a float value and a float pair range.
 */
package com.calverex.smart.uibizcomponents.basecontainer

data class Size(
    val mode: SizeMode,
    val value: Float,
    val range: Pair<Float, Float>
)
