/*
 * Declares an empty final class with no fields, methods or constants.
 */
package com.dravanex.scale.crc;

public final class ConstantsHolder {
}
