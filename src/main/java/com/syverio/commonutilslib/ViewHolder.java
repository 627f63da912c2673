/*
 * Declares an empty class with no fields or methods.
 */
package com.syverio.commonutilslib;

public class ViewHolder {
}
