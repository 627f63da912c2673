/*
 * Declares an empty utility class with no fields or methods.
 */
package com.syverio.sharelib.business;

public class ShareLibBusinessUtil {
}
