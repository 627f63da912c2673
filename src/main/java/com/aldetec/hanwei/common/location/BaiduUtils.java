/*
 * Empty class with no fields or methods.
 */
package com.aldetec.hanwei.common.location;

public class BaiduUtils {
}
