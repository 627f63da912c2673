/*
 * Immutable pair of a current strength value and its maximum.
 */
package com.calverex.smart.outdoor.utils

data class StrengthValue(val current: Int,
                         val max: Int){
}
