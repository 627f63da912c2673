/*
 * Divides a raw value by 10^scale when scale is positive, then applies the formula's rules in
 * listed order; unknown actions are skipped.
 */
package com.calverex.smart.device.list.api.bean.dp

fun calculate(
        source: Double,
        scale: Int,
        formula: DpTempFormula
): Double {
    var result = source
    if (scale > 0) {
        // For example, 235 at scale 1 becomes 23.5.
        result /= Math.pow(10.0, scale.toDouble())
    }
    formula.rules?.let { rules ->
        for (rule in rules) {
            when (rule.action) {
                "+" -> result += rule.value
                "-" -> result -= rule.value
                "*" -> result *= rule.value
                "/" -> result /= rule.value
            }
        }
    }
    return result
}
