package com.calverex.smart.activator.home.entrance.bean

/**
 * The pairing home's top bar (the auto-scan area over the device categories): shown whole, or
 * scrolled away so that only the sticky bar is left.
 */
enum class StickyBarState {
    Expanded,
    Collapsed
}
