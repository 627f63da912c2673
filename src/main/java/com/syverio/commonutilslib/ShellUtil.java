/*
 * Holds only an empty nested CommandResult class, with no fields or methods.
 */
package com.syverio.commonutilslib;

public class ShellUtil {

    public static class CommandResult {
    }

}
