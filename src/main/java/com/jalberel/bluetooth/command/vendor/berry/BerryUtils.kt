/*
 * Declares an empty utility class with no members or behaviour.
 */
package com.jalberel.bluetooth.command.vendor.berry

class BerryUtils {
}
