/*
 * Declares an empty public class with no fields or methods.
 */
package com.velmevan.easy.joine.lib;

public class ConfigStatus {
}
