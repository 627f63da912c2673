/*
 * Declares an empty public class with no fields or methods.
 */
package com.obvotix.nfcjar.util;

public class LogUtil {
}
