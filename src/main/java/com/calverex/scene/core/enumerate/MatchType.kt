package com.calverex.scene.core.enumerate

/**
 * Whether any or all conditions must hold.
 */
enum class MatchType(val type: Int) {
    ANY(1),
    ALL(2);
}
