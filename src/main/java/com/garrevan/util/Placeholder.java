/*
 * Declares an empty public class with no fields or methods.
 */
package com.garrevan.util;

public class Placeholder {
}
