/*
 * Declares no members, so it holds no state and does nothing.
 */
package com.belnovia.library.adapter.base.util;

@SuppressWarnings("unused")
public class TouchEventUtil {

}
