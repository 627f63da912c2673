/*
 * An empty utility class that declares no fields or methods yet.
 */
package com.belnovia.belnovia.business.map.other.utils;

public class BottomSheetUtil {
}
