/*
 * Declares an empty class with no members, state or behavior.
 */
package com.jalberel.bluetooth.command.vendor.acare

class AcareUtils
