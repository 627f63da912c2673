/*
 * Empty utility class with no members or behavior.
 */
package com.aldetec.hanwei.common.widgets.sticklist.utils;

public class DividerHelper {
}
