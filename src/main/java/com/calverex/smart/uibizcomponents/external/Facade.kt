package com.calverex.smart.uibizcomponents.external

/**
 * A UI business component made on first use: value is the component (null while none could be
 * made), isInitialized whether one has been made.
 */
interface Facade<VA> {
    val value: VA?

    val isInitialized: Boolean
}
