/*
 * Declares an empty final class with no members at all.
 */
package com.garrevan.util;

public final class Constant {
}
